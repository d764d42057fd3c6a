package unnamed;

/** The percentage a medic gets for a section */
public final class MediciPanelRecord {
    public int id;
    public String medicName;
    public String sectionName;
    /**
     * As stored in the percent column; medicName is the last name and first name.
     */
    public double percent;
}
