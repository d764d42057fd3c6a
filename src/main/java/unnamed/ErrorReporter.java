package unnamed;

/** Shows the user the errors of the clinic's actions */
public final class ErrorReporter {
    /** Shows an error in a dialog */
    public static void report(ClinicaController controller, Exception ex) {
        // Writes the stack trace to standard error, then shows a modal dialog with no parent.
        ex.printStackTrace();
        MessageDialogs.errorDialog(null, ex.getMessage(), "Eroare");
    }
}
