package unnamed;

import java.util.Vector;

import ro.atreides.clienti.ClientPersFizica;

/** The clinic's clients, read from the persons table */
public final class ClientRegistry {
    /** The one registry of the program */
    private static final ClientRegistry instance = new ClientRegistry();

    /** Gets the registry */
    public static ClientRegistry getInstance() {
        return instance;
    }

    /** Gets a client by its id, or null when there is none with that id */
    public ClientPersFizica getClient(int id) {
        // Read from the database on each call, not cached. A failed query also gives null, since
        // list then returns no rows.
        Vector clients = ClinicaController.getInstance().list(
                "SELECT id, last_name, first_name FROM persons WHERE id = ?",
                rs -> new ClientPersFizica(rs.getInt(1), rs.getString(2), rs.getString(3)), id);
        return clients.isEmpty() ? null : (ClientPersFizica) clients.firstElement();
    }
}
