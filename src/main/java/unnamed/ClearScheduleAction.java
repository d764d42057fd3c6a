package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/**
 * Handles the action of clearing the schedule
 */
final class ClearScheduleAction implements ActionListener {
    /**
     * The program context containing the relevant variables
     */
    private ProgramContext context;

    /**
     * The popup menu containing the relevant menu items
     */
    private JPopupMenu menu;

    /**
     * Creates a new instance of the ClearScheduleAction class
     *
     * @param ctx       The program context containing the relevant variables
     * @param menu      The popup menu containing the relevant menu items
     */
    ClearScheduleAction(ProgramContext ctx, JPopupMenu menu) {
        this.context = ctx;
        this.menu = menu;
    }

    /**
     * Clears schedule when the item is selected from the menu
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // After clearing, the table is refreshed with the panel's current date and medic
        // selection.
        ClinicaController.clearSchedule();
        ProgramPanel.getAppointmentTable(context.panel).setData(
                ProgramPanel.getController(context.panel).
                        getAppointments(ProgramPanel.getDate(context.panel),
                                ProgramPanel.getMedicId(context.panel)));
        // The popup closes only after the table has been refreshed.
        menu.setVisible(false);
    }
}
