package unnamed;

/** An operator: who takes the orders and signs the bills */
public final class QualificationCode {
    /** The operator's id */
    public int id;

    /** The operator's name */
    public String name;

    /** The operator's key */
    public String key;

    /** Creates an operator */
    public QualificationCode(int id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    /** Gets the text shown in a list */
    @Override
    public String toString() {
        // The name alone is what the chooser lists and what the bill prints after "Operator: ".
        return name;
    }
}
