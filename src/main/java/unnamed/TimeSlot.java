package unnamed;

import java.sql.Time;

/** The hours a medic works at a location on one day of the week */
public final class TimeSlot {
    public int id;
    public int doctorId;
    public int locationId;
    /** The day of the week, 1 for Monday to 7 for Sunday */
    public int day;
    /**
     * Both are null for a day saved without hours.
     */
    public Time start;
    public Time end;
}
