package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.MedicPanel;

/**
 * Handles the action taken when the delete button is clicked
 */
public final class DeleteMedicAction implements ActionListener {
    /**
     * The medic panel that is being managed
     */
    private MedicPanel panel;

    /**
     * Creates a new delete action for the given medic panel
     *
     * @param panel The medic panel that is being managed
     */
    public DeleteMedicAction(MedicPanel panel) {
        this.panel = panel;
    }

    /**
     * Deletes a medic from the database
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // With no medic selected, the fields are still cleared and the table reloaded.
        if (MedicPanel.getCurrentMedic(panel) != null) {
            ClinicaController ctrl = MedicPanel.getController(panel);
            ComboItem ci = MedicPanel.getCurrentMedic(panel);
            try {
                ClinicaDao dao = ctrl.getDao();
                dao.deleteMedic.setInt(1, ci.id);
                // Listeners receive event 71 only after a successful commit.
                dao.deleteMedic.execute();
                ctrl.database.commit();
                ctrl.notifyListeners(71);
            } catch (SQLException ex) {
                ErrorReporter.report(ctrl, ex);
                try {
                    ctrl.database.rollback();
                } catch (SQLException rollbackError) {
                    ErrorReporter.report(ctrl, rollbackError);
                }
            } finally {
                // The connection is released whether the delete succeeded or failed.
                ctrl.database.release();
            }
        }

        MedicPanel.clearFields(panel);
        MedicPanel.resetSelection(panel);

        ClinicaController ctrl = MedicPanel.getController(panel);
        Vector medici = ctrl.getMedics();
        MedicPanel.getMedicTable(panel).setData(medici);
    }
}
