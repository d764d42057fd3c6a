/*
 * Tests OrderWindow's buttons against the shared database. Each test inserts its own order under a
 * distinct id in the 9100 range, held by operator 1, with two sales worth 350 in all. It then
 * clicks the buttons through Dialogs.run, which answers the shown dialogs in order and returns
 * their texts. The session's operator settings are reset after every test because some tests
 * change them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Tests the order window's buttons as the program joins them */
public final class OrderWindowTest {
    /** Adds the patient of the orders */
    @BeforeClass
    public static void addPatient() throws Exception {
        // MERGE keyed on id inserts the patient or replaces it, so running the class again on the
        // same database does not fail on a duplicate id.
        sql("MERGE INTO persons KEY(id) VALUES (?, ?, ?)", 9100, "Pop", "Ion");
    }

    /** Puts back the settings that a test changed */
    @After
    public void restoreSettings() {
        // These are the values the other tests expect to find in the session.
        AppSession.getInstance().chooseOperatorForBill = false;
        AppSession.getInstance().operatorKey = "1234";
    }

    /** Runs a statement and commits it */
    private static void sql(String sql, Object... values) throws Exception {
        Database db = ClinicaController.getInstance().database;
        try (PreparedStatement st = db.connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are numbered from 1.
                st.setObject(i + 1, values[i]);
            }
            st.execute();
        }
        // The rows are committed before the window that reads them is opened.
        db.commit();
    }

    /** Adds an order of operator 1 with a consultation and an ultrasound, and opens its window */
    private static OrderWindow order(int id, int idClient, boolean closed) throws Exception {
        sql("INSERT INTO orders (id, client_id, operator_id, closed) VALUES (?, ?, 1, ?)",
                id, idClient, closed);
        // Product 1 at 150 and product 3 at 200 give the bill's 350, and their names Consultatie
        // and Ecografie are expected on the prescription.
        sql("INSERT INTO sales (order_id, product_id, quantity, amount) VALUES (?, 1, 1, 150), "
                + "(?, 3, 1, 200)", id, id);
        return new OrderWindow(id);
    }

    /** Answers the operator chooser with the second operator */
    private static Consumer<JDialog> chooseSecond() {
        return dialog -> {
            // Index 1 is the second operator in the list, whose id the tests expect to be 2; the
            // OK click closes the chooser.
            Dialogs.find(dialog, JList.class).setSelectedIndex(1);
            Dialogs.button(dialog, "OK").doClick();
        };
    }

    @Test
    public void changeOperatorStoresTheChosenOperator() throws Exception {
        OrderWindow w = order(9101, 9100, false);
        // The first answer confirms the change and the second picks the operator.
        Dialogs.run(() -> Dialogs.button(w, "Schimba operatorul").doClick(),
                Dialogs.option(JOptionPane.YES_OPTION), chooseSecond());
        assertEquals(2, w.waiter.id);
    }

    /** Answers Schimba operatorul's confirmation and gives the operator the order has then */
    private static int changeOperator(OrderWindow w, int answer) throws Exception {
        Dialogs.run(() -> Dialogs.button(w, "Schimba operatorul").doClick(),
                Dialogs.option(answer));
        // Reloading the order makes the returned id the stored one, not only the one held by the
        // window.
        w.refreshOrder();
        return w.waiter.id;
    }

    @Test
    public void changeOperatorRefusalsChangeNothing() throws Exception {
        // A closed order, a No answer and an operator key of "0000" each leave operator 1 on the
        // order.
        assertEquals(1, changeOperator(order(9102, 9100, true), JOptionPane.YES_OPTION));
        assertEquals(1, changeOperator(order(9103, 9100, false), JOptionPane.NO_OPTION));
        AppSession.getInstance().operatorKey = "0000";
        assertEquals(1, changeOperator(order(9104, 9100, false), JOptionPane.YES_OPTION));
    }

    @Test
    public void billShowsTheOrder() throws Exception {
        OrderWindow w = order(9105, 9100, false);
        String texts = Dialogs.run(() -> Dialogs.button(w, "Nota").doClick());
        assertTrue(texts.contains("Client: Pop Ion"));
        assertTrue(texts.contains("Operator: Popescu Ana"));
        // 150 plus 200 gives the expected 350.
        assertTrue(texts.contains("Total: " + NumberFormatter.format(350, "#,##0.00")));
    }

    @Test
    public void billWithTheChosenOperator() throws Exception {
        OrderWindow w = order(9106, 9100, false);
        // The @After method turns this flag back off on the session.
        w.config.chooseOperatorForBill = true;
        String texts = Dialogs.run(() -> Dialogs.button(w, "Nota").doClick(), chooseSecond());
        assertTrue(texts.contains("Operator: Ionescu Mihai"));
    }

    @Test
    public void billCancelledOperatorChoice() throws Exception {
        OrderWindow w = order(9107, 9100, false);
        w.config.chooseOperatorForBill = true;
        // The empty answer does nothing before the dialog is disposed, which cancels the choice,
        // so no bill and no "Total" text appear.
        String texts = Dialogs.run(() -> Dialogs.button(w, "Nota").doClick(), dialog -> { });
        assertFalse(texts.contains("Total"));
    }

    @Test
    public void noOrder() throws Exception {
        // Id 0 stands for no order: Schimba operatorul shows nothing, and Nota reports "Comanda
        // goala".
        OrderWindow w = new OrderWindow(0);
        assertEquals("", Dialogs.run(() -> Dialogs.button(w, "Schimba operatorul").doClick()));
        assertTrue(Dialogs.run(() -> Dialogs.button(w, "Nota").doClick())
                .contains("Comanda goala"));
    }

    @Test
    public void prescriptionOfThePatient() throws Exception {
        OrderWindow w = order(9108, 9100, false);
        // Deleting the file first means the one read below must have been written by this click.
        Files.deleteIfExists(Path.of("reteta.fo"));
        // Without a printer, the printer's error is shown and answered.
        Dialogs.run(() -> Dialogs.button(w, "Reteta").doClick(),
                Dialogs.option(JOptionPane.OK_OPTION));
        String fo = Files.readString(Path.of("reteta.fo"));
        assertTrue(fo.contains("Pop Ion"));
        assertTrue(fo.contains("Consultatie"));
        assertTrue(fo.contains("Ecografie"));
    }

    @Test
    public void prescriptionNeedsAPatient() throws Exception {
        // Client id 0 means the order has no patient.
        OrderWindow w = order(9109, 0, false);
        assertTrue(Dialogs.run(() -> Dialogs.button(w, "Reteta").doClick())
                .contains("Selectati pacientul!!"));
    }
}
