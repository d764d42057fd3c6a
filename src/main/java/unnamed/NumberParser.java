package unnamed;

/** Reads numbers typed by the user */
public final class NumberParser {
    /** Reads a number written with a decimal point or a decimal comma */
    public static double parseDouble(String s) {
        // 12,5 and 12.5 both give 12.5. 1.234,5 becomes 1.234.5 and throws NumberFormatException.
        return Double.parseDouble(s.trim().replace(',', '.'));
    }
}
