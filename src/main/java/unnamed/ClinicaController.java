package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.util.Vector;

import ro.atreides.nomenclatura.Sectie;
import ro.atreides.restaurant.clinicabase.ClinicaDao;

/**
 * Holds the clinic's database and reads the lists that the screens show
 */
public final class ClinicaController {
    /**
     * The one controller of the program
     */
    private static ClinicaController instance;

    /**
     * The clinic database
     */
    public Database database;

    /**
     * The statements of the clinic's actions
     */
    private ClinicaDao dao;

    /**
     * The screens told of each change
     */
    private final Vector<Refreshable> listeners = new Vector<>();

    /**
     * Opens the database named by the setting db.url, or by the system property of that name
     */
    private ClinicaController() throws SQLException {
        database = new Database(System.getProperty("db.url",
                SettingsKeys.instance.getProperty("db.url")));
        dao = new ClinicaDao(database.connection);
    }

    /**
     * Gets the controller, opening the database the first time
     */
    public static synchronized ClinicaController getInstance() {
        if (instance == null) {
            try {
                instance = new ClinicaController();
            } catch (SQLException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return instance;
    }

    /**
     * Gets the statements of the clinic's actions
     */
    public ClinicaDao getDao() {
        return dao;
    }

    /**
     * Registers a screen to be told of each change
     */
    public void addListener(Refreshable listener) {
        listeners.add(listener);
    }

    /**
     * Tells every registered screen of a change
     */
    public void notifyListeners(int event) {
        for (Refreshable listener : listeners) {
            listener.refresh();
        }
    }

    /**
     * Makes one row of a query's result into an object
     */
    interface RowReader {
        /**
         * Reads the current row
         */
        Object read(ResultSet rs) throws SQLException;
    }

    /**
     * Runs a query and reads each of its rows
     */
    Vector list(String sql, RowReader reader, Object... values) {
        Vector rows = new Vector();
        try (PreparedStatement st = database.connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                rows.add(reader.read(rs));
            }
        } catch (SQLException ex) {
            ErrorReporter.report(this, ex);
        }
        return rows;
    }

    /**
     * Reads a list once and keeps it in the database's cache until the cache is invalidated
     */
    Vector cachedList(String name, String sql, RowReader reader) {
        Vector rows = database.getCache().get(name);
        if (rows == null) {
            rows = list(sql, reader);
            database.getCache().put(name, rows);
        }
        return rows;
    }

    /**
     * Reads the medics
     */
    public Vector getMedics() {
        return list("SELECT m.id, m.last_name, m.first_name, m.specialty_id, s.name, m.address, "
                + "m.phone, m.info, m.notes FROM medics m "
                + "LEFT JOIN specialties s ON s.id = m.specialty_id ORDER BY m.id", rs -> {
                    ComboItem ci = new ComboItem();
                    ci.id = rs.getInt(1);
                    ci.lastName = rs.getString(2);
                    ci.firstName = rs.getString(3);
                    ci.specialtyId = rs.getInt(4);
                    ci.specialtyName = rs.getString(5);
                    ci.address = rs.getString(6);
                    ci.phone = rs.getString(7);
                    ci.info = rs.getString(8);
                    ci.notes = rs.getString(9);
                    return ci;
                });
    }

    /**
     * Reads the medics' percentages per section
     */
    public Vector getPercentages() {
        return list("SELECT p.id, m.last_name, m.first_name, s.name, p.percent "
                + "FROM percentages p JOIN medics m ON m.id = p.medic_id "
                + "JOIN sections s ON s.id = p.section_id ORDER BY p.id", rs -> {
                    MediciPanelRecord r = new MediciPanelRecord();
                    r.id = rs.getInt(1);
                    r.medicName = rs.getString(2) + " " + rs.getString(3);
                    r.sectionName = rs.getString(4);
                    r.percent = rs.getDouble(5);
                    return r;
                });
    }

    /**
     * Reads the specialties
     */
    public Vector getSpecialties() {
        return cachedList("specialties", "SELECT id, name FROM specialties ORDER BY id", rs -> {
            SpecialtyItem si = new SpecialtyItem();
            si.id = rs.getInt(1);
            si.name = rs.getString(2);
            return si;
        });
    }

    /**
     * Reads the sections
     */
    public Vector getSections() {
        return cachedList("sections", "SELECT id, name FROM sections ORDER BY id",
                rs -> new Sectie(rs.getInt(1), rs.getString(2)));
    }

    /**
     * Reads the locations where the medics work
     *
     * @return the locations, as ComboItem whose last name is the location's name
     */
    public Vector getLocations() {
        return cachedList("locations", "SELECT id, name FROM locations ORDER BY id", rs -> {
            ComboItem ci = new ComboItem();
            ci.id = rs.getInt(1);
            ci.lastName = rs.getString(2);
            ci.firstName = "";
            return ci;
        });
    }

    /**
     * Reads a medic's weekly schedule at a location: three rows, each with the saved hours of
     * each day
     */
    public Vector getScheduleRows(int medicId, int locationId) {
        Vector rows = new Vector();
        for (int i = 1; i <= 3; i++) {
            ScheduleRow row = new ScheduleRow();
            row.id = i;
            row.label = "Interval " + i;
            rows.add(row);
        }
        list("SELECT row_id, id, week_day, start_time, end_time FROM schedules "
                + "WHERE medic_id = ? AND location_id = ?", rs -> {
                    TimeSlot slot = new TimeSlot();
                    slot.id = rs.getInt(2);
                    slot.doctorId = medicId;
                    slot.locationId = locationId;
                    slot.day = rs.getInt(3);
                    slot.start = rs.getTime(4);
                    slot.end = rs.getTime(5);
                    ((ScheduleRow) rows.get(rs.getInt(1) - 1)).slots[slot.day - 1] = slot;
                    return slot;
                }, medicId, locationId);
        return rows;
    }
}
