package unnamed;

/**
 * Told of the row selected in a list
 */
public interface Callback {
    /**
     * Called with the selected row
     *
     * @param data The selected row
     */
    void onSelect(Object data);

    /**
     * Called with the selected row and the panel that shows its details
     *
     * @param data        The selected row
     * @param panelDetail The panel that shows the row's details
     * @param mode        How the row was selected
     */
    void onSelectDetail(Object data, Object panelDetail, int mode);
}
