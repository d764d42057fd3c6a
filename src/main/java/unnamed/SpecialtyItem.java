package unnamed;

/** A medical specialty */
public final class SpecialtyItem {
    public int id;
    public String name;

    /** Gets the text shown in a combo */
    @Override
    public String toString() {
        // The combo shows the name alone.
        return name;
    }
}
