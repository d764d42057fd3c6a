/*
 * Builds the appointment screen from three tables and a booking form. Choosing a medic runs
 * ProgramSelectionListener and SpecialtyChangeAction, and changing the date re-runs every medic
 * combo listener, so whatever they load is reloaded for the new date. The free-time cells come
 * from the EditableTable passed in. The medic and client combos are refilled on every controller
 * notification, and ProgramRefreshListener runs on each one too. setMedicId records the shown
 * medic and binds it into the shared link statement, and createClient adds a new client for a
 * booking. The lower list shows a chosen day's appointments when its button is pressed.
 */
package ro.atreides.restaurant.gui.clinica;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.utils.gui.table.AbstractListPanel;
import unnamed.AppointmentEntry;
import unnamed.ClinicaController;
import unnamed.EditableTable;
import unnamed.ErrorReporter;
import unnamed.ProgramListRefresher;
import unnamed.ProgramRefreshListener;
import unnamed.ProgramSelectionListener;
import unnamed.SpecialtyChangeAction;

/**
 * The appointments screen: a medic's appointments and free times on a date, the booking of a
 * free time, and the list of a day's appointments of every medic
 */
public final class ProgramPanel extends JPanel {
    /**
     * Shared by the per-medic table and the day list. Their order must match the array built in
     * getValue.
     */
    private static final String[] APPOINTMENT_COLUMNS = {"Ora", "Pacient", "Consultatie",
            "Specializare", "Medic"};

    private final ClinicaController controller;
    private final JComboBox medicCombo = new JComboBox();
    private final JSpinner dateSpinner = dateSpinner();
    private final JComboBox productCombo = new JComboBox();
    private final AbstractListPanel appointmentTable;
    private final AbstractListPanel scheduleTable;
    private final JTextField durationField = new JTextField("30", 5);
    private final JCheckBox existingClientCheck = new JCheckBox("Client existent");
    private final JComboBox clientCombo = new JComboBox();
    private final JTextField lastNameField = new JTextField(15);
    private final JTextField firstNameField = new JTextField(15);
    private final JComboBox categoryCombo;
    private final JComboBox locationCombo;
    private final JTextField notesField = new JTextField(15);
    private final JSpinner listDateSpinner = dateSpinner();
    private final AbstractListPanel listPanel;

    /** The medic whose appointments and free times are shown */
    private int medicId;

    /**
     * Creates the screen
     *
     * @param controller The clinic's controller
     * @param freeTimes  The cells of the free-time table, which book the ticked time
     */
    public ProgramPanel(ClinicaController controller, EditableTable freeTimes) {
        super(new BorderLayout());
        this.controller = controller;
        // One read-only cell source serves both appointment tables. Each table's model passes in
        // its own row vector, so the two can show different rows.
        EditableTable appointments = new EditableTable() {
            // Edits are ignored, because isCellEditable makes no cell editable.
            public void setValue(Object value, int row, int col, Vector ds) {
            }

            public boolean isCellEditable(int row, int col) {
                return false;
            }

            public Object getValue(int row, int col, Vector ds) {
                AppointmentEntry a = (AppointmentEntry) ds.elementAt(row);
                // Builds all five values and picks the one at col, so col 0 is the hour and col 4
                // the medic name, matching APPOINTMENT_COLUMNS.
                return new String[]{a.hour, a.patient, a.consultation, a.specialty,
                        a.medicName}[col];
            }
        };
        appointmentTable = new AbstractListPanel(APPOINTMENT_COLUMNS, appointments, null);
        // Two columns: a free time and the cell used to book it. If that column holds Boolean
        // values, the model's getColumnClass shows them as check boxes.
        scheduleTable = new AbstractListPanel(new String[]{"Ora libera", "Programeaza"},
                freeTimes, null);
        listPanel = new AbstractListPanel(APPOINTMENT_COLUMNS, appointments, null);
        categoryCombo = new JComboBox(controller.getCategories());
        locationCombo = new JComboBox(controller.getLocations());

        // Run once now so the first view is filled, then registered to run again on each
        // controller notification.
        ProgramRefreshListener products = new ProgramRefreshListener(this);
        products.refresh();
        controller.addListener(products);
        // These fills happen before any action listener is added to the combos, so they trigger
        // none.
        fillCombo(medicCombo, controller.getMedics());
        fillCombo(clientCombo, controller.getClients());
        controller.addListener(() -> {
            fillCombo(medicCombo, controller.getMedics());
            fillCombo(clientCombo, controller.getClients());
        });
        medicCombo.addActionListener(new ProgramSelectionListener(this));
        medicCombo.addActionListener(new SpecialtyChangeAction(this));
        // Re-runs every medic combo listener with a null event, so each of them must accept null.
        // When no medic is chosen, nothing runs.
        dateSpinner.addChangeListener(e -> {
            if (medicCombo.getSelectedItem() != null) {
                for (ActionListener l : medicCombo.getActionListeners()) {
                    l.actionPerformed(null);
                }
            }
        });

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Medic"));
        top.add(medicCombo);
        top.add(new JLabel("Data"));
        top.add(dateSpinner);
        top.add(new JLabel("Serviciu"));
        top.add(productCombo);
        add(top, BorderLayout.NORTH);

        // One row of two cells: appointments on the left, free times on the right.
        JPanel tables = new JPanel(new GridLayout(1, 2));
        tables.add(appointmentTable);
        tables.add(scheduleTable);
        add(tables, BorderLayout.CENTER);

        JPanel booking = new JPanel(new GridLayout(0, 2));
        MedicPanel.addField(booking, "Durata (minute)", durationField);
        MedicPanel.addField(booking, "", existingClientCheck);
        MedicPanel.addField(booking, "Client", clientCombo);
        MedicPanel.addField(booking, "Nume client nou", lastNameField);
        MedicPanel.addField(booking, "Prenume client nou", firstNameField);
        MedicPanel.addField(booking, "Categorie", categoryCombo);
        MedicPanel.addField(booking, "Locatie", locationCombo);
        MedicPanel.addField(booking, "Observatii", notesField);
        JPanel east = new JPanel(new BorderLayout());
        east.add(booking, BorderLayout.NORTH);
        add(east, BorderLayout.EAST);

        JPanel day = new JPanel(new FlowLayout(FlowLayout.LEFT));
        day.add(new JLabel("Programarile zilei"));
        day.add(listDateSpinner);
        JButton show = new JButton("Afiseaza");
        // listeners run last added first: the list is filled, then shown
        show.addActionListener(e -> listPanel.setData(listPanel.tm.data));
        show.addActionListener(new ProgramListRefresher(this));
        day.add(show);
        JPanel south = new JPanel(new BorderLayout());
        south.add(day, BorderLayout.NORTH);
        south.add(listPanel, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);

        // The first fill ran before the listeners were attached. A JComboBox fires its action
        // listeners on every selection call, even for the item already selected, so this runs them
        // once for the first medic.
        if (medicCombo.getItemCount() > 0) {
            medicCombo.setSelectedIndex(0);
        }
    }

    /**
     * Builds both date spinners. The editor shows and parses dates as day.month.year.
     */
    private static JSpinner dateSpinner() {
        JSpinner spinner = new JSpinner(new SpinnerDateModel());
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd.MM.yyyy"));
        return spinner;
    }

    /**
     * Puts other items in a combo, keeping the selected one where it is still listed; a combo
     * that already shows the same items is left as it is
     */
    public static void fillCombo(JComboBox combo, Vector items) {
        // Items count as the same when the sizes match and each position shows equal text. For
        // example, a combo showing [A, B] given [A, B] returns early, while [A, B, C] rebuilds the
        // model.
        boolean same = combo.getItemCount() == items.size();
        for (int i = 0; same && i < items.size(); i++) {
            same = String.valueOf(combo.getItemAt(i)).equals(String.valueOf(items.get(i)));
        }
        // Returning early avoids replacing the model, which would reselect and so fire the combo's
        // action listeners even though nothing changed.
        if (same) {
            return;
        }
        // The old selection is kept and restored by its text. If it is no longer listed, the first
        // item stays selected, because DefaultComboBoxModel selects it when given a non-empty
        // list.
        Object selected = combo.getSelectedItem();
        combo.setModel(new DefaultComboBoxModel(items));
        selectByName(combo, String.valueOf(selected));
    }

    /** Selects the item of a combo that shows the given text, if there is one */
    static void selectByName(JComboBox combo, String name) {
        // There is no break, so with repeated texts the last match ends up selected, and each
        // match fires the combo's action listeners.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).equals(name)) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Adds a new client from the name fields, in the booking's transaction
     *
     * @return the new client's id, or -1 when it could not be added
     */
    public static int createClient(ProgramPanel panel) {
        try {
            ClinicaDao dao = panel.controller.getDao();
            // Names are trimmed before binding; parameter 1 is the last name and 2 the first name.
            dao.insertClient.setString(1, panel.lastNameField.getText().trim());
            dao.insertClient.setString(2, panel.firstNameField.getText().trim());
            dao.insertClient.execute();
            // The id of the row just inserted is read through the controller's database helper
            // right after execute.
            return panel.controller.database.getGeneratedKey().getInt();
        } catch (SQLException ex) {
            // Failures are reported through the controller and -1 is returned, so a caller must
            // check for -1 before using the id.
            ErrorReporter.report(panel.controller, ex);
            return -1;
        }
    }

    /** Makes a medic the one shown, and the one a booking goes to */
    public static void setMedicId(ProgramPanel panel, int medicId) {
        // The field is set before binding, so it changes even when binding fails. The bound value
        // stays on the shared statement for every later linkAppointmentStmt execution until the
        // next call.
        panel.medicId = medicId;
        try {
            panel.controller.getDao().linkAppointmentStmt.setInt(3, medicId);
        } catch (SQLException ex) {
            ErrorReporter.report(panel.controller, ex);
        }
    }

    public static int getMedicId(ProgramPanel panel) {
        return panel.medicId;
    }

    public static ClinicaController getController(ProgramPanel panel) {
        return panel.controller;
    }

    public static JComboBox getMedicCombo(ProgramPanel panel) {
        return panel.medicCombo;
    }

    public static Date getDate(ProgramPanel panel) {
        // The spinner uses a SpinnerDateModel, so its value is a Date.
        return (Date) panel.dateSpinner.getValue();
    }

    public static Date getCurrentDay(ProgramPanel panel) {
        // The same value as getDate: the date chosen for the medic's tables.
        return getDate(panel);
    }

    public static Date getSelectedDate(ProgramPanel panel) {
        // The lower list's own date, separate from the medic date at the top.
        return (Date) panel.listDateSpinner.getValue();
    }

    public static JComboBox getProductCombo(ProgramPanel panel) {
        return panel.productCombo;
    }

    public static AbstractListPanel getAppointmentTable(ProgramPanel panel) {
        return panel.appointmentTable;
    }

    public static AbstractListPanel getScheduleTable(ProgramPanel panel) {
        return panel.scheduleTable;
    }

    public static AbstractListPanel getListPanel(ProgramPanel panel) {
        return panel.listPanel;
    }

    public static JTextField getDurationField(ProgramPanel panel) {
        return panel.durationField;
    }

    public static JCheckBox getExistingClientCheck(ProgramPanel panel) {
        return panel.existingClientCheck;
    }

    public static JComboBox getClientCombo(ProgramPanel panel) {
        return panel.clientCombo;
    }

    public static JTextField getLastNameField(ProgramPanel panel) {
        return panel.lastNameField;
    }

    public static JTextField getFirstNameField(ProgramPanel panel) {
        return panel.firstNameField;
    }

    public static JComboBox getCategoryCombo(ProgramPanel panel) {
        return panel.categoryCombo;
    }

    public static JComboBox getLocationCombo(ProgramPanel panel) {
        return panel.locationCombo;
    }

    public static JTextField getNotesField(ProgramPanel panel) {
        return panel.notesField;
    }
}
