/*
 * Table editing adapter for the doctor schedule grid. Column 0 shows the row label and is
 * read-only, and each later column maps to slot column-1 of the row. Cells show the slot as
 * start-end times, and edited text goes back through ScheduleRow.setSlot with the panel's current
 * doctor and location.
 */
package unnamed;

import java.sql.Time;
import java.util.Vector;

import javax.swing.JComponent;

import ro.atreides.restaurant.gui.clinica.ProgramMediciPanel;

public final class MediciTableEditor  implements EditableTable
{
	private ProgramMediciPanel  panel;
	private JComponent  component;

	public MediciTableEditor( ProgramMediciPanel  panel, JComponent  component)
	{
		this.panel = panel;
		this.component = component;
	}

	@Override
	public  final  void  setValue(Object aValue, int rowIndex, int columnIndex, Vector  data)
	{
		ScheduleRow  tableRec;

		tableRec = (ScheduleRow)data.elementAt( rowIndex);

		// When setSlot returns false, an error dialog is shown and no exception is raised.
		if ( !tableRec.setSlot( columnIndex-1, (String)aValue, ProgramMediciPanel.getDoctorId( panel), ProgramMediciPanel.getLocationId( panel)))
		{
			MessageDialogs.errorDialog(component, "Verificati datele", "Format incorect");
		}

	}

	@Override
	public  final  boolean  isCellEditable(int rowIndex, int colIndex)
	{
		if ( colIndex > 0)
			return true;
		else
			return false;
	}

	@Override
	public  final  Object getValue(int rowIndex, int colIndex, Vector  data)
	{
		ScheduleRow  tableRec;
		TimeSlot  slot;
		String  s;
		Time  start, end;

		tableRec = (ScheduleRow)data.elementAt( rowIndex);

		switch ( colIndex)
		{
			case 0:
				return tableRec.label;

			default:
				{
					slot = tableRec.slots[ colIndex-1];
					if ( slot != null)
					{
						start = slot.start;
						end = slot.end;
						// A slot with a missing start or end shows as an empty cell, the same as a
						// day with no slot.
						if ( start != null && end != null)
						{
							s = DateFormats.timeFormat.format( start);
							s += "-" + DateFormats.timeFormat.format( slot.end);

							return s;
						}
					}
					return "";
				}
		}
	}
}
