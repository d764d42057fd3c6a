/*
 * Writes each row of the doctor schedule table to the database when the action fires, one
 * transaction per row. Each day slot in the row is updated or inserted, a fresh slot is created
 * first for any missing day, and new keys are copied into the slots after the commit. On
 * SQLException the row is rolled back and the loop moves on to the next row. The connection is
 * released after every row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.Vector;

import ro.atreides.restaurant.clinicabase.ClinicaDao;
import ro.atreides.restaurant.gui.clinica.ProgramMediciPanel;

public final class MediciScheduleSaver  implements ActionListener
{
	private ProgramMediciPanel  panel;

	public MediciScheduleSaver( ProgramMediciPanel  panel)
	{
		this.panel = panel;
	}

	@Override
	public  final  void actionPerformed(ActionEvent  e)
	{
		ClinicaController  controller;
		ClinicaDao  dao;
		Time  start, end;
		TimeSlot  rec;
		TimeSlot[]  slots;
		int[]  newIds;
		int  doctorId, locationId;

		for ( ScheduleRow  tableRec : (Vector<ScheduleRow>)ProgramMediciPanel.getTableModel( panel).data)
		{
			controller = ProgramMediciPanel.getController( panel);

			doctorId = ProgramMediciPanel.getDoctorId( panel);

			locationId = ProgramMediciPanel.getLocationId( panel);

			try
			{
				slots = tableRec.slots;
				// Holds the keys of inserted slots, indexed by slot position; zero marks a slot
				// that was updated.
				newIds = new int[ slots.length];
				for ( int i = 0;  i < slots.length;  i++)
				{
					rec = slots[ i];
					// A null day gets a new slot for the current doctor and location, with day set
					// to index + 1 (index 0 gives day 1), and the slot is stored back into the
					// row.
					if ( rec == null)
					{
						rec = new TimeSlot();
						rec.doctorId = doctorId;
						rec.locationId = locationId;
						rec.day = i + 1;
						slots[ i] = rec;
					}

					start = rec.start;
					end = rec.end;

					// slots that already have an id are updated, the others are inserted
					if ( rec.id > 0)
					{
						dao = controller.getDao();
						if ( start != null)
							dao.updateScheduleStmt.setTime(1, start);
						else
							dao.updateScheduleStmt.setNull(1, Types.TIME);
						if ( end != null)
							dao.updateScheduleStmt.setTime(2, end);
						else
							dao.updateScheduleStmt.setNull(2, Types.TIME);
						dao.updateScheduleStmt.setInt(3, rec.id);
						dao.updateScheduleStmt.execute();
					}
					else
					{
						dao = controller.getDao();
						// Parameter 1 is the table row's id, which ties the new slot to its row.
						dao.insertScheduleStmt.setInt(1, tableRec.id);
						if ( start != null)
							dao.insertScheduleStmt.setTime(2, start);
						else
							dao.insertScheduleStmt.setNull(2, Types.TIME);
						if ( end != null)
							dao.insertScheduleStmt.setTime(3, end);
						else
							dao.insertScheduleStmt.setNull(3, Types.TIME);
						dao.insertScheduleStmt.setInt(4, rec.day);
						dao.insertScheduleStmt.setInt(5, rec.doctorId);
						dao.insertScheduleStmt.setInt(6, rec.locationId);
						dao.insertScheduleStmt.execute();
						// The generated key is stored after the commit, so a second save of the
						// same row updates instead of inserting again.
						newIds[ i] = controller.database.getGeneratedKey().getInt();
					}
				}
				// If the commit fails, no ids are copied, so those slots are inserted again on the
				// next save.
				controller.database.commit();
				for ( int i = 0;  i < slots.length;  i++)
					if ( newIds[ i] > 0)
						slots[ i].id = newIds[ i];
				controller.notifyListeners(73);
			}
			catch ( SQLException  ex)
			{
				// A rollback that fails is reported as well.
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
		}
	}
}
