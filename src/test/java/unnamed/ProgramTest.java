/*
 * Tests the appointments tab (index 3) with a new medic for each test who works today from 08:00
 * to 10:00. Those two hours give four free times: 08:00, 08:30, 09:00 and 09:30. book fills the
 * patient fields and ticks the first free time. menuItem finds the ProgramContext among the
 * table's mouse listeners and builds its menu for a given row, without a real right click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.Test;

import ro.atreides.restaurant.gui.clinica.ProgramMediciPanel;
import ro.atreides.restaurant.gui.clinica.ProgramPanel;
import ro.atreides.utils.gui.table.AbstractListPanel;

/** The appointments screen: booking a free time, the day list and the appointment popup */
public class ProgramTest {
    private final ClinicaController controller = ClinicaController.getInstance();
    private final JTabbedPane tabs = Main.createTabs(controller);
    private final ProgramPanel panel = (ProgramPanel) tabs.getComponentAt(3);
    private final AbstractListPanel freeTimes = ProgramPanel.getScheduleTable(panel);
    private final AbstractListPanel appointments = ProgramPanel.getAppointmentTable(panel);

    /** A new medic who works today from 08:00 to 10:00, chosen on the appointments screen */
    @Before
    public void medicWorkingToday() {
        // nanoTime keeps the medic's name different across tests on the shared database.
        ScheduleTest.addMedic(tabs, "Medic" + System.nanoTime());
        ProgramMediciPanel schedule = (ProgramMediciPanel) tabs.getComponentAt(2);
        // The grid column is the day of the week, 1 for Monday to 7 for Sunday, as
        // getDayOfWeek().getValue() gives.
        ProgramMediciPanel.getTableModel(schedule).setValueAt("08:00-10:00", 0,
                LocalDate.now().getDayOfWeek().getValue());
        Dialogs.button(schedule, "Salveaza").doClick();
        JComboBox medicCombo = ProgramPanel.getMedicCombo(panel);
        // The medic just added is the combo's last item.
        medicCombo.setSelectedIndex(medicCombo.getItemCount() - 1);
    }

    private void book(String duration, String lastName) {
        ProgramPanel.getDurationField(panel).setText(duration);
        ProgramPanel.getLastNameField(panel).setText(lastName);
        ProgramPanel.getFirstNameField(panel).setText("Pacient");
        // Column 1 of row 0 is the tick box of the earliest free time, 08:00.
        freeTimes.tm.setValueAt(true, 0, 1);
        // Re-selecting the current medic is the step after which the tests expect the booking to
        // exist.
        ProgramPanel.getMedicCombo(panel).setSelectedIndex(
                ProgramPanel.getMedicCombo(panel).getSelectedIndex());
    }

    private JMenuItem menuItem(int row, int index) {
        for (MouseListener l : appointments.table.getMouseListeners()) {
            if (l instanceof ProgramContext) {
                // Item indexes: 0 is the delete item, 1 "Goleste", 2 "Reincarca" and 3
                // "Tipareste".
                return (JMenuItem) ((ProgramContext) l).createMenu(row).getComponent(index);
            }
        }
        return null;
    }

    @Test
    public void bookedTimeShowsInAppointmentsAndDayListAndIsNoLongerFree() {
        assertEquals(4, freeTimes.tm.data.size());
        // Booking 60 minutes at 08:00 takes 08:00 and 08:30, leaving 09:00 and 09:30, so 2 rows
        // remain, the first at 09:00.
        book("60", "Nou");
        assertEquals(1, appointments.tm.data.size());
        AppointmentEntry booked = (AppointmentEntry) appointments.tm.data.get(0);
        assertEquals("08:00", booked.hour);
        assertEquals("Nou Pacient", booked.patient);
        Vector free = freeTimes.tm.data;
        assertEquals(2, free.size());
        assertEquals("09:00", DateFormats.timeFormat.format(((ReservationRow) free.get(0)).time));

        // Afiseaza fills the day list, which must then hold the same appointment id.
        Dialogs.button(panel, "Afiseaza").doClick();
        assertTrue(ProgramPanel.getListPanel(panel).tm.data.stream()
                .anyMatch(a -> ((AppointmentEntry) a).id == booked.id));
    }

    @Test
    public void badDurationOrEmptyNameBooksNothing() {
        // A duration that is not a number, or a blank last name, books nothing and leaves all four
        // free times.
        book("x", "Nou");
        book("30", " ");
        assertEquals(0, appointments.tm.data.size());
        assertEquals(4, freeTimes.tm.data.size());
    }

    @Test
    public void popupClearsReloadsPrintsAndDeletes() throws Exception {
        book("30", "Tiparit");
        menuItem(0, 1).doClick();
        assertEquals(0, appointments.tm.data.size());
        // "Reincarca" brings the appointment back, so "Goleste" only emptied the table and did not
        // delete the booking.
        menuItem(-1, 2).doClick();
        assertEquals(1, appointments.tm.data.size());

        Dialogs.run(() -> menuItem(0, 3).doClick(), Dialogs.option(JOptionPane.OK_OPTION));
        String fo = new String(Files.readAllBytes(Paths.get("programari_1.fo")), "UTF-8");
        assertTrue(fo.contains("Tiparit Pacient"));
        // The angle brackets check that 08:00 is the whole text of an element.
        assertTrue(fo.contains(">08:00<"));

        menuItem(0, 0).doClick();
        assertEquals(0, appointments.tm.data.size());
        // With no row under the pointer, the delete item is disabled.
        assertEquals(false, menuItem(-1, 0).isEnabled());
    }
}
