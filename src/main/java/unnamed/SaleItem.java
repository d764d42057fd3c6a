package unnamed;

/** One sale of an order: a product, its quantity and its value */
public final class SaleItem {
    /** The product's id */
    public int productId;

    /** The product's name */
    public String name;

    /** The product's code: its id */
    public String code;

    /** The quantity sold */
    private final double quantity;

    /** The value of the sale */
    private final double value;

    /** Creates a sale */
    public SaleItem(int productId, String name, String code, double quantity, double value) {
        this.productId = productId;
        this.name = name;
        this.code = code;
        this.quantity = quantity;
        // The value is stored as given, not computed from the quantity; the bill adds up these
        // values.
        this.value = value;
    }

    /** Gets the quantity sold */
    public double getQuantity() {
        return quantity;
    }

    /** Gets the value of the sale */
    public double getValue() {
        return value;
    }
}
