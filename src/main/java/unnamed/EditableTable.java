package unnamed;

import java.util.Vector;

/**
 * Gives a table the cells of its rows and takes the values edited in them
 */
public interface EditableTable {
    /**
     * Takes the value edited in a cell
     *
     * @param value The edited value
     * @param row   The row of the cell
     * @param col   The column of the cell
     * @param ds    The table's rows
     */
    void setValue(Object value, int row, int col, Vector ds);

    /**
     * Tells whether a cell can be edited
     *
     * @param row The row of the cell
     * @param col The column of the cell
     * @return true when the cell can be edited
     */
    boolean isCellEditable(int row, int col);

    /**
     * Gets the value shown in a cell
     *
     * @param row The row of the cell
     * @param col The column of the cell
     * @param ds  The table's rows
     * @return the value of the cell
     */
    Object getValue(int row, int col, Vector ds);
}
