package unnamed;

import java.util.Date;

/** Calculations on dates */
public final class DateUtils {
    /** Gets the moment a number of minutes after a date */
    public static Date addDuration(Date date, int minutes) {
        // The long 60000L keeps the product from overflowing int; 90 minutes adds 5,400,000 ms.
        return new Date(date.getTime() + minutes * 60000L);
    }
}
