package unnamed;

/** One line of a prescription: a product */
public final class ReceiptRow {
    /** The product's code */
    public String code;

    /** The product's name */
    public String name;
}
