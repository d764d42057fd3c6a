package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ro.atreides.clienti.ClientPersFizica;

/** The window of one order: its number, patient, operator and sales */
public final class OrderWindow extends JFrame {
    /** The order shown, or null when there is none */
    public Order order;

    /** The settings the actions follow */
    public AppSession config = AppSession.getInstance();

    /** Reads and changes the orders */
    public OrderLogic logic = new OrderLogic();

    /** The operator of the order */
    public QualificationCode waiter;

    /** The sales of the order, as SaleItem */
    public SalesTableModel orderTm = new SalesTableModel();

    /** The number of the order shown */
    private final int orderId;

    /** Shows the order's number */
    private final JLabel numberLabel = new JLabel();

    /** Shows the order's patient */
    private final JLabel patientLabel = new JLabel();

    /** Shows the order's operator */
    private final JLabel operatorLabel = new JLabel();

    /** Creates the window and reads the order of that number; 0 for no order */
    public OrderWindow(int orderId) {
        super("Comanda");
        this.orderId = orderId;

        JPanel labels = new JPanel(new GridLayout(0, 1));
        labels.add(numberLabel);
        labels.add(patientLabel);
        labels.add(operatorLabel);
        add(labels, BorderLayout.NORTH);

        JTable table = new JTable(orderTm);
        table.setRowHeight(36);
        add(new JScrollPane(table), BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout());
        JButton change = new JButton("Schimba operatorul");
        change.addActionListener(new ChangeOperatorAction(this, buttons));
        buttons.add(change);
        JButton bill = new JButton("Nota");
        bill.addActionListener(new ShowBillAction(this, buttons));
        buttons.add(bill);
        JButton prescription = new JButton("Reteta");
        prescription.addActionListener(new PrescriptionAction(this, buttons));
        buttons.add(prescription);
        add(buttons, BorderLayout.SOUTH);

        // Read before pack, so the labels' texts size the window.
        refreshOrder();
        pack();
    }

    /** Reads the order and its sales again and shows them */
    public void refreshOrder() {
        // The order number stays fixed; only the order and its sales are read again.
        order = logic.getOrder(orderId);
        if (order == null) {
            // With no order, the labels and table keep what they showed before; at creation they
            // stay empty.
            return;
        }
        Hashtable params = new Hashtable();
        params.put("id_order_key", order.id);
        orderTm.setRows(logic.getSales(params, true, 1));
        // Looked up in the cached operators list, so it follows that cache.
        waiter = OrderList.getOperator(order.operatorId);
        // An order whose idClient matches no person gets a blank patient label.
        ClientPersFizica patient = ClientRegistry.getInstance().getClient(order.idClient);
        numberLabel.setText("Comanda: " + order.id);
        patientLabel.setText("Pacient: " + (patient == null ? "" : patient));
        operatorLabel.setText("Operator: " + waiter);
    }
}
