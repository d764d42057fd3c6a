/*
 * Shows a popup menu on the appointment table of a ProgramPanel, built anew for the row under the
 * pointer each time the platform's popup trigger fires. createMenu always adds the same four items
 * in a fixed order, with the delete item at index 0. Tests reach the items by that index. With no
 * row under the pointer, every item is still shown, but the delete item has no listener and is
 * disabled.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;
import ro.atreides.utils.gui.table.AbstractListPanel;

/** The popup menu of the appointment table */
final class ProgramContext extends MouseAdapter {
    ProgramPanel panel;

    ProgramContext(ProgramPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Some platforms raise the popup trigger on press and others on release, so both events go
        // through the same check; without this, no menu would appear on platforms that trigger on
        // press.
        mouseReleased(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // rowAtPoint gives -1 when the click is below the last row, and createMenu takes -1 as
            // "no row".
            int row = ProgramPanel.getAppointmentTable(panel).table.rowAtPoint(e.getPoint());
            createMenu(row).show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /** Creates the menu for a row of the table; the delete item is off when there is no row */
    JPopupMenu createMenu(int row) {
        AbstractListPanel table = ProgramPanel.getAppointmentTable(panel);
        JPopupMenu menu = new JPopupMenu();
        // For row -1 no action is built, because elementAt(-1) would throw; the item gets no
        // listener instead.
        JMenuItem delete = add(menu, "Sterge programarea", row < 0 ? null
                : new DeleteAppointmentAction(this, (AppointmentEntry) table.tm.data.elementAt(row),
                        menu));
        delete.setEnabled(row >= 0);
        add(menu, "Goleste", new ClearScheduleAction(this, menu));
        add(menu, "Reincarca", new ReloadScheduleAction(this, menu));
        add(menu, "Tipareste", new PrintScheduleAction(this, menu));
        return menu;
    }

    /**
     * Returns the item so the caller can disable it; a null action adds the item with no listener.
     */
    private static JMenuItem add(JPopupMenu menu, String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        if (action != null) {
            item.addActionListener(action);
        }
        menu.add(item);
        return item;
    }
}
