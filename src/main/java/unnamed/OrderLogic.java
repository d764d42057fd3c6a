package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** Reads and changes the orders */
public final class OrderLogic {
    /** Reads an order, or null when there is none with that number */
    public Order getOrder(int id) {
        Vector orders = ClinicaController.getInstance().list(
                "SELECT id, client_id, operator_id, closed FROM orders WHERE id = ?",
                rs -> new Order(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getBoolean(4)), id);
        // Also null when the query fails, since list then returns no rows.
        return orders.isEmpty() ? null : (Order) orders.firstElement();
    }

    /** Stores the new operator of an order */
    public void changeOperator(int operatorId, Order order) {
        ClinicaController ctrl = ClinicaController.getInstance();
        try (PreparedStatement st = ctrl.database.connection.prepareStatement(
                "UPDATE orders SET operator_id = ? WHERE id = ?")) {
            st.setInt(1, operatorId);
            st.setInt(2, order.id);
            st.executeUpdate();
            // Committed at once. The Order object passed in keeps its old operatorId until the
            // order is read again.
            ctrl.database.commit();
        } catch (SQLException ex) {
            ErrorReporter.report(ctrl, ex);
            // The error is shown first, then the database is released.
            ctrl.database.release();
        }
    }

    /**
     * Reads, as SaleItem, the sales of the order whose number params holds under id_order_key;
     * flag and number are not used by the clinic
     */
    public Vector getSales(Hashtable params, boolean flag, int number) {
        // params must hold the order's number under id_order_key.
        return ClinicaController.getInstance().list("SELECT s.product_id, p.name, s.quantity, "
                + "s.amount FROM sales s JOIN products p ON p.id = s.product_id "
                + "WHERE s.order_id = ? ORDER BY s.id",
                rs -> new SaleItem(rs.getInt(1), rs.getString(2), rs.getString(1),
                        rs.getDouble(3), rs.getDouble(4)),
                params.get("id_order_key"));
    }
}
