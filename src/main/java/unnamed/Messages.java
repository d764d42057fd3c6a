/*
 * Keeps the program's fixed Romanian texts as public string constants, so that every screen that
 * uses one shows the same wording.
 */
package unnamed;

/** Texts shown by the program */
public final class Messages {
    public static final String confirmare = "Confirmare";
    public static final String comandaGoala = "Comanda goala";
    public static final String nuPotContinua = "Nu pot continua";
    public static final String produs = "Produs";
    public static final String cantitate = "Cantitate";
    public static final String valoare = "Valoare";
    public static final String valute = "Valuta";
}
