/*
 * Tests the medic schedule tab (index 2) through its grid model and its Salveaza button. After
 * each save it reloads the grid by switching the location combo away and back. It counts the
 * medic's rows in the schedules table to show that a changed week updates rows rather than adding
 * them. addMedic is static so the appointment tests can reuse it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

import ro.atreides.restaurant.gui.clinica.MedicPanel;
import ro.atreides.restaurant.gui.clinica.ProgramMediciPanel;
import ro.atreides.utils.gui.table.AbstractListPanel;

/** The medic schedule screen, used through its grid and its save button */
public class ScheduleTest {
    private final ClinicaController controller = ClinicaController.getInstance();
    private final JTabbedPane tabs = Main.createTabs(controller);
    private final ProgramMediciPanel panel = (ProgramMediciPanel) tabs.getComponentAt(2);
    private final AbstractListPanel.Model grid = ProgramMediciPanel.getTableModel(panel);

    /**
     * Adds a medic on the Medici tab and chooses him on the schedule tab
     *
     * @return his id
     */
    static int addMedic(JTabbedPane tabs, String lastName) {
        MedicPanel medics = (MedicPanel) tabs.getComponentAt(0);
        MedicPanel.getLastNameField(medics).setText(lastName);
        MedicPanel.getFirstNameField(medics).setText("Ana");
        Dialogs.button(medics, "Salveaza").doClick();
        ProgramMediciPanel panel = (ProgramMediciPanel) tabs.getComponentAt(2);
        // The first combo found in the panel is the medic combo, and the new medic is its last
        // item.
        JComboBox medicCombo = Dialogs.find(panel, JComboBox.class);
        medicCombo.setSelectedIndex(medicCombo.getItemCount() - 1);
        return ProgramMediciPanel.getDoctorId(panel);
    }

    private int countSlots(int medicId) {
        return (Integer) controller.list("SELECT COUNT(*) FROM schedules WHERE medic_id = ?",
                rs -> rs.getInt(1), medicId).get(0);
    }

    private void saveAndReload() {
        Dialogs.button(panel, "Salveaza").doClick();
        // The location combo is found as component 3 of the medic combo's parent, so this depends
        // on the panel's layout order.
        JComboBox locationCombo = (JComboBox) Dialogs.find(panel, JComboBox.class).getParent()
                .getComponent(3);
        // Switching to location 1 and back to 0 reloads the grid, so the values read afterwards
        // come from the saved rows.
        locationCombo.setSelectedIndex(1);
        locationCombo.setSelectedIndex(0);
    }

    @Test
    public void weekIsSavedShownAgainAndUpdatedWithoutDuplicates() {
        int medicId = addMedic(tabs, "Orar");
        // Row 0, column 1 is Monday, and row 1, column 3 is Wednesday.
        grid.setValueAt("08:00-12:00", 0, 1);
        grid.setValueAt("14:00-18:00", 1, 3);
        saveAndReload();
        assertEquals("08:00-12:00", grid.getValueAt(0, 1));
        assertEquals("14:00-18:00", grid.getValueAt(1, 3));
        int saved = countSlots(medicId);

        grid.setValueAt("09:00-12:30", 0, 1);
        saveAndReload();
        assertEquals("09:00-12:30", grid.getValueAt(0, 1));
        // The same count after changing Monday shows the saved slot was updated, not duplicated.
        assertEquals(saved, countSlots(medicId));
    }

    @Test
    public void unreadableHoursAreRefusedAndEmptyMeansNoHours() throws Exception {
        addMedic(tabs, "Format");
        grid.setValueAt("08:00-12:00", 0, 1);
        // "8-x" has two parts, but neither is a readable time, so it is refused. The message is
        // answered, and Monday keeps 08:00-12:00.
        String shown = Dialogs.run(() -> grid.setValueAt("8-x", 0, 1),
                Dialogs.option(JOptionPane.OK_OPTION));
        assertTrue(shown.contains("Verificati datele"));
        assertEquals("08:00-12:00", grid.getValueAt(0, 1));
        // An empty text is accepted and leaves the day without hours.
        grid.setValueAt("", 0, 1);
        assertEquals("", grid.getValueAt(0, 1));
    }
}
