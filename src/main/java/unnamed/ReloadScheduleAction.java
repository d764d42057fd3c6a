package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/**
 * Handles the action of reloading the schedule
 */
final class ReloadScheduleAction implements ActionListener {
    /**
     * The program context containing the relevant variables
     */
    private ProgramContext context;

    /**
     * The popup menu containing the relevant menu items
     */
    private JPopupMenu menu;

    /**
     * Creates a new instance of the ReloadScheduleAction class
     *
     * @param ctx       The program context containing the relevant variables
     * @param menu      The popup menu containing the relevant menu items
     */
    ReloadScheduleAction(ProgramContext ctx, JPopupMenu menu) {
        this.context = ctx;
        this.menu = menu;
    }

    /**
     * Reloads the schedule and refreshes the appointment table
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // After reloading, the table is refreshed with the panel's current date and medic
        // selection.
        ClinicaController.reloadSchedule();
        ProgramPanel.getAppointmentTable(context.panel).setData(
                ProgramPanel.getController(context.panel).
                        getAppointments(ProgramPanel.getDate(context.panel),
                                ProgramPanel.getMedicId(context.panel)));
        // The popup closes only after the table has been refreshed.
        menu.setVisible(false);
    }
}
