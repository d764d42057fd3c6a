package ro.atreides.utils.gui.table;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import unnamed.Callback;
import unnamed.EditableTable;

/** A panel with a table of rows whose cells an EditableTable gives */
public class AbstractListPanel extends JPanel {
    /** The table's model, holding the rows */
    public final Model tm;

    /** The table */
    public final JTable table;

    /** Creates the panel */
    public AbstractListPanel(String[] columns, EditableTable editor, Callback callback) {
        super(new BorderLayout());
        tm = new Model(columns, editor);
        table = new JTable(tm);
        if (callback != null) {
            // Skips events while the selection is still moving, and row -1 of a cleared selection,
            // so the callback sees only settled picks.
            table.getSelectionModel().addListSelectionListener(e -> {
                int row = table.getSelectedRow();
                if (!e.getValueIsAdjusting() && row >= 0) {
                    // The view row is used as the row index, which holds while the table is not
                    // sorted.
                    callback.onSelect(tm.data.elementAt(row));
                }
            });
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Shows other rows */
    public void setData(Vector data) {
        // The rows are replaced, not copied. The JTable drops its selection on this full change.
        tm.data = data;
        tm.fireTableDataChanged();
    }

    /** The table model over the rows */
    public static final class Model extends AbstractTableModel {
        /** The rows shown */
        public Vector data = new Vector();

        /** The column titles */
        private final String[] columns;

        /** Gives the cells and takes the edited values */
        private final EditableTable editor;

        /** Creates the model */
        Model(String[] columns, EditableTable editor) {
            this.columns = columns;
            this.editor = editor;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int col) {
            return columns[col];
        }

        /**
         * Gets the class of a column from its value in the first row, so that a Boolean
         * column shows a check box
         */
        @Override
        public Class getColumnClass(int col) {
            // Only row 0 decides, so a null there makes the whole column plain objects.
            Object value = data.isEmpty() ? null : getValueAt(0, col);
            return value == null ? Object.class : value.getClass();
        }

        @Override
        public Object getValueAt(int row, int col) {
            return editor.getValue(row, col, data);
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return editor.isCellEditable(row, col);
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            editor.setValue(value, row, col, data);
            // Refreshes the whole table after each edit, which also clears the selection.
            fireTableDataChanged();
        }
    }
}
