/*
 * Builds the medic editing screen: seven labelled inputs with save and delete buttons, above a
 * table of the controller's medics. The panel owns the form state and exposes it through static
 * getters that take the panel, and that is how the save, delete and selection handler objects
 * built with this panel reach it. currentMedic is the state they share. showMedic sets it and
 * fills the form, resetSelection clears it together with the table selection, and clearFields only
 * empties the text inputs.
 */
package ro.atreides.restaurant.gui.clinica;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.atreides.utils.gui.table.AbstractListPanel;
import unnamed.ClinicaController;
import unnamed.ComboItem;
import unnamed.DeleteMedicAction;
import unnamed.EditableTable;
import unnamed.MedicSelectionHandler;
import unnamed.SaveMedicAction;
import unnamed.SpecialtyItem;

/** The screen where the medics are added, changed and deleted */
public final class MedicPanel extends JPanel {
    private final ClinicaController controller;
    private final JTextField lastNameField = new JTextField(20);
    private final JTextField firstNameField = new JTextField(20);
    /**
     * Built from the controller's specialties. showMedic casts each entry to SpecialtyItem, so
     * every item must be one.
     */
    private final JComboBox specialtyCombo;
    private final JTextField addressField = new JTextField(20);
    private final JTextField phoneField = new JTextField(20);
    private final JTextField infoField = new JTextField(20);
    private final JTextField notesField = new JTextField(20);
    private final AbstractListPanel medicTable;

    /** The medic selected in the table, or null when a new one is typed in */
    private ComboItem currentMedic;

    /** Creates the screen */
    public MedicPanel(ClinicaController controller, EditableTable model) {
        super(new BorderLayout());
        this.controller = controller;
        // The specialties are read once here. This screen registers no controller listener, so
        // later changes to that list never reach the combo.
        specialtyCombo = new JComboBox(controller.getSpecialties());

        // Zero rows means as many rows as needed in two columns, so each addField call fills one
        // label-and-field row, in call order.
        JPanel fields = new JPanel(new GridLayout(0, 2));
        addField(fields, "Nume", lastNameField);
        addField(fields, "Prenume", firstNameField);
        addField(fields, "Specializare", specialtyCombo);
        addField(fields, "Adresa", addressField);
        addField(fields, "Telefon", phoneField);
        addField(fields, "Info", infoField);
        addField(fields, "Observatii", notesField);

        JPanel buttons = new JPanel(new FlowLayout());
        JButton save = new JButton("Salveaza");
        save.addActionListener(new SaveMedicAction(this));
        buttons.add(save);
        JButton delete = new JButton("Sterge");
        delete.addActionListener(new DeleteMedicAction(this));
        buttons.add(delete);

        JPanel form = new JPanel(new BorderLayout());
        form.add(fields, BorderLayout.CENTER);
        form.add(buttons, BorderLayout.SOUTH);
        add(form, BorderLayout.NORTH);

        // Seven titles, one per form input. The given model supplies the cell values, and the
        // handler receives the selected row's object once a selection stops adjusting.
        medicTable = new AbstractListPanel(new String[]{"Nume", "Prenume", "Specializare",
                "Adresa", "Telefon", "Info", "Observatii"}, model, new MedicSelectionHandler(this));
        medicTable.setData(controller.getMedics());
        add(medicTable, BorderLayout.CENTER);
    }

    /** Adds a labelled field to a form */
    static void addField(JPanel form, String label, java.awt.Component field) {
        // The other clinic screens also use this. The label must go in before its field so that
        // both land on the same row of a two-column grid.
        form.add(new JLabel(label));
        form.add(field);
    }

    public static ClinicaController getController(MedicPanel panel) {
        return panel.controller;
    }

    public static ComboItem getCurrentMedic(MedicPanel panel) {
        return panel.currentMedic;
    }

    public static AbstractListPanel getMedicTable(MedicPanel panel) {
        return panel.medicTable;
    }

    public static JTextField getLastNameField(MedicPanel panel) {
        return panel.lastNameField;
    }

    public static JTextField getFirstNameField(MedicPanel panel) {
        return panel.firstNameField;
    }

    public static JComboBox getSpecialtyCombo(MedicPanel panel) {
        return panel.specialtyCombo;
    }

    public static JTextField getAddressField(MedicPanel panel) {
        return panel.addressField;
    }

    public static JTextField getPhoneField(MedicPanel panel) {
        return panel.phoneField;
    }

    public static JTextField getInfoField(MedicPanel panel) {
        return panel.infoField;
    }

    public static JTextField getNotesField(MedicPanel panel) {
        return panel.notesField;
    }

    /** Makes a medic the selected one and shows it in the fields */
    public static void showMedic(MedicPanel panel, ComboItem item) {
        panel.currentMedic = item;
        panel.lastNameField.setText(item.lastName);
        panel.firstNameField.setText(item.firstName);
        // Looks for the item whose id equals the medic's specialtyId. There is no break, so with
        // repeated ids the last one wins, and with no match the combo keeps its previous choice.
        for (int i = 0; i < panel.specialtyCombo.getItemCount(); i++) {
            if (((SpecialtyItem) panel.specialtyCombo.getItemAt(i)).id == item.specialtyId) {
                panel.specialtyCombo.setSelectedIndex(i);
            }
        }
        panel.addressField.setText(item.address);
        panel.phoneField.setText(item.phone);
        panel.infoField.setText(item.info);
        panel.notesField.setText(item.notes);
    }

    /** Empties the fields */
    public static void clearFields(MedicPanel panel) {
        // Only the text inputs are emptied; the specialty choice and currentMedic stay. Pair this
        // with resetSelection to start a new medic.
        panel.lastNameField.setText("");
        panel.firstNameField.setText("");
        panel.addressField.setText("");
        panel.phoneField.setText("");
        panel.infoField.setText("");
        panel.notesField.setText("");
    }

    /** Forgets the selected medic, so that the next save adds a new one */
    public static void resetSelection(MedicPanel panel) {
        panel.currentMedic = null;
        // After clearing, getSelectedRow is -1, so AbstractListPanel's listener passes no row to
        // the selection handler.
        panel.medicTable.table.clearSelection();
    }
}
