/*
 * Builds the weekly schedule screen for one medic at one location. Picking either a medic or a
 * location runs the same loader, which asks the controller for that pair's schedule rows and puts
 * them in the grid. The grid's cells are read and written through MediciTableEditor, and the save
 * button hands the panel to MediciScheduleSaver. The static getters expose the grid model and the
 * chosen ids.
 */
package ro.atreides.restaurant.gui.clinica;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ro.atreides.utils.gui.table.AbstractListPanel;
import unnamed.ClinicaController;
import unnamed.ComboItem;
import unnamed.MediciScheduleSaver;
import unnamed.MediciTableEditor;

/** The screen where a medic's weekly schedule at a location is typed in */
public final class ProgramMediciPanel extends JPanel {
    private final ClinicaController controller;
    private final JComboBox medicCombo = new JComboBox();
    private final JComboBox locationCombo;
    private final AbstractListPanel grid;

    /** Creates the screen; choosing a medic or a location shows that medic's schedule there */
    public ProgramMediciPanel(ClinicaController controller) {
        super(new BorderLayout());
        this.controller = controller;
        ProgramPanel.fillCombo(medicCombo, controller.getMedics());
        // The medic list follows controller notifications, and fillCombo keeps the chosen medic
        // when it is still listed.
        controller.addListener(() -> ProgramPanel.fillCombo(medicCombo,
                controller.getMedics()));
        locationCombo = new JComboBox(controller.getLocations());
        // An untitled first column followed by one column per weekday. The editor receives the
        // panel in both of its arguments, and no selection callback is set.
        grid = new AbstractListPanel(new String[]{"", "Luni", "Marti", "Miercuri", "Joi",
                "Vineri", "Sambata", "Duminica"}, new MediciTableEditor(this, this), null);

        // getDoctorId gives 0 when no medic is chosen, and that 0 is what the controller then
        // receives together with the location id.
        ActionListener load = e -> grid.setData(controller.getScheduleRows(getDoctorId(this),
                getLocationId(this)));
        medicCombo.addActionListener(load);
        locationCombo.addActionListener(load);
        // Run once with a null event, which the loader ignores, so the grid shows the initial
        // medic and location before the user chooses anything.
        load.actionPerformed(null);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Medic"));
        top.add(medicCombo);
        top.add(new JLabel("Locatie"));
        top.add(locationCombo);
        JButton save = new JButton("Salveaza");
        save.addActionListener(new MediciScheduleSaver(this));
        top.add(save);
        add(top, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    public static ClinicaController getController(ProgramMediciPanel panel) {
        return panel.controller;
    }

    public static AbstractListPanel.Model getTableModel(ProgramMediciPanel panel) {
        return panel.grid.tm;
    }

    /** Gets the chosen medic's id, or 0 when there is no medic */
    public static int getDoctorId(ProgramMediciPanel panel) {
        Object medic = panel.medicCombo.getSelectedItem();
        return medic == null ? 0 : ((ComboItem) medic).id;
    }

    public static int getLocationId(ProgramMediciPanel panel) {
        // Unlike getDoctorId there is no null check here, so a location must be selected whenever
        // this is called.
        return ((ComboItem) panel.locationCombo.getSelectedItem()).id;
    }
}
