package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import ro.atreides.clienti.ClientPersFizica;

/**
 * Handles prescription action for an order
 */
final class PrescriptionAction implements ActionListener {
    /**
     * The panel that requested prescription
     */
    private JPanel panel;

    /**
     * The order window that manages orders
     */
    private OrderWindow owner;

    /**
     * Creates a new PrescriptionAction
     *
     * @param win   The order window that manages orders
     * @param panel The panel that requested prescription
     */
    PrescriptionAction(OrderWindow win, JPanel panel) {
        this.owner = win;
        this.panel = panel;
    }

    /**
     * Perform prescription action for an order
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Check if order is empty
        if (owner.order == null) {
            MessageDialogs.errorDialog(panel,
                    Messages.comandaGoala,
                    Messages.nuPotContinua);
            return;
        }

        int client = owner.order.idClient;

        // A client id of zero or less means no patient is selected for this order.
        if (client <= 0) {
            MessageDialogs.errorDialog(panel,
                    "Selectati pacientul!!",
                    Messages.nuPotContinua);
            return;
        }

        ClientPersFizica p = ClientRegistry.getInstance().getClient(client);
        Vector orderArticles = owner.orderTm.getRows();
        Vector receipt = new Vector();

        // One receipt row per order row, in table order; rows carry the product name with an empty
        // code.
        for (int i = 0; i < orderArticles.size(); i++) {
            SaleItem oa = (SaleItem) orderArticles.elementAt(i);
            ReceiptRow rr = new ReceiptRow();
            rr.code = "";
            // A product id that does not resolve would fail on the name lookup.
            rr.name = ProductRegistry.getInstance().getProduct(oa.productId).getName();

            receipt.add(rr);
        }

        // Called for its side effect of creating the controller instance before the static call.
        ClinicaController.getInstance();
        ClinicaController.createPrescription(p, receipt, owner.waiter, owner.order);
    }
}
