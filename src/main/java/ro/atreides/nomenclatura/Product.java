package ro.atreides.nomenclatura;

/**
 * A product or service that the clinic sells
 */
public final class Product {
    private final int id;
    private final String name;

    /**
     * Creates a product
     *
     * @param id   The product's id
     * @param name The product's name
     */
    public Product(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Gets the product's id
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the product's name
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the text shown in a combo
     *
     * @return the product's name
     */
    @Override
    public String toString() {
        return name;
    }
}
