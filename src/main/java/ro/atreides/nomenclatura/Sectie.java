package ro.atreides.nomenclatura;

/**
 * A section of the clinic
 */
public final class Sectie {
    private final int id;
    private final String name;

    /**
     * Creates a section
     *
     * @param id   The section's id
     * @param name The section's name
     */
    public Sectie(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Gets the section's id
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the text shown in a combo
     *
     * @return the section's name
     */
    @Override
    public String toString() {
        return name;
    }
}
