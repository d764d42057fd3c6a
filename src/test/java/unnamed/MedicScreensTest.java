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

/**
 * The medic and percentage screens, used through their buttons and tables
 */
public class MedicScreensTest {
    private final ClinicaController controller = ClinicaController.getInstance();
    private final JTabbedPane tabs = Main.createTabs(controller);
    private final MedicPanel medics = (MedicPanel) tabs.getComponentAt(0);
    private final MediciProcentePanel percents = (MediciProcentePanel) tabs.getComponentAt(1);

    private ComboItem saveMedic(String lastName, String firstName) {
        MedicPanel.getLastNameField(medics).setText(lastName);
        MedicPanel.getFirstNameField(medics).setText(firstName);
        MedicPanel.getPhoneField(medics).setText("0722");
        Dialogs.button(medics, "Salveaza").doClick();
        return findMedic(lastName);
    }

    private ComboItem findMedic(String lastName) {
        for (Object o : controller.getMedics()) {
            if (((ComboItem) o).lastName.equals(lastName)) {
                return (ComboItem) o;
            }
        }
        return null;
    }

    private int rowOf(Vector rows, Object item) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).toString().equals(item.toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void medicIsAddedSelectedChangedAndDeleted() {
        ComboItem medic = saveMedic("Popescu", "Ion");
        Vector rows = MedicPanel.getMedicTable(medics).tm.data;
        int row = rowOf(rows, medic);
        assertTrue(row >= 0);

        MedicPanel.getMedicTable(medics).table.setRowSelectionInterval(row, row);
        assertEquals("Ion", MedicPanel.getFirstNameField(medics).getText());
        assertEquals("0722", MedicPanel.getPhoneField(medics).getText());
        MedicPanel.getFirstNameField(medics).setText("Ionel");
        Dialogs.button(medics, "Salveaza").doClick();
        assertEquals(rows.size(), MedicPanel.getMedicTable(medics).tm.data.size());
        assertEquals("Ionel", findMedic("Popescu").firstName);
        assertEquals(medic.id, findMedic("Popescu").id);

        rows = MedicPanel.getMedicTable(medics).tm.data;
        row = rowOf(rows, findMedic("Popescu"));
        MedicPanel.getMedicTable(medics).table.setRowSelectionInterval(row, row);
        Dialogs.button(medics, "Sterge").doClick();
        assertEquals(null, findMedic("Popescu"));
        assertEquals(rows.size() - 1, MedicPanel.getMedicTable(medics).tm.data.size());
    }

    @Test
    public void medicWithoutNameIsNotSaved() {
        int before = controller.getMedics().size();
        saveMedic("", "Fara");
        saveMedic("Farunume", " ");
        assertEquals(before, controller.getMedics().size());
    }

    @Test
    public void failedInsertIsRolledBackAndReported() throws Exception {
        int before = controller.getMedics().size();
        MedicPanel.getLastNameField(medics).setText("Lung");
        MedicPanel.getFirstNameField(medics).setText("Ion");
        MedicPanel.getNotesField(medics).setText("x".repeat(600));
        String shown = Dialogs.run(() -> Dialogs.button(medics, "Salveaza").doClick(),
                Dialogs.option(JOptionPane.OK_OPTION));
        assertTrue(shown.length() > 0);
        assertEquals(before, controller.getMedics().size());
    }

    @Test
    public void percentIsInsertedOncePerPairThenChangedAndDeleted() {
        ComboItem medic = saveMedic("Ionescu", "Maria");
        JComboBox medicCombo = MediciProcentePanel.getMedicCombo(percents);
        // the medic added on the other tab is offered without a restart
        medicCombo.setSelectedIndex(rowOf(medicComboItems(medicCombo), medic));
        MediciProcentePanel.getSectionCombo(percents).setSelectedIndex(1);
        int before = controller.getPercentages().size();

        MediciProcentePanel.getPercentField(percents).setText("12,5");
        Dialogs.button(percents, "Salveaza").doClick();
        MediciProcentePanel.getPercentField(percents).setText("15");
        Dialogs.button(percents, "Salveaza").doClick();
        MediciProcentePanel.getPercentField(percents).setText("abc");
        Dialogs.button(percents, "Salveaza").doClick();
        Vector rows = MediciProcentePanel.getRecordTable(percents).tm.data;
        assertEquals(before + 1, rows.size());
        MediciPanelRecord record = (MediciPanelRecord) rows.lastElement();
        assertEquals(15.0, record.percent, 0);

        MediciProcentePanel.getSectionCombo(percents).setSelectedIndex(0);
        MediciProcentePanel.getRecordTable(percents).table.setRowSelectionInterval(
                rows.size() - 1, rows.size() - 1);
        assertEquals("Analize", MediciProcentePanel.getSectionCombo(percents)
                .getSelectedItem().toString());
        MediciProcentePanel.getPercentField(percents).setText("20");
        Dialogs.button(percents, "Salveaza").doClick();
        rows = MediciProcentePanel.getRecordTable(percents).tm.data;
        assertEquals(20.0, ((MediciPanelRecord) rows.lastElement()).percent, 0);
        assertEquals(record.id, ((MediciPanelRecord) rows.lastElement()).id);

        MediciProcentePanel.getRecordTable(percents).table.setRowSelectionInterval(
                rows.size() - 1, rows.size() - 1);
        Dialogs.button(percents, "Sterge").doClick();
        assertEquals(before, controller.getPercentages().size());
    }

    private Vector medicComboItems(JComboBox combo) {
        Vector items = new Vector();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add(combo.getItemAt(i));
        }
        return items;
    }
}
