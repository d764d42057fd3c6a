package unnamed;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/** Creates the appointments screen with the listeners of this package that act on it */
final class ProgramPanelOwner {
    ProgramPanel panel;

    ProgramPanelOwner(ClinicaController controller) {
        panel = new ProgramPanel(controller, new ProgramTableEditor(this));
        // The popup listener goes on the table itself, where it is found by its type.
        ProgramPanel.getAppointmentTable(panel).table.addMouseListener(new ProgramContext(panel));
    }
}
