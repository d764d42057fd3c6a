/*
 * Reloads the appointment list on action. The panel's selected date is formatted with
 * DateFormats.dateFormat and passed, along with the list model's data vector, to
 * ClinicaController.loadAppointments.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

public final class ProgramListRefresher  implements ActionListener
{
	private ProgramPanel  panel;

	public ProgramListRefresher( ProgramPanel  panel)
	{
		this.panel = panel;
	}

	@Override
	public  final  void  actionPerformed(ActionEvent  e)
	{
		ClinicaController.getInstance();
		ClinicaController.loadAppointments( ProgramPanel.getListPanel( panel).tm.data, DateFormats.dateFormat.format( ProgramPanel.getSelectedDate( panel)));
	}
}
