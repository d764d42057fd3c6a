package unnamed;

/**
 * Table model for displaying sales data in a table
 */
public final class SalesTableModel extends ListTableModel {
    /**
     * Initializes the table model with the following columns:
     * <ul>
     * <li>Product name</li>
     * <li>Quantity</li>
     * <li>Value</li>
     * <li>Currency</li>
     * </ul>
     */
    @Override
    protected final void initColumns() {
        this._columnNames = new String[]{Messages.produs,
                Messages.cantitate,
                Messages.valoare,
                Messages.valute};

        this._columnTypes = new Class[]{String.class,
                String.class,
                String.class,
                String.class};
    }

    /**
     * Gets the value at the specified row and column of the table
     *
     * @param row The row number. As many rows as there are sales in the
     *            collection
     * @param col The column number. As many columns as we have columns.
     *            possible values: Produs, Cantitate, Valoare, Valute
     * @return object containing the value of the specified row and col
     */
    @Override
    public final Object getValueAt(int row, int col) {
        if (_sales == null) {
            return null;
        }

        if ((row >= _sales.size()) || (row < 0) ||
                (col < 0) || (col >= _columnNames.length)) {
            return null;
        }

        String value = "";
        SaleItem sale = (SaleItem) _sales.elementAt(row);

        switch (col) {
            case 0:
                // Name bold over the code in italics, rendered as HTML by the table cell.
                value = "<html><b>" + sale.name + "</b><br/><i>(" +
                        sale.code + " )</i></html>";

                break;
            case 1:
                // Appended to the empty string so every column returns a String, matching the
                // declared column types.
                value += sale.getQuantity();

                break;
            case 2:
                value += NumberFormatter.format(sale.getValue(), AppSession.getInstance().valueFormat);

                break;
            case 3:
                // The currency is looked up by product id, not stored on the sale.
                value += CurrencyManager.getInstance().getCurrency(sale.productId);

                break;
            default:
                break;
        }

        return value;
    }
}
