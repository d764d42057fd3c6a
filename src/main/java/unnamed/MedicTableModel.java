package unnamed;

import java.util.Vector;

/**
 * Table model for managing the medic table data
 */
final class MedicTableModel implements EditableTable {
    /**
     * Sets the value of the specified cell; does nothing
     *
     * @param value Value to set
     * @param row   Row to edit
     * @param col   Column to edit
     * @param ds    Data source
     */
    @Override
    public final void setValue(Object value, int row, int col,
            Vector ds) {
    }

    /**
     * Returns false for all cells. Editing is not supported in this table.
     *
     * @param row Row index
     * @param col Column index
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Gets the value of the specified cell
     *
     * @param row Row to get value from
     * @param col Column to get value from
     * @param ds  Data source containing the ComboItem objects
     * @return object containing the value of the specified cell
     */
    @Override
    public final Object getValue(int row, int col, Vector ds) {
        // The row must be within the data source; there is no bounds check.
        ComboItem item = (ComboItem) ds.elementAt(row);

        // Columns 0 to 6 are last name, first name, specialty, address, phone, info and notes;
        // others give null.
        switch (col) {
            case 0:
                return item.lastName;
            case 1:
                return item.firstName;
            case 2:
                return item.specialtyName;
            case 3:
                return item.address;
            case 4:
                return item.phone;
            case 5:
                return item.info;
            case 6:
                return item.notes;
            default:
                return null;
        }
    }
}
