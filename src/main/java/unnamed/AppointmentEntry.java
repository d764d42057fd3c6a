package unnamed;

/** A booked appointment, as listed and printed */
public final class AppointmentEntry {
    public int id;
    public int medicId;
    /**
     * Last name and first name, joined by a space; patient is built the same way.
     */
    public String medicName;
    public String specialty;
    public String consultation;
    public String patient;
    /** The day, in DateFormats.dateFormat */
    public String date;
    /** The time of day, in DateFormats.timeFormat */
    public String hour;
}
