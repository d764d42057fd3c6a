package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;

/**
 * Handles the action taken when the delete button is clicked
 */
public final class DeleteProcentAction implements ActionListener {
    /**
     * The medic panel that is being managed
     */
    private MediciProcentePanel panel;

    /**
     * Creates a new delete action for the given medic percentage panel
     *
     * @param panel The medic percentage panel that is being managed
     */
    public DeleteProcentAction(MediciProcentePanel panel) {
        this.panel = panel;
    }

    /**
     * Deletes a record from the database
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // With no record selected, the fields are still cleared and the table reloaded.
        if (MediciProcentePanel.getCurrentRecord(panel) != null) {
            ClinicaController ctrl = MediciProcentePanel.getController(
                    panel);
            MediciPanelRecord r = MediciProcentePanel.getCurrentRecord(panel);
            try {
                ClinicaDao dao = ctrl.getDao();
                dao.deletePercent.setInt(1, r.id);
                dao.deletePercent.execute();
                // No listeners are notified here, unlike the medic actions.
                ctrl.database.commit();
            } catch (SQLException ex) {
                ErrorReporter.report(ctrl, ex);
                try {
                    ctrl.database.rollback();
                } catch (SQLException rollbackError) {
                    ErrorReporter.report(ctrl, rollbackError);
                }
            } finally {
                ctrl.database.release();
            }
        }

        MediciProcentePanel.clearFields(panel);
        // Clears the selection so a later save inserts rather than updates a deleted id.
        MediciProcentePanel.resetSelection(panel);
        MediciProcentePanel.getRecordTable(panel).setData(
                MediciProcentePanel.getController(
                        panel).
                getPercentages());
    }
}
