package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/**
 * Handles the action taken when the user changes the selection in the combo box
 */
public final class SpecialtyChangeAction implements ActionListener {
    /**
     * The program panel being managed
     */
    private ProgramPanel panel;

    /**
     * Creates a new instance of the SpecialtyChangeAction class
     *
     * @param panel The program panel being managed
     */
    public SpecialtyChangeAction(ProgramPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ComboItem medicItem =
                (ComboItem) ProgramPanel.getMedicCombo(panel).getSelectedItem();
        // A null selection would fail here before the day check.
        int medicId = medicItem.id;

        // Without a current day there is no schedule to load, so the table is left unchanged.
        if (ProgramPanel.getCurrentDay(panel) != null) {
            ProgramPanel.getScheduleTable(panel).setData(
                    ProgramPanel.getController(panel).getSchedule(ProgramPanel.getCurrentDay(panel), medicId));
        }
    }
}
