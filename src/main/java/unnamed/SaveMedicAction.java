/*
 * Saves a medic from the form fields of a MedicPanel. The last and first names must pass
 * Validators.correctString, in that order; the first one that fails gets focus and the method
 * returns without touching the database or the table. With no current medic the values are
 * inserted as a new row; otherwise the current ComboItem is overwritten and written back by id.
 * Either write commits or rolls back and always releases the connection, then the medic table is
 * reloaded from getMedics and the fields are cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Vector;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.MedicPanel;
import ro.deversoft.utils.noarch.Validators;

/**
 * Handles the action taken when the user clicks the save button
 */
public final class SaveMedicAction implements ActionListener {
    /**
     * The panel where the medic details are being added
     */
    private MedicPanel panel;

    /**
     * Create a new action to save medic details
     *
     * @param panel The panel where the medic details are being added
     */
    public SaveMedicAction(MedicPanel panel) {
        this.panel = panel;
    }

    /**
     * Save medic details when the user clicks on the save button
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // 1. Get input
        String n = MedicPanel.getLastNameField(panel).getText();
        // All six fields are read up front, so the same strings feed both the insert and the
        // update branch.
        String p = MedicPanel.getFirstNameField(panel).getText();
        String ad = MedicPanel.getAddressField(panel).getText();
        String t = MedicPanel.getPhoneField(panel).getText();
        String info = MedicPanel.getInfoField(panel).getText();
        String notes = MedicPanel.getNotesField(panel).getText();

        // 2. get spec id
        SpecialtyItem si =
                (SpecialtyItem) MedicPanel.getSpecialtyCombo(panel).getSelectedItem();

        // 3. Save data or show error message
        if (Validators.correctString(n)) {
            // The last name is checked before the first name, so when both are invalid only the
            // last-name field gets focus.
            if (Validators.correctString(p)) {
                // A null current medic means the form holds a new entry and the values go to the
                // insert statement; a selected medic means they go to the update statement.
                if (MedicPanel.getCurrentMedic(panel) == null) {
                    ClinicaController ctrl = MedicPanel.getController(panel);

                    // The specialty id comes from the item selected in the combo when the button
                    // is pressed, not from a stored medic.
                    int idSpec = si.id;
                    try {
                        ClinicaDao dao = ctrl.getDao();
                        // The values are bound in the order last name, first name, specialty id,
                        // address, phone, info, notes, which the update statement below also uses
                        // for its first seven parameters.
                        dao.insertMedic.setString(1, n);
                        dao.insertMedic.setString(2, p);
                        dao.insertMedic.setInt(3, idSpec);
                        dao.insertMedic.setString(4, ad);
                        dao.insertMedic.setString(5, t);
                        dao.insertMedic.setString(6, info);
                        dao.insertMedic.setString(7, notes);
                        dao.insertMedic.execute();
                        // The cache is invalidated before the commit in this insert branch; the
                        // update branch does not call invalidate.
                        ctrl.database.getCache().invalidate();
                        ctrl.database.commit();
                        // Sends the same code 71 that DeleteMedicAction sends after a delete.
                        ctrl.notifyListeners(71);
                    } catch (SQLException ex) {
                        ErrorReporter.report(ctrl, ex);
                        // The failed statement is reported first, then rolled back; a failure
                        // during rollback is reported separately so the release in finally still
                        // runs.
                        try {
                            ctrl.database.rollback();
                        } catch (SQLException rollbackError) {
                            ErrorReporter.report(ctrl, rollbackError);
                        }
                    } finally {
                        // Release sits in finally, so it runs after a commit and after a failure
                        // alike.
                        ctrl.database.release();
                    }
                } else {
                    // The selected item is edited in memory first, and the update below then binds
                    // its fields, so the row in the table and the database get the same values.
                    MedicPanel.getCurrentMedic(panel).lastName = n;
                    MedicPanel.getCurrentMedic(panel).firstName = p;
                    MedicPanel.getCurrentMedic(panel).specialtyId = si.id;
                    MedicPanel.getCurrentMedic(panel).address = ad;
                    MedicPanel.getCurrentMedic(panel).phone = t;
                    MedicPanel.getCurrentMedic(panel).info = info;
                    MedicPanel.getCurrentMedic(panel).notes = notes;

                    ClinicaController ctrl = MedicPanel.getController(panel);
                    ComboItem ci = MedicPanel.getCurrentMedic(panel);
                    try {
                        ClinicaDao dao = ctrl.getDao();
                        dao.updateMedic.setString(1, ci.lastName);
                        dao.updateMedic.setString(2, ci.firstName);
                        dao.updateMedic.setInt(3, ci.specialtyId);
                        dao.updateMedic.setString(4, ci.address);
                        dao.updateMedic.setString(5, ci.phone);
                        dao.updateMedic.setString(6, ci.info);
                        dao.updateMedic.setString(7, ci.notes);
                        // The medic id is bound as the eighth and last parameter, after the seven
                        // edited values.
                        dao.updateMedic.setInt(8, ci.id);
                        dao.updateMedic.execute();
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
                        ctrl.database.release();
                    }

                    // Only the update branch resets the selection; the insert branch leaves it as
                    // it was.
                    MedicPanel.resetSelection(panel);
                }
            } else {
                // Returning here skips the refresh and clearFields below, so the typed values stay
                // in the form for correction.
                MedicPanel.getFirstNameField(panel).requestFocus();
                return;
            }
        } else {
            MedicPanel.getLastNameField(panel).requestFocus();
            return;
        }

        // 4. Refresh combo panel
        ClinicaController ctrl = MedicPanel.getController(panel);
        Vector medici = ctrl.getMedics();
        MedicPanel.getMedicTable(panel).setData(medici);
        MedicPanel.clearFields(panel);
    }
}
