package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Vector;

import ro.atreides.clienti.ClientPersFizica;
import ro.atreides.nomenclatura.Categorie;
import ro.atreides.nomenclatura.Sectie;
import ro.atreides.restaurant.clinicabase.ClinicaDao;

/** Holds the clinic's database and reads the lists that the screens show */
public final class ClinicaController {
    /** The one controller of the program */
    private static ClinicaController instance;

    /** The length in minutes of the free times offered for booking */
    private static final int STEP_MINUTES = 30;

    /** The clinic database */
    public Database database;

    /** The statements of the clinic's actions */
    private ClinicaDao dao;

    /** The appointments of every medic, as AppointmentEntry, as last read from the database */
    private static Vector schedule;

    /** The screens told of each change */
    private final Vector<Refreshable> listeners = new Vector<>();

    /** Opens the database named by the setting db.url, or by the system property of that name */
    private ClinicaController() throws SQLException {
        // The system property, when set, overrides db.url from the settings file.
        database = new Database(System.getProperty("db.url",
                SettingsKeys.instance.getProperty("db.url")));
        dao = new ClinicaDao(database.connection);
        // Appointments are read as soon as the database opens. loadAppointments reads the static
        // schedule, so it needs getInstance to have run first.
        schedule = readSchedule();
    }

    /** Gets the controller, opening the database the first time */
    public static synchronized ClinicaController getInstance() {
        // Synchronized, so the database is opened once even when two threads ask first. A failure
        // leaves instance null, so the next call tries to open it again.
        if (instance == null) {
            try {
                instance = new ClinicaController();
            } catch (SQLException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return instance;
    }

    /** Gets the statements of the clinic's actions */
    public ClinicaDao getDao() {
        return dao;
    }

    /** Registers a screen to be told of each change */
    public void addListener(Refreshable listener) {
        listeners.add(listener);
    }

    /**
     * Reads the appointments again and tells every registered screen of a change
     *
     * @param event What changed: 71 the medics, 73 the appointments or schedules
     */
    public void notifyListeners(int event) {
        // The appointments are read again before the screens refresh, so the screens list the
        // change.
        reloadSchedule();
        for (Refreshable listener : listeners) {
            listener.refresh();
        }
    }

    /** Makes one row of a query's result into an object */
    interface RowReader {
        /** Reads the current row */
        Object read(ResultSet rs) throws SQLException;
    }

    /** Runs a query and reads each of its rows */
    Vector list(String sql, RowReader reader, Object... values) {
        Vector rows = new Vector();
        try (PreparedStatement st = database.connection.prepareStatement(sql)) {
            // values[0] binds to the first ?, since JDBC numbers parameters from 1.
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                rows.add(reader.read(rs));
            }
        } catch (SQLException ex) {
            // The rows read before the error are still returned, so callers get an empty or
            // partial list, never null.
            ErrorReporter.report(this, ex);
        }
        return rows;
    }

    /** Reads a list once and keeps it in the database's cache until the cache is invalidated */
    Vector cachedList(String name, String sql, RowReader reader) {
        // Lists are kept by name, so two lists must not share a name. Whatever list returns, even
        // an empty list after an error, is stored.
        Vector rows = database.getCache().get(name);
        if (rows == null) {
            rows = list(sql, reader);
            database.getCache().put(name, rows);
        }
        return rows;
    }

    /** Reads the medics */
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

    /** Reads the medics' percentages per section */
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

    /** Reads the specialties */
    public Vector getSpecialties() {
        return cachedList("specialties", "SELECT id, name FROM specialties ORDER BY id", rs -> {
            SpecialtyItem si = new SpecialtyItem();
            si.id = rs.getInt(1);
            si.name = rs.getString(2);
            return si;
        });
    }

    /** Reads the sections */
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
        // The three rows always exist, with or without saved hours.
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

    public Vector getCategories() {
        return cachedList("categories", "SELECT id, name FROM categories ORDER BY id",
                rs -> new Categorie(rs.getInt(1), rs.getString(2)));
    }

    public Vector getClients() {
        return list("SELECT id, last_name, first_name FROM persons ORDER BY last_name",
                rs -> new ClientPersFizica(rs.getInt(1), rs.getString(2), rs.getString(3)));
    }

    /** Reads the appointments of every medic */
    private Vector readSchedule() {
        return list("SELECT a.id, a.medic_id, m.last_name, m.first_name, s.name, c.name, "
                + "p.last_name, p.first_name, a.start_time FROM appointments a "
                + "LEFT JOIN medics m ON m.id = a.medic_id "
                + "LEFT JOIN specialties s ON s.id = m.specialty_id "
                + "LEFT JOIN categories c ON c.id = a.category_id "
                + "LEFT JOIN persons p ON p.id = a.person_id ORDER BY a.start_time", rs -> {
                    AppointmentEntry a = new AppointmentEntry();
                    a.id = rs.getInt(1);
                    a.medicId = rs.getInt(2);
                    a.medicName = rs.getString(3) + " " + rs.getString(4);
                    a.specialty = rs.getString(5);
                    a.consultation = rs.getString(6);
                    a.patient = rs.getString(7) + " " + rs.getString(8);
                    a.date = DateFormats.dateFormat.format(rs.getTimestamp(9));
                    a.hour = DateFormats.timeFormat.format(rs.getTimestamp(9));
                    return a;
                });
    }

    /** Reads the appointments of every medic again */
    public static void reloadSchedule() {
        // Static, like schedule, but it still opens the database through getInstance when needed.
        schedule = getInstance().readSchedule();
    }

    /** Drops the appointments read, so that none is listed until they are read again */
    public static void clearSchedule() {
        schedule = new Vector();
    }

    /**
     * Puts in a list the appointments of every medic on a date
     *
     * @param data The list
     * @param date The date, in DateFormats.dateFormat
     */
    public static void loadAppointments(Vector data, String date) {
        // The list is emptied first. Matching is by text, so date must be in yyyy-MM-dd, as
        // dateFormat writes it.
        data.clear();
        for (Object o : schedule) {
            if (((AppointmentEntry) o).date.equals(date)) {
                data.add(o);
            }
        }
    }

    /** Gets a medic's appointments on a date */
    public Vector getAppointments(Date date, int medicId) {
        Vector appointments = new Vector();
        // Taken from the appointments last read, not from the database, so it shows only what the
        // last reload saw.
        loadAppointments(appointments, DateFormats.dateFormat.format(date));
        appointments.removeIf(a -> ((AppointmentEntry) a).medicId != medicId);
        return appointments;
    }

    /**
     * Gets a medic's free times on a day: each step of his weekly schedule for that day of the
     * week that no appointment of his overlaps
     *
     * @return the free times, as ReservationRow
     */
    public Vector getSchedule(Date day, int medicId) {
        LocalDate date = new java.sql.Date(day.getTime()).toLocalDate();
        // Booked times come straight from the database, not from the cached schedule.
        Vector booked = list("SELECT start_time, end_time FROM appointments "
                + "WHERE medic_id = ? AND CAST(start_time AS DATE) = ?",
                rs -> new Timestamp[]{rs.getTimestamp(1), rs.getTimestamp(2)},
                medicId, java.sql.Date.valueOf(date));
        Vector free = new Vector();
        // week_day must count Monday as 1 and Sunday as 7, as getDayOfWeek().getValue() does.
        for (Object o : list("SELECT start_time, end_time FROM schedules WHERE medic_id = ? "
                + "AND week_day = ? AND start_time IS NOT NULL AND end_time IS NOT NULL "
                + "ORDER BY start_time", rs -> new Time[]{rs.getTime(1), rs.getTime(2)},
                medicId, date.getDayOfWeek().getValue())) {
            LocalDateTime end = date.atTime(((Time[]) o)[1].toLocalTime());
            // A step is offered only if it ends by the interval's end. From 09:00 to 10:15 this
            // gives 09:00 and 09:30; a 10:00 step would end at 10:30.
            for (LocalDateTime t = date.atTime(((Time[]) o)[0].toLocalTime());
                 !t.plusMinutes(STEP_MINUTES).isAfter(end); t = t.plusMinutes(STEP_MINUTES)) {
                Timestamp from = Timestamp.valueOf(t);
                Timestamp to = Timestamp.valueOf(t.plusMinutes(STEP_MINUTES));
                // A booking blocks a step when it starts before the step ends and ends after the
                // step starts. A booking from 09:15 to 09:45 blocks 09:00 and 09:30; one ending at
                // 09:30 leaves 09:30 free.
                if (booked.stream().noneMatch(b -> ((Timestamp[]) b)[0].before(to)
                        && ((Timestamp[]) b)[1].after(from))) {
                    free.add(new ReservationRow(from));
                }
            }
        }
        return free;
    }

    /** Replaces every occurrence of a placeholder in a text */
    public static String replace(String text, String placeholder, String value) {
        return text.replace(placeholder, value);
    }

    /**
     * Writes the prescription of an order's patient, from the templates conf/reteta.txt and
     * conf/linie_reteta.txt, to reteta.fo in the working directory and prints it
     */
    public static void createPrescription(ClientPersFizica patient, Vector rows,
            QualificationCode operator, Order order) {
        try {
            // The line template is repeated once per row, each copy with that row's product name.
            String line = Files.readString(Path.of("conf/linie_reteta.txt"));
            StringBuilder lines = new StringBuilder();
            for (Object row : rows) {
                lines.append(replace(line, "%%produs%%",
                        TextEscaper.escape(((ReceiptRow) row).name)));
            }
            String text = Files.readString(Path.of("conf/reteta.txt"));
            text = replace(text, "%%pacient%%", TextEscaper.escape(patient.toString()));
            text = replace(text, "%%operator%%", TextEscaper.escape(operator.name));
            text = replace(text, "%%comanda%%", String.valueOf(order.id));
            // LocalDate.toString writes yyyy-MM-dd.
            text = replace(text, "%%data%%", LocalDate.now().toString());
            // The product lines go in last, so placeholders inside product names are not replaced
            // by the patient, operator or order values.
            text = replace(text, "%%produse%%", lines.toString());
            Files.writeString(Path.of("reteta.fo"), text);
            // One copy. The printer writes reteta.pdf next to reteta.fo.
            DocumentPrinter.getInstance().print("reteta.fo", 1);
        } catch (IOException ex) {
            // A failure to read a template, write the file or print is shown to the user, not
            // thrown.
            ErrorReporter.report(getInstance(), ex);
        }
    }
}
