package unnamed;

import java.sql.Timestamp;

/** A free time at which an appointment can be booked */
public final class ReservationRow {
    /**
     * Start of a free time, shown through DateFormats.timeFormat, such as "09:00".
     */
    public Timestamp time;

    public ReservationRow(Timestamp time) {
        this.time = time;
    }
}
