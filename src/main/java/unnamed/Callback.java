package unnamed;

/** Told of the row selected in a list */
public interface Callback {
    /** Called with the selected row */
    void onSelect(Object data);

    /** Called with the selected row and the panel that shows its details */
    void onSelectDetail(Object data, Object panelDetail, int mode);
}
