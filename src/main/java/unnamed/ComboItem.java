package unnamed;

/** A medic, as listed in the tables and combos */
public final class ComboItem {
    public int id;
    public String lastName;
    public String firstName;
    public int specialtyId;
    public String specialtyName;
    public String address;
    public String phone;
    public String info;
    public String notes;

    /** Gets the text shown in a combo */
    @Override
    public String toString() {
        // Shown in combos. A location has an empty first name, so it shows its name and a trailing
        // space.
        return lastName + " " + firstName;
    }
}
