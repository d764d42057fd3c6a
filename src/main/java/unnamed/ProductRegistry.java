package unnamed;

import java.util.Vector;

import ro.atreides.nomenclatura.Product;

/** The products and services that the clinic sells */
public final class ProductRegistry {
    /** The one registry of the program */
    private static final ProductRegistry instance = new ProductRegistry();

    /** Gets the registry */
    public static ProductRegistry getInstance() {
        return instance;
    }

    /** Reads the products */
    public Vector getProducts() {
        // Rows come ordered by name; "products" is the key passed to cachedList for this list.
        return ClinicaController.getInstance().cachedList("products",
                "SELECT id, name FROM products ORDER BY name",
                rs -> new Product(rs.getInt(1), rs.getString(2)));
    }

    /** Gets a product by its id */
    public Product getProduct(int id) {
        // A linear scan of the whole list; null when no product has the id.
        for (Object p : getProducts()) {
            if (((Product) p).getId() == id) {
                return (Product) p;
            }
        }
        return null;
    }
}
