package ro.deversoft.utils.noarch;

/** Checks the text typed by the user */
public final class Validators {
    /** Tells whether a text is not empty */
    public static boolean correctString(String s) {
        // Text of blanks alone counts as empty.
        return s != null && s.trim().length() > 0;
    }

    /** Tells whether a text is a number, with a decimal point or a decimal comma */
    public static boolean correctDouble(String s) {
        try {
            // "1,5" and "1.5" both pass. "1.234,5" fails, since it becomes "1.234.5".
            Double.parseDouble(s.trim().replace(',', '.'));
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** Tells whether a text is a whole number */
    public static boolean correctInteger(String s) {
        try {
            // Values past the int range, such as 3000000000, fail; a leading + passes.
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
