package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

/** The program's dialogs that ask for a confirmation or tell of an error */
public final class MessageDialogs {
    /** Asks the user to confirm */
    public static boolean confirmDialog(Component parent, String message, String title) {
        // True only for Yes; No or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(parent, message, title,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** Tells the user of an error */
    public static void errorDialog(Component parent, String message, String title) {
        // Blocks until the user closes the dialog.
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
