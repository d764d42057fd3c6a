package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Handles the action taken when the "Change Operator" button is clicked
 */
final class ChangeOperatorAction implements ActionListener {
    /**
     * The panel that requested confirmation
     */
    private JPanel panel;
    /**
     * The window that displays order information
     */
    private OrderWindow owner;

    /**
     * Creates a new ChangeOperatorAction for the specified order window
     *
     * @param window The window that displays order information
     * @param panel  The panel that requested confirmation
     */
    ChangeOperatorAction(OrderWindow window, JPanel panel) {
        this.owner = window;
        this.panel = panel;
    }

    /**
     * Called when the change operator button is clicked
     *
     * @param e The ActionEvent object.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Nothing to change the operator on; returns before asking for confirmation.
        if (owner.order == null) {
            return;
        }

        if (!MessageDialogs.confirmDialog(panel, "Schimbam operatorul",
                Messages.confirmare)) {
            return;
        }

        Vector operators = OrderList.getOperators();
        QualificationCode operator = null;

        // When confirmation is configured, the operator must authenticate; a null result blocks
        // the change below.
        if (owner.config.confirmOperator) {
            operator = ServiceLocator.getInstance().authenticate(
                    SettingsKeys.instance,
                    AppSession.getInstance().operatorKey);
        }

        // The change applies only to an open order with at least one operator to choose from, and
        // only when authentication passed or was not required.
        if ((operator != null || !owner.config.confirmOperator) && !owner.order.isClosed() &&
                operators.size() > 0) {
            ItemChooser chooser = new ItemChooser(operators);
            // The chooser's selection is read right after construction, so the chooser must have
            // finished its selection by then.
            owner.logic.changeOperator(chooser.selected, owner.order);
            owner.refreshOrder();
        }
    }
}
