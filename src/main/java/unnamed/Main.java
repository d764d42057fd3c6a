package unnamed;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import ro.atreides.restaurant.gui.clinica.MedicPanel;
import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;
import ro.atreides.restaurant.gui.clinica.ProgramMediciPanel;

/** Starts the clinic program */
public final class Main {
    /** Creates the clinic window's tabs, each screen with its table model */
    static JTabbedPane createTabs(ClinicaController controller) {
        JTabbedPane tabs = new JTabbedPane();
        // Each screen gets its own table model, and all share the one controller.
        tabs.addTab("Medici", new MedicPanel(controller, new MedicTableModel()));
        tabs.addTab("Procente", new MediciProcentePanel(controller, new ProcentTableModel()));
        tabs.addTab("Program medici", new ProgramMediciPanel(controller));
        tabs.addTab("Programari", new ProgramPanelOwner(controller).panel);
        return tabs;
    }

    /** Opens the clinic window and, beside it, the window of the order numbered by args[0] */
    public static void main(String[] args) {
        JFrame frame = new JFrame("Clinica");
        frame.add(createTabs(ClinicaController.getInstance()));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        // With no argument the order number is 0, meaning no order. A non-numeric argument throws
        // NumberFormatException.
        OrderWindow orderWindow = new OrderWindow(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        // Placed after the frame is packed and shown, so the frame's width puts the order window
        // to its right.
        orderWindow.setLocation(frame.getX() + frame.getWidth(), frame.getY());
        orderWindow.setVisible(true);
    }
}
