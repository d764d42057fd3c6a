package unnamed;

import java.util.Vector;

/** Gives a table the cells of its rows and takes the values edited in them */
public interface EditableTable {
    /** Takes the value edited in a cell */
    void setValue(Object value, int row, int col, Vector ds);

    /** Tells whether a cell can be edited */
    boolean isCellEditable(int row, int col);

    /** Gets the value shown in a cell */
    Object getValue(int row, int col, Vector ds);
}
