package unnamed;

/** An order of the point of sale: a client's sales taken by an operator */
public final class Order {
    /** The order's number */
    public int id;

    /** The client's id, 0 when the order has none */
    public int idClient;

    /** The operator's id */
    public int operatorId;

    /** Whether the order is closed */
    private final boolean closed;

    /** Creates an order */
    public Order(int id, int idClient, int operatorId, boolean closed) {
        this.id = id;
        this.idClient = idClient;
        this.operatorId = operatorId;
        // closed is fixed at creation; only reading the order again shows a change to it.
        this.closed = closed;
    }

    /** Tells whether the order is closed */
    public boolean isClosed() {
        return closed;
    }
}
