package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPopupMenu;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/**
 * Handles the action taken when the user clicks on the delete appointment menu item
 */
final class DeleteAppointmentAction implements ActionListener {
    /**
     * The program context containing the relevant variables
     */
    private ProgramContext context;

    /**
     * The appointment to delete
     */
    private AppointmentEntry appointment;

    /**
     * The popup menu containing the menu item to delete
     */
    private JPopupMenu menu;

    /**
     * Creates a new instance of the DeleteAppointmentAction class
     *
     * @param ctx       The program context containing the relevant variables
     * @param appointment   The appointment to delete
     * @param menu      The popup menu containing the menu item to delete
     */
    DeleteAppointmentAction(ProgramContext ctx, AppointmentEntry appointment,
                            JPopupMenu menu) {
        this.context = ctx;
        this.appointment = appointment;
        this.menu = menu;
    }

    /**
     * Handles the action when the user clicks on the delete appointment menu item
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        ClinicaController controller = ProgramPanel.getController(context.panel);
        // Delete, commit and notify run in order; listeners hear event 73 only after a successful
        // commit.
        try {
            ClinicaDao dao = controller.getDao();
            dao.deleteAppointment.setInt(1, appointment.id);
            dao.deleteAppointment.execute();
            controller.database.commit();
            controller.notifyListeners(73);
        } catch (SQLException ex) {
            ErrorReporter.report(controller, ex);
            try {
                controller.database.rollback();
            } catch (SQLException rollbackError) {
                ErrorReporter.report(controller, rollbackError);
            }
        } finally {
            // The connection is released whether the delete succeeded or failed.
            controller.database.release();
        }
        // The table is reloaded from the database for the panel's current date and medic, even
        // after a failed delete.
        ProgramPanel.getAppointmentTable(context.panel).setData(
                ProgramPanel.getController(context.panel).
                        getAppointments(ProgramPanel.getDate(context.panel),
                                ProgramPanel.getMedicId(context.panel)));
        menu.setVisible(false);
    }
}
