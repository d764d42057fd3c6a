package unnamed;

import java.util.Vector;

/** The operators that orders are taken by */
public final class OrderList {
    /** Reads the operators, as QualificationCode */
    public static Vector getOperators() {
        // Cached as "operators", so operators added later are not seen until the cache is
        // invalidated.
        return ClinicaController.getInstance().cachedList("operators",
                "SELECT id, name, op_key FROM operators ORDER BY id",
                rs -> new QualificationCode(rs.getInt(1), rs.getString(2), rs.getString(3)));
    }

    /** Gets an operator by its id, or null when there is none with that id */
    public static QualificationCode getOperator(int id) {
        // Searches the cached list from the start; null when no operator matches.
        for (Object o : getOperators()) {
            if (((QualificationCode) o).id == id) {
                return (QualificationCode) o;
            }
        }
        return null;
    }
}
