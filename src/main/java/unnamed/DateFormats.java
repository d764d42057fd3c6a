package unnamed;

import java.text.SimpleDateFormat;

/** The formats of the times and dates that the program shows and reads */
public final class DateFormats {
    /**
     * 24-hour time, as 14:30. Shared SimpleDateFormat instances are not thread-safe.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /** The date as printed */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
    /** The date by which the appointments of a day are found */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
}
