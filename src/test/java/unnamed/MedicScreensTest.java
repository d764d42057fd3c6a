/*
 * Uses the medic and percentage tabs from Main.createTabs through their fields and their Salveaza
 * and Sterge buttons, then checks the table models and the controller's lists. Every test shares
 * the ClinicaController singleton and its data. For that reason, counts are taken before acting
 * and compared against, rather than fixed sizes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

import ro.atreides.restaurant.gui.clinica.MedicPanel;
import ro.atreides.restaurant.gui.clinica.MediciProcentePanel;
import ro.atreides.utils.gui.table.AbstractListPanel;

/** The medic and percentage screens, used through their buttons and tables */
public class MedicScreensTest {
    private final ClinicaController controller = ClinicaController.getInstance();
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own set of tabs.
     */
    private final JTabbedPane tabs = Main.createTabs(controller);
    private final MedicPanel medics = (MedicPanel) tabs.getComponentAt(0);
    private final MediciProcentePanel percents = (MediciProcentePanel) tabs.getComponentAt(1);
    private final AbstractListPanel medicTable = MedicPanel.getMedicTable(medics);
    private final AbstractListPanel percentTable = MediciProcentePanel.getRecordTable(percents);

    private void saveMedic(String lastName, String firstName) {
        MedicPanel.getLastNameField(medics).setText(lastName);
        MedicPanel.getFirstNameField(medics).setText(firstName);
        Dialogs.button(medics, "Salveaza").doClick();
    }

    /** Selects the last row of a table, the one added last */
    private Object selectLast(AbstractListPanel table) {
        // New rows are appended, so the last index holds the newest; the table must have at least
        // one row.
        int last = table.tm.data.size() - 1;
        // Clearing first leaves the new row as the only one selected.
        table.table.clearSelection();
        table.table.setRowSelectionInterval(last, last);
        return table.tm.data.get(last);
    }

    private void savePercent(String percent) {
        MediciProcentePanel.getPercentField(percents).setText(percent);
        Dialogs.button(percents, "Salveaza").doClick();
    }

    @Test
    public void medicIsAddedSelectedChangedAndDeleted() {
        int before = medicTable.tm.data.size();
        saveMedic("Popescu", "Ion");
        // Selecting a medic loads him into the fields, as the first-name check below shows.
        ComboItem medic = (ComboItem) selectLast(medicTable);
        assertEquals("Popescu Ion", medic.toString());
        assertEquals("Ion", MedicPanel.getFirstNameField(medics).getText());

        // Saving while a medic is selected changes him in place: the row count grows by one over
        // the whole test and the id stays the same.
        MedicPanel.getFirstNameField(medics).setText("Ionel");
        Dialogs.button(medics, "Salveaza").doClick();
        assertEquals(before + 1, medicTable.tm.data.size());
        ComboItem changed = (ComboItem) selectLast(medicTable);
        assertEquals(medic.id, changed.id);
        assertEquals("Popescu Ionel", changed.toString());

        // Sterge removes the selected medic, bringing the controller's list back to its first
        // size.
        Dialogs.button(medics, "Sterge").doClick();
        assertEquals(before, controller.getMedics().size());
    }

    @Test
    public void medicWithoutNameIsNotSaved() {
        int before = controller.getMedics().size();
        // An empty last name and a blank first name are both refused.
        saveMedic("", "Fara");
        saveMedic("Farunume", " ");
        assertEquals(before, controller.getMedics().size());
    }

    @Test
    public void failedInsertIsReportedAndRolledBack() throws Exception {
        int before = controller.getMedics().size();
        // A 600-character note makes the insert fail; the error is answered with OK.
        MedicPanel.getNotesField(medics).setText("x".repeat(600));
        // The save runs off the test thread's path through Dialogs.run, because the modal error
        // dialog would block it.
        String shown = Dialogs.run(() -> saveMedic("Lung", "Ion"),
                Dialogs.option(JOptionPane.OK_OPTION));
        assertTrue(shown.contains("too long"));
        // An unchanged count after the error shows that nothing of the failed insert was kept.
        assertEquals(before, controller.getMedics().size());
    }

    @Test
    public void percentIsSavedOncePerPairThenChangedAndDeleted() {
        saveMedic("Ionescu", "Maria");
        // the medic added on the other tab is offered without a restart
        JComboBox medicCombo = MediciProcentePanel.getMedicCombo(percents);
        // The medic saved on the other tab is the last item of this combo.
        medicCombo.setSelectedIndex(medicCombo.getItemCount() - 1);
        MediciProcentePanel.getSectionCombo(percents).setSelectedIndex(1);
        int before = percentTable.tm.data.size();
        // For the same medic and section, "12,5" adds a row, "15" replaces its value and "abc" is
        // refused, so the net result is one new row holding 15.0.
        savePercent("12,5");
        savePercent("15");
        savePercent("abc");
        assertEquals(before + 1, percentTable.tm.data.size());
        MediciPanelRecord record = (MediciPanelRecord) selectLast(percentTable);
        assertEquals("Ionescu Maria", record.medicName);
        assertEquals(15.0, record.percent, 0);

        // Moving the section away and then selecting the record shows that selecting it loads its
        // own section, "Analize", back into the combo.
        MediciProcentePanel.getSectionCombo(percents).setSelectedIndex(0);
        selectLast(percentTable);
        assertEquals("Analize", MediciProcentePanel.getSectionCombo(percents)
                .getSelectedItem().toString());
        // Saving with the record selected changes it in place, keeping its id.
        savePercent("20");
        MediciPanelRecord changed = (MediciPanelRecord) selectLast(percentTable);
        assertEquals(record.id, changed.id);
        assertEquals(20.0, changed.percent, 0);

        Dialogs.button(percents, "Sterge").doClick();
        assertEquals(before, controller.getPercentages().size());
    }
}
