/*
 * Table editing adapter for the appointment table, where any edit of a row books an appointment at
 * that row's time; the edited value itself is not read. setValue validates the panel's form and
 * resolves the person, either an existing client or a newly created one. It then computes the end
 * time from the duration and inserts the appointment and a link row in one transaction. Afterwards
 * it clears the notes and reloads the tables. getValue shows the slot time and an unchecked box.
 */
package unnamed;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import ro.atreides.clienti.ClientPersFizica;
import ro.atreides.nomenclatura.Categorie;
import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.ProgramPanel;
import ro.deversoft.utils.noarch.Validators;

final class ProgramTableEditor  implements EditableTable
{
	private ProgramPanelOwner  owner;

	/*default*/ ProgramTableEditor( ProgramPanelOwner  owner)
	{
		this.owner = owner;
	}

	@Override
	public  final  void  setValue(Object aValue, int rowIndex, int columnIndex, Vector  data)
	{
		ReservationRow  tableRec;
		ClientPersFizica  client;
		ClinicaController  controller;
		ClinicaDao  dao;
		String  s;
		String  notes;
		Timestamp  resDateTS;
		Timestamp  endTS;
		Date  newDate;
		int  duration;
		int  categoryId;
		int  locationId;
		int  personId;
		int  appointmentId;

		tableRec = (ReservationRow)data.elementAt( rowIndex);

		s = ProgramPanel.getDurationField( owner.panel).getText();
		// Validation stops at the first bad field and moves focus to it without saving. The
		// duration is checked first, and the first and last names are checked only when a new
		// client is entered.
		if ( !Validators.correctInteger( s))
		{
			ProgramPanel.getDurationField( owner.panel).requestFocus();
			return;
		}

		personId = -1;
		// With the box ticked, the id comes from the client selected in the combo; otherwise both
		// names must pass the check, and createClient adds the person before the appointment
		// insert.
		if ( ProgramPanel.getExistingClientCheck( owner.panel).isSelected())
		{
			client = (ClientPersFizica)ProgramPanel.getClientCombo( owner.panel).getSelectedItem();
			personId = client.getIdPersFizica();
		}
		else
		{
			if ( !Validators.correctString( ProgramPanel.getFirstNameField( owner.panel).getText().trim()))
			{
				ProgramPanel.getFirstNameField( owner.panel).requestFocus();
				return;
			}
			if ( !Validators.correctString( ProgramPanel.getLastNameField( owner.panel).getText().trim()))
			{
				ProgramPanel.getLastNameField( owner.panel).requestFocus();
				return;
			}
			personId = ProgramPanel.createClient( owner.panel);
		}

		duration = Integer.parseInt(s); 

		categoryId = ((Categorie)ProgramPanel.getCategoryCombo( owner.panel).getSelectedItem()).getId();

		locationId = ((ComboItem)ProgramPanel.getLocationCombo( owner.panel).getSelectedItem()).id;

		resDateTS = tableRec.time;
		// The duration text, for example "30", is parsed to 30 and added to the row's time through
		// DateUtils.addDuration to give endTS. The start, the duration and the end are all stored.
		newDate = DateUtils.addDuration(new Date(resDateTS.getTime()), duration);

		controller = ProgramPanel.getController( owner.panel);
		endTS = new Timestamp(newDate.getTime());
		notes = ProgramPanel.getNotesField( owner.panel).getText();

		// insert the appointment, then link the generated id to the selected item
		try
		{
			dao = controller.getDao();
			dao.insertAppointmentStmt.setInt(1, personId);
			dao.insertAppointmentStmt.setInt(2, locationId);
			dao.insertAppointmentStmt.setInt(3, categoryId);
			dao.insertAppointmentStmt.setTimestamp(4, resDateTS);
			dao.insertAppointmentStmt.setInt(5, duration);
			dao.insertAppointmentStmt.setTimestamp(6, endTS);
			dao.insertAppointmentStmt.setString(7, notes);
			dao.insertAppointmentStmt.execute();

			// The generated key is read before the link statement runs, so the link row points at
			// the new appointment. Both statements are committed together or rolled back together.
			appointmentId = controller.database.getGeneratedKey().getInt();

			dao = controller.getDao();
			dao.linkAppointmentStmt.setInt(1, appointmentId);
			dao.linkAppointmentStmt.setInt(2, locationId);
			dao.linkAppointmentStmt.execute();

			controller.database.commit();
			controller.notifyListeners(73);
		}
		catch ( SQLException  ex)
		{
			ErrorReporter.report( controller, ex);
			try
			{
				controller.database.rollback();
			}
			catch ( SQLException  ex2)
			{
				ErrorReporter.report( controller, ex2);
			}
		}
		finally
		{
			controller.database.release();
		}

		// These resets run whether or not the insert succeeded. The schedule table is emptied, and
		// the appointments are reloaded for the panel's date and medic id.
		ProgramPanel.getNotesField( owner.panel).setText("");

		ProgramPanel.getScheduleTable( owner.panel).setData( new Vector());

		ProgramPanel.getAppointmentTable( owner.panel).setData( ProgramPanel.getController( owner.panel).getAppointments( ProgramPanel.getDate( owner.panel), ProgramPanel.getMedicId( owner.panel)));

	}

	@Override
	public  final  boolean  isCellEditable(int rowIndex, int colIndex)
	{
		// Only the time column is read-only; every other column accepts edits.
		if ( colIndex == 0)
			return false;
		else
			return true;
	}

	@Override
	public  final  Object getValue(int rowIndex, int colIndex, Vector  data)
	{
		ReservationRow  tableRec;

		tableRec = (ReservationRow)data.elementAt( rowIndex);

		switch ( colIndex)
		{
			case 0:
				return DateFormats.timeFormat.format( tableRec.time);

			case 1:
				// Column 1 always starts unchecked; editing it triggers setValue.
				return new Boolean(false);

		}
		// Columns above 1 show null.
		return null;
	}
}
