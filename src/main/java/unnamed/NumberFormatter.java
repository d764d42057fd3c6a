package unnamed;

import java.text.DecimalFormat;

/** Writes numbers as the user reads them */
public final class NumberFormatter {
    /** Writes a number after a pattern, as java.text.DecimalFormat takes it */
    public static String format(double value, String pattern) {
        // A new format is made on each call, so the pattern may differ between calls; "0.00"
        // writes 3.456 as 3.46.
        return new DecimalFormat(pattern).format(value);
    }
}
