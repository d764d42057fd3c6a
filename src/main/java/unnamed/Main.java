package unnamed;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import ro.atreides.restaurant.gui.clinica.MedicPanel;
import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;

/**
 * Starts the clinic program
 */
public final class Main {
    /**
     * Creates the clinic window's tabs, each screen with its table model
     *
     * @param controller The clinic's controller
     * @return the tabs
     */
    static JTabbedPane createTabs(ClinicaController controller) {
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Medici", new MedicPanel(controller, new MedicTableModel()));
        tabs.addTab("Procente", new MediciProcentePanel(controller, new ProcentTableModel()));
        return tabs;
    }

    /**
     * Opens the clinic window
     *
     * @param args Not used
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("Clinica");
        frame.add(createTabs(ClinicaController.getInstance()));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
}
