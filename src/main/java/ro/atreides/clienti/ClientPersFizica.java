package ro.atreides.clienti;

/** A client who is a person: the clinic's patient */
public final class ClientPersFizica {
    private final int idPersFizica;
    private final String lastName;
    private final String firstName;

    /** Creates a client */
    public ClientPersFizica(int idPersFizica, String lastName, String firstName) {
        this.idPersFizica = idPersFizica;
        this.lastName = lastName;
        this.firstName = firstName;
    }

    /** Gets the person's id */
    public int getIdPersFizica() {
        return idPersFizica;
    }

    /** Gets the text shown in a combo */
    @Override
    public String toString() {
        // Combos refill and reselect clients by this text, so two clients with the same names
        // cannot be told apart there.
        return lastName + " " + firstName;
    }
}
