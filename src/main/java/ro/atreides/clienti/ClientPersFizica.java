package ro.atreides.clienti;

/**
 * A client who is a person: the clinic's patient
 */
public final class ClientPersFizica {
    private final int idPersFizica;
    private final String lastName;
    private final String firstName;

    /**
     * Creates a client
     *
     * @param idPersFizica The person's id
     * @param lastName     The last name
     * @param firstName    The first name
     */
    public ClientPersFizica(int idPersFizica, String lastName, String firstName) {
        this.idPersFizica = idPersFizica;
        this.lastName = lastName;
        this.firstName = firstName;
    }

    /**
     * Gets the person's id
     *
     * @return the id
     */
    public int getIdPersFizica() {
        return idPersFizica;
    }

    /**
     * Gets the text shown in a combo
     *
     * @return the last and first name
     */
    @Override
    public String toString() {
        return lastName + " " + firstName;
    }
}
