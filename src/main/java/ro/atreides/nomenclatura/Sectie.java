package ro.atreides.nomenclatura;

/** A section of the clinic */
public final class Sectie {
    private final int id;
    private final String name;

    /** Creates a section */
    public Sectie(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Gets the section's id */
    public int getId() {
        return id;
    }

    /** Gets the text shown in a combo */
    @Override
    public String toString() {
        // Percentages reselect their section by this text, so section names must differ.
        return name;
    }
}
