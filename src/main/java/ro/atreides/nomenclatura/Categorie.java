/*
 * Holds a consultation category as an unchangeable id and name; toString returns only the name, so
 * that is what a combo or list shows.
 */
package ro.atreides.nomenclatura;

/** A kind of consultation */
public final class Categorie {
    private final int id;
    private final String name;

    public Categorie(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
