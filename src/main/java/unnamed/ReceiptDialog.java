/*
 * Builds and shows a modal bill for a list of SaleItem lines: the lines fill a table, their values
 * are summed into the total, and the client is looked up by id in ClientRegistry. The client and
 * operator go at the top, the table in the middle, and the total, formatted with the session's
 * value format, at the bottom.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ro.atreides.clienti.ClientPersFizica;

/** The bill of an order: its lines, the total, the client and the operator */
public final class ReceiptDialog extends JDialog {
    /** Shows the bill of the lines, as SaleItem, until the user closes it */
    public ReceiptDialog(Component parent, Vector receipt, int idClient,
            QualificationCode operator) {
        // Application modality makes setVisible block, so the code that creates the dialog goes on
        // only after it is closed.
        super(SwingUtilities.getWindowAncestor(parent), "Nota", ModalityType.APPLICATION_MODAL);
        SalesTableModel tm = new SalesTableModel();
        tm.setRows(receipt);
        JTable table = new JTable(tm);
        table.setRowHeight(36);
        // The total comes from the lines' values, e.g. 150 and 200 give 350.
        double total = 0;
        for (Object sale : receipt) {
            total += ((SaleItem) sale).getValue();
        }
        // An unknown id gives null, which is shown as an empty client name.
        ClientPersFizica client = ClientRegistry.getInstance().getClient(idClient);

        JPanel header = new JPanel(new GridLayout(0, 1));
        header.add(new JLabel("Client: " + (client == null ? "" : client)));
        header.add(new JLabel("Operator: " + operator));
        add(header, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(new JLabel("Total: " + NumberFormatter.format(total,
                AppSession.getInstance().valueFormat)), BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }
}
