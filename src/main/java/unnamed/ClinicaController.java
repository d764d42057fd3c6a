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
     *
     * @throws SQLException when the database cannot be opened
     */
    private ClinicaController() throws SQLException {
        database = new Database(System.getProperty("db.url",
                SettingsKeys.instance.getProperty("db.url")));
        dao = new ClinicaDao(database.connection);
    }

    /**
     * Gets the controller, opening the database the first time
     *
     * @return the controller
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
     *
     * @return the statements
     */
    public ClinicaDao getDao() {
        return dao;
    }

    /**
     * Registers a screen to be told of each change
     *
     * @param listener The screen's listener
     */
    public void addListener(Refreshable listener) {
        listeners.add(listener);
    }

    /**
     * Tells every registered screen of a change
     *
     * @param event What changed: 71 the medics, 73 the appointments or schedules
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
         *
         * @param rs The result, on the row to read
         * @return the row's object
         * @throws SQLException when a column cannot be read
         */
        Object read(ResultSet rs) throws SQLException;
    }

    /**
     * Runs a query and reads each of its rows
     *
     * @param sql    The query
     * @param reader Reads one row
     * @param values The values of the query's parameters, in order
     * @return the rows' objects; on an error, those read before it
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
     *
     * @param name   The name the list is kept under
     * @param sql    The query
     * @param reader Reads one row
     * @return the list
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
     *
     * @return the medics, as ComboItem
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
     *
     * @return the percentages, as MediciPanelRecord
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
     *
     * @return the specialties, as SpecialtyItem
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
     *
     * @return the sections, as Sectie
     */
    public Vector getSections() {
        return cachedList("sections", "SELECT id, name FROM sections ORDER BY id",
                rs -> new Sectie(rs.getInt(1), rs.getString(2)));
    }
}
