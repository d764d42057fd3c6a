/*
 * Prepares every statement the clinic screens use, once, on the one connection passed in, and
 * exposes each as a public final field for callers to bind and execute. The statements are reused,
 * and a parameter bound on a JDBC statement stays in force until it is set again or cleared, so a
 * value one caller binds carries over to later executions. Appointments are written in two steps:
 * insertAppointmentStmt adds the row without any medic column, then linkAppointmentStmt sets the
 * medic on that row.
 */
package ro.atreides.restaurant.clinicabase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The prepared statements that the clinic's actions bind and run */
public final class ClinicaDao {
    public final PreparedStatement deleteMedic;
    public final PreparedStatement insertMedic;
    public final PreparedStatement updateMedic;
    public final PreparedStatement deletePercent;
    public final PreparedStatement countPercent;
    public final PreparedStatement insertPercent;
    public final PreparedStatement updatePercentByMedic;
    public final PreparedStatement updatePercent;
    public final PreparedStatement updateScheduleStmt;
    public final PreparedStatement insertScheduleStmt;
    public final PreparedStatement insertClient;
    public final PreparedStatement insertAppointmentStmt;
    public final PreparedStatement linkAppointmentStmt;
    public final PreparedStatement deleteAppointment;

    /** Prepares the statements on the given connection */
    public ClinicaDao(Connection con) throws SQLException {
        // If any prepare fails, the SQLException leaves the constructor, so no partly prepared
        // object is returned.
        deleteMedic = con.prepareStatement("DELETE FROM medics WHERE id = ?");
        insertMedic = con.prepareStatement("INSERT INTO medics (last_name, first_name, "
                + "specialty_id, address, phone, info, notes) VALUES (?, ?, ?, ?, ?, ?, ?)");
        updateMedic = con.prepareStatement("UPDATE medics SET last_name = ?, first_name = ?, "
                + "specialty_id = ?, address = ?, phone = ?, info = ?, notes = ? WHERE id = ?");
        deletePercent = con.prepareStatement("DELETE FROM percentages WHERE id = ?");
        // Counts the rows for one medic and section pair. insertPercent and updatePercentByMedic
        // use the same pair as their key, while updatePercent keys on the row id instead.
        countPercent = con.prepareStatement(
                "SELECT COUNT(*) FROM percentages WHERE medic_id = ? AND section_id = ?");
        insertPercent = con.prepareStatement(
                "INSERT INTO percentages (medic_id, section_id, percent) VALUES (?, ?, ?)");
        updatePercentByMedic = con.prepareStatement(
                "UPDATE percentages SET percent = ? WHERE medic_id = ? AND section_id = ?");
        updatePercent = con.prepareStatement("UPDATE percentages SET percent = ? WHERE id = ?");
        updateScheduleStmt = con.prepareStatement(
                "UPDATE schedules SET start_time = ?, end_time = ? WHERE id = ?");
        insertScheduleStmt = con.prepareStatement("INSERT INTO schedules (row_id, start_time, "
                + "end_time, week_day, medic_id, location_id) VALUES (?, ?, ?, ?, ?, ?)");
        // Adds a person by name only. ProgramPanel.createClient reads the new id back through the
        // controller right after executing this.
        insertClient = con.prepareStatement(
                "INSERT INTO persons (last_name, first_name) VALUES (?, ?)");
        insertAppointmentStmt = con.prepareStatement("INSERT INTO appointments (person_id, "
                + "location_id, category_id, start_time, duration, end_time, notes) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?)");
        // ties the appointment to the medic whose free time was booked: parameter 3 is the
        // medic chosen on the appointments screen, bound when he is chosen
        linkAppointmentStmt = con.prepareStatement(
                "UPDATE appointments SET medic_id = ?3 WHERE id = ?1 AND location_id = ?2");
        deleteAppointment = con.prepareStatement("DELETE FROM appointments WHERE id = ?");
    }
}
