package unnamed;

import ro.atreides.restaurant.gui.clinica.MedicPanel;

/**
 * A listener that is notified when a new medic is selected
 */
public final class MedicSelectionHandler implements Callback {
    /**
     * The medic panel that is being managed
     */
    private MedicPanel panel;

    /**
     * Creates a new instance of the listener
     *
     * @param panel The medic panel that is being managed
     */
    public MedicSelectionHandler(MedicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onSelect(Object data) {
        // Both callbacks show the selected medic; the detail panel and mode are ignored.
        ComboItem item = (ComboItem) data;
        MedicPanel.showMedic(panel, item);
    }

    @Override
    public final void onSelectDetail(Object data, Object panelDetail,
            int mode) {
        ComboItem item = (ComboItem) data;
        MedicPanel.showMedic(panel, item);
    }
}
