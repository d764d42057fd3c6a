/*
 * Saves a percentage for a medic and a section from a MediciProcentePanel. The percent text must
 * pass Validators.correctDouble; if it does not, the fields are cleared and the percent field gets
 * focus. With no current record the code counts existing rows for the selected medic and section,
 * then inserts when the count is 0 or updates by that pair otherwise. With a current record only
 * its percent is changed and written back by record id. Each write commits or rolls back and
 * always releases the connection, then the table is reloaded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.atreides.nomenclatura.Sectie;
import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;
import ro.deversoft.utils.noarch.Validators;

/**
 * Handles the action taken when the user saves the percentage
 */
public final class SaveProcentAction implements ActionListener {
    /**
     * The panel that manages the percentage
     */
    private MediciProcentePanel panel;

    /**
     * Creates a new instance of the action
     *
     * @param panel The panel that manages the percentage
     */
    public SaveProcentAction(MediciProcentePanel panel) {
        this.panel = panel;
    }

    /**
     * Saves the percentage when the user clicks on the save button
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Both combo selections are read before validation, but only the branch without a current
        // record uses the medic and section ids.
        ComboItem medic =
                (ComboItem) MediciProcentePanel.getMedicCombo(panel).getSelectedItem();
        int idMedic = medic.id;

        Sectie sect =
                (Sectie) MediciProcentePanel.getSectionCombo(panel).getSelectedItem();
        int idSect = sect.getId();

        if (Validators.correctDouble(MediciProcentePanel.getPercentField(panel).getText())) {
            // The value is parsed only after the text has passed correctDouble.
            double valoare = NumberParser.parseDouble(MediciProcentePanel.getPercentField(
                    panel).getText());

            if (MediciProcentePanel.getCurrentRecord(panel) == null) {
                ClinicaController ctrl = MediciProcentePanel.getController(
                        panel);
                try {
                    ClinicaDao dao = ctrl.getDao();
                    dao.countPercent.setInt(1, idMedic);
                    dao.countPercent.setInt(2, idSect);
                    ResultSet set = dao.countPercent.executeQuery();
                    // An empty result counts as 0, so a missing count row leads to an insert; for
                    // example a count of 0 inserts, and a count of 2 updates by medic and section.
                    int count = set.next() ? set.getInt(1) : 0;
                    set.close();
                    // insert when no percentage exists yet for this pair, update otherwise
                    if (count == 0) {
                        dao = ctrl.getDao();
                        dao.insertPercent.setInt(1, idMedic);
                        dao.insertPercent.setInt(2, idSect);
                        dao.insertPercent.setDouble(3, valoare);
                        dao.insertPercent.execute();
                    } else {
                        dao = ctrl.getDao();
                        // The percent is bound first and the medic and section ids second and
                        // third, unlike the insert, which binds the ids first.
                        dao.updatePercentByMedic.setDouble(1, valoare);
                        dao.updatePercentByMedic.setInt(2, idMedic);
                        dao.updatePercentByMedic.setInt(3, idSect);
                        dao.updatePercentByMedic.execute();
                    }
                    // One commit covers whichever of the insert or the update ran.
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
            } else {
                // In edit mode the combos are ignored: the record keeps its medic and section and
                // only the percent changes.
                MediciProcentePanel.getCurrentRecord(panel).percent = valoare;

                ClinicaController ctrl = MediciProcentePanel.getController(
                        panel);
                MediciPanelRecord r = MediciProcentePanel.getCurrentRecord(panel);
                try {
                    ClinicaDao dao = ctrl.getDao();
                    dao.updatePercent.setDouble(1, r.percent);
                    // The record id selects the row, so this update touches a single row even when
                    // other rows share the same medic and section.
                    dao.updatePercent.setInt(2, r.id);
                    dao.updatePercent.execute();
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

                // Only the edit branch resets the selection.
                MediciProcentePanel.resetSelection(panel);
            }

            // The table is reloaded from getPercentages even when the SQL failed.
            MediciProcentePanel.getRecordTable(panel).setData(
                    MediciProcentePanel.getController(
                            panel).
                    getPercentages());
            MediciProcentePanel.clearFields(panel);
        } else {
            // Clearing the fields here also drops the invalid percent text before focus moves to
            // the percent field.
            MediciProcentePanel.clearFields(panel);
            MediciProcentePanel.getPercentField(panel).requestFocus();
        }
    }
}
