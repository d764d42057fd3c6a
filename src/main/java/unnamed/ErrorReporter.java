package unnamed;

import com.j256.ormlite.logger.LoggerFactory$1;

/** Shows the user the errors of the clinic's actions */
public final class ErrorReporter {
    /** Shows an error in a dialog */
    public static void report(ClinicaController controller, Exception ex) {
        ex.printStackTrace();
        LoggerFactory$1.errorDialog(null, ex.getMessage(), "Eroare");
    }
}
