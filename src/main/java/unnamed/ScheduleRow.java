package unnamed;

import java.sql.Time;
import java.text.ParseException;

/** One row of a medic's weekly schedule: a working interval for each day of the week */
public final class ScheduleRow {
    public int id;
    public String label;
    /** The intervals from Monday to Sunday; null where none was read or typed */
    public TimeSlot[] slots = new TimeSlot[7];

    /**
     * Sets the hours of a day from text such as "08:00-12:00"; an empty text leaves the day
     * without hours
     *
     * @return false when the text cannot be read, leaving the day as it was
     */
    public boolean setSlot(int col, String text, int doctorId, int locationId) {
        // Both hours stay null for an empty text, which leaves the day without hours.
        Time start = null;
        Time end = null;
        if (text.trim().length() > 0) {
            String[] hours = text.trim().split("-");
            if (hours.length != 2) {
                return false;
            }
            try {
                // Both parts are read before the slot is touched, so a refused text such as "8-x"
                // changes nothing.
                start = new Time(DateFormats.timeFormat.parse(hours[0].trim()).getTime());
                end = new Time(DateFormats.timeFormat.parse(hours[1].trim()).getTime());
            } catch (ParseException ex) {
                return false;
            }
        }
        // Reusing the day's slot keeps its id; col 0 is Monday, stored as day 1.
        TimeSlot slot = slots[col] == null ? new TimeSlot() : slots[col];
        slot.doctorId = doctorId;
        slot.locationId = locationId;
        slot.day = col + 1;
        slot.start = start;
        slot.end = end;
        slots[col] = slot;
        return true;
    }
}
