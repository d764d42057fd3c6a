package unnamed;

import java.util.Vector;

/**
 * Table model for managing the MediciPanelRecord data in a medic percentage
 * table
 */
final class ProcentTableModel implements EditableTable {
    /**
     * Does nothing; the table is read-only
     */
    @Override
    public final void setValue(Object value, int row, int col,
            Vector ds) {
    }

    /**
     * Returns false for all cells
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Gets the value of a cell based on the column index
     *
     * @param row Row index
     * @param col Column index
     * @param ds  Data source containing the MediciPanelRecord objects
     * @return object containing the value of the specified cell
     */
    @Override
    public final Object getValue(int row, int col, Vector ds) {
        // The row must be within the data source; there is no bounds check.
        MediciPanelRecord r = (MediciPanelRecord) ds.elementAt(row);

        switch (col) {
            case 0:
                return r.medicName;
            case 1:
                return r.sectionName;
            case 2:
                // The percent is shown as the raw double text, for example 12.5 or 10.0.
                return "" + r.percent;
            default:
                return null;
        }
    }
}
