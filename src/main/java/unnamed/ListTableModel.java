package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** A table model over a list of rows, with the columns that a subclass names */
public abstract class ListTableModel extends AbstractTableModel {
    /** The column titles */
    protected String[] _columnNames;

    /** The classes of the columns */
    protected Class[] _columnTypes;

    /** The rows shown */
    protected Vector _sales = new Vector();

    /** Creates the model, with the columns the subclass names */
    protected ListTableModel() {
        // Called from this constructor, before the subclass's own field initializers run, so
        // initColumns must not rely on them.
        initColumns();
    }

    /** Sets the column titles and classes */
    protected abstract void initColumns();

    /** Gets the rows shown */
    public Vector getRows() {
        return _sales;
    }

    /** Shows other rows */
    public void setRows(Vector rows) {
        // The list is kept, not copied, so later changes to it need another fireTableDataChanged.
        _sales = rows;
        fireTableDataChanged();
    }

    /** Gets the number of rows */
    @Override
    public int getRowCount() {
        return _sales.size();
    }

    /** Gets the number of columns */
    @Override
    public int getColumnCount() {
        return _columnNames.length;
    }

    /** Gets a column's title */
    @Override
    public String getColumnName(int col) {
        return _columnNames[col];
    }

    /** Gets a column's class */
    @Override
    public Class getColumnClass(int col) {
        return _columnTypes[col];
    }
}
