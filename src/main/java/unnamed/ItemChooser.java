package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** A modal list where the user chooses an operator */
public final class ItemChooser extends JDialog {
    /** The id of the chosen operator, or -1 when the choice was cancelled */
    public int selected = -1;

    /** Shows the operators until one is chosen; the list cannot be closed without a choice */
    public ItemChooser(Vector items) {
        this(items, false);
    }

    /**
     * Shows the operators, as QualificationCode, until one is chosen or, when cancelable, the
     * list is closed
     */
    public ItemChooser(Vector items, boolean cancelable) {
        // Modal: setVisible at the end blocks, so selected is already set when the constructor
        // returns.
        super((Frame) null, "Alegeti operatorul", true);
        JList list = new JList(items);
        // The first operator is preselected so that OK has a value; items must not be empty.
        list.setSelectedIndex(0);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            selected = ((QualificationCode) list.getSelectedValue()).id;
            dispose();
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(ok, BorderLayout.SOUTH);
        // When not cancelable, only OK closes the list. A list closed without OK leaves selected
        // at -1.
        setDefaultCloseOperation(cancelable ? DISPOSE_ON_CLOSE : DO_NOTHING_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
