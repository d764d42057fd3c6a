package unnamed;

import ro.atreides.restaurant.gui.clinica.ProgramPanel;

/**
 * A listener that reloads the products shown by the program panel
 */
public final class ProgramRefreshListener implements Refreshable {
    /**
     * The panel displaying the programs
     */
    private ProgramPanel panel;

    /**
     * Creates a new instance of the listener
     *
     * @param panel The panel displaying the programs
     */
    public ProgramRefreshListener(ProgramPanel panel) {
        this.panel = panel;
    }

    /**
     * Reloads the products into the panel's combo box
     */
    @Override
    public final void refresh() {
        // Reloads the full product list into the panel's product combo each time it is refreshed.
        ProgramPanel.fillCombo(ProgramPanel.getProductCombo(panel),
                ProductRegistry.getInstance().getProducts());
    }
}
