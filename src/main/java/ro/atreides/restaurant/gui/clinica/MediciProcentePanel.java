/*
 * Builds the percentage screen: medic and section combos, a percent input, and save and delete
 * buttons, above a table of the controller's percentage rows. The medic combo is refilled through
 * fillCombo each time the controller notifies its listeners, while the section list is fixed when
 * the screen is built. A selected table row reaches the panel through MediciPanelRefresher.
 * applyRecord makes a record current and copies it into the form, and resetSelection drops it
 * again.
 */
package ro.atreides.restaurant.gui.clinica;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.atreides.utils.gui.table.AbstractListPanel;
import unnamed.ClinicaController;
import unnamed.DeleteProcentAction;
import unnamed.EditableTable;
import unnamed.MediciPanelRecord;
import unnamed.MediciPanelRefresher;
import unnamed.SaveProcentAction;

/** The screen where the medics' percentages per section are kept */
public final class MediciProcentePanel extends JPanel {
    private final ClinicaController controller;
    private final JComboBox medicCombo = new JComboBox();
    private final JComboBox sectionCombo;
    private final JTextField percentField = new JTextField(10);
    private final AbstractListPanel recordTable;

    /** The percentage selected in the table, or null when a new one is typed in */
    private MediciPanelRecord currentRecord;

    /** Creates the screen */
    public MediciProcentePanel(ClinicaController controller, EditableTable model) {
        super(new BorderLayout());
        this.controller = controller;
        ProgramPanel.fillCombo(medicCombo, controller.getMedics());
        // fillCombo leaves the combo untouched when the medic names have not changed. Otherwise it
        // keeps the chosen medic if that medic is still listed.
        controller.addListener(() -> ProgramPanel.fillCombo(medicCombo, controller.getMedics()));
        // Read once; no listener refreshes the sections later.
        sectionCombo = new JComboBox(controller.getSections());

        JPanel fields = new JPanel(new GridLayout(0, 2));
        MedicPanel.addField(fields, "Medic", medicCombo);
        MedicPanel.addField(fields, "Sectie", sectionCombo);
        MedicPanel.addField(fields, "Procent", percentField);

        JPanel buttons = new JPanel(new FlowLayout());
        JButton save = new JButton("Salveaza");
        save.addActionListener(new SaveProcentAction(this));
        buttons.add(save);
        JButton delete = new JButton("Sterge");
        delete.addActionListener(new DeleteProcentAction(this));
        buttons.add(delete);

        JPanel form = new JPanel(new BorderLayout());
        form.add(fields, BorderLayout.CENTER);
        form.add(buttons, BorderLayout.SOUTH);
        add(form, BorderLayout.NORTH);

        recordTable = new AbstractListPanel(new String[]{"Medic", "Sectie", "Procent"}, model,
                new MediciPanelRefresher(this));
        recordTable.setData(controller.getPercentages());
        add(recordTable, BorderLayout.CENTER);
    }

    public static ClinicaController getController(MediciProcentePanel panel) {
        return panel.controller;
    }

    public static MediciPanelRecord getCurrentRecord(MediciProcentePanel panel) {
        return panel.currentRecord;
    }

    public static AbstractListPanel getRecordTable(MediciProcentePanel panel) {
        return panel.recordTable;
    }

    public static JComboBox getMedicCombo(MediciProcentePanel panel) {
        return panel.medicCombo;
    }

    public static JComboBox getSectionCombo(MediciProcentePanel panel) {
        return panel.sectionCombo;
    }

    public static JTextField getPercentField(MediciProcentePanel panel) {
        return panel.percentField;
    }

    /** Makes a percentage the selected one and shows it in the fields */
    public static void applyRecord(MediciProcentePanel panel, MediciPanelRecord record) {
        panel.currentRecord = record;
        // Both combos are matched by displayed text, not by id. A name that is no longer listed
        // leaves the earlier choice, and with two equal names the last one is chosen.
        ProgramPanel.selectByName(panel.medicCombo, record.medicName);
        ProgramPanel.selectByName(panel.sectionCombo, record.sectionName);
        // Concatenating with an empty string turns the percent, whatever its numeric type, into
        // its text form for the field.
        panel.percentField.setText("" + record.percent);
    }

    /** Empties the percent field */
    public static void clearFields(MediciProcentePanel panel) {
        // The combos keep their choice, so the next entry starts from the same medic and section.
        panel.percentField.setText("");
    }

    /** Forgets the selected percentage, so that the next save goes by medic and section */
    public static void resetSelection(MediciProcentePanel panel) {
        panel.currentRecord = null;
        // Once the selection is cleared, the table listener has no row to pass on, so clearing
        // does not re-apply a record.
        panel.recordTable.table.clearSelection();
    }
}
