package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Runs an action as the user would and answers, from the test, the modal dialogs it shows */
final class Dialogs {
    /** Runs an action on a thread, answering its dialogs in order; returns their texts */
    @SafeVarargs
    static String run(Runnable action, Consumer<JDialog>... answers) throws Exception {
        // The action runs off the test thread, so a modal dialog it opens blocks only the action.
        Thread thread = new Thread(action);
        thread.start();
        StringBuilder texts = new StringBuilder();
        int answered = 0;
        // Polls every 50 ms until the action ends; each showing dialog takes the next answer in
        // order.
        while (thread.isAlive()) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog dialog = (JDialog) w;
                    collect(dialog, texts);
                    // Dialogs beyond the answers given are closed without an answer; the count
                    // still advances.
                    Consumer<JDialog> answer = answered < answers.length ? answers[answered] : null;
                    answered++;
                    // Answering and disposing run on the event thread; disposing releases the
                    // blocked action.
                    SwingUtilities.invokeAndWait(() -> {
                        if (answer != null) {
                            answer.accept(dialog);
                        }
                        dialog.dispose();
                    });
                }
            }
            thread.join(50);
        }
        return texts.toString();
    }

    /** Answers an option dialog with one of its options, such as JOptionPane.YES_OPTION */
    static Consumer<JDialog> option(int option) {
        // Setting the value closes the option dialog as if that option was clicked.
        return dialog -> find(dialog, JOptionPane.class).setValue(option);
    }

    /** Finds the first component of a class inside a container */
    static <T> T find(Component c, Class<T> type) {
        // Depth first, the container itself included; null when nothing matches.
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds a button by its text inside a container */
    static JButton button(Component c, String text) {
        if (c instanceof JButton && text.equals(((JButton) c).getText())) {
            return (JButton) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JButton found = button(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the texts a dialog shows */
    private static void collect(Component c, StringBuilder texts) {
        // Option pane messages are appended with toString, labels with their text, one per line.
        if (c instanceof JOptionPane) {
            texts.append(((JOptionPane) c).getMessage()).append('\n');
        } else if (c instanceof JLabel) {
            texts.append(((JLabel) c).getText()).append('\n');
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, texts);
            }
        }
    }
}
