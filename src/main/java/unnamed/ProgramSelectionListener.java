/*
 * Handles a change in the doctor combo. It stores the selected item's id as the panel's medic id,
 * then refills the appointment table for the panel's date and that doctor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

public final class ProgramSelectionListener  implements ActionListener
{
	private ProgramPanel  panel;

	public ProgramSelectionListener( ProgramPanel  panel)
	{
		this.panel = panel;
	}

	@Override
	public  final  void actionPerformed(ActionEvent  e)
	{
		ComboItem  ci;

		ci = (ComboItem)ProgramPanel.getMedicCombo( panel).getSelectedItem();
		ProgramPanel.setMedicId( panel, ci.id);

		ProgramPanel.getAppointmentTable( panel).setData( ProgramPanel.getController( panel).getAppointments( ProgramPanel.getDate( panel), ProgramPanel.getMedicId( panel)));
	}
}
