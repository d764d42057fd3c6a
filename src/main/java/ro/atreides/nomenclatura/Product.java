package ro.atreides.nomenclatura;

/** A product or service that the clinic sells */
public final class Product {
    private final int id;
    private final String name;

    /** Creates a product */
    public Product(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Gets the product's id */
    public int getId() {
        return id;
    }

    /** Gets the product's name */
    public String getName() {
        return name;
    }

    /** Gets the text shown in a combo */
    @Override
    public String toString() {
        // Combos refill and reselect by this text, so products with the same name are told apart
        // only by id.
        return name;
    }
}
