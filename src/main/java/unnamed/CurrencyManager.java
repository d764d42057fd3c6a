package unnamed;

/** The currencies of the products */
public final class CurrencyManager {
    /** The one manager of the program */
    private static final CurrencyManager instance = new CurrencyManager();

    /** Gets the manager */
    public static CurrencyManager getInstance() {
        return instance;
    }

    /** Gets the currency of a product */
    public String getCurrency(int productId) {
        // Reads the database on each call. When no product has that id, firstElement throws
        // NoSuchElementException.
        return (String) ClinicaController.getInstance().list(
                "SELECT currency FROM products WHERE id = ?", rs -> rs.getString(1),
                productId).firstElement();
    }
}
