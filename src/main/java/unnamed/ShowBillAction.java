package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles the action taken when the user clicks on the Show Bill button
 */
final class ShowBillAction implements ActionListener {
    /**
     * The component that requested showing the bill
     */
    private Component component;

    /**
     * The order window that manages orders
     */
    private OrderWindow owner;

    /**
     * Creates a new action handler for the Show Bill button
     *
     * @param win       The order window that manages orders
     * @param component The component that requested showing the bill
     */
    ShowBillAction(OrderWindow win, Component component) {
        this.owner = win;
        this.component = component;
    }

    /**
     * Displays a receipt dialog for the current order
     *
     * @param e The ActionEvent object
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // With no current order an error dialog is shown instead.
        if (owner.order != null) {
            Hashtable params = new Hashtable();
            params.put("id_order_key", owner.order.id);
            // Sales are fetched only for this order's id.
            Vector receipt = owner.logic.getSales(params,
                    true, 1);
            QualificationCode oper = owner.waiter;
            // When configured, the bill operator is chosen interactively instead of defaulting to
            // the order's waiter.
            if (owner.config.chooseOperatorForBill) {
                oper = ServiceLocator.getInstance().chooseOperator(SettingsKeys.instance, true, true);
            }

            // A null operator, including a cancelled choice, shows no receipt.
            if (oper != null) {
                new ReceiptDialog(component, receipt,
                        owner.order.idClient, oper);
            }
        } else {
            MessageDialogs.errorDialog(component,
                    Messages.comandaGoala, Messages.nuPotContinua);
        }
    }
}
