package unnamed;

/** Finds the operator who works at this terminal */
public final class ServiceLocator {
    /** The one locator of the program */
    private static final ServiceLocator instance = new ServiceLocator();

    /** Gets the locator */
    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Finds the operator whose key that is, or null; the settings are not used, the keys are
     * kept with the operators
     */
    public QualificationCode authenticate(SettingsKeys settings, String operatorKey) {
        // The first operator whose key is equal is returned.
        for (Object o : OrderList.getOperators()) {
            if (((QualificationCode) o).key.equals(operatorKey)) {
                return (QualificationCode) o;
            }
        }
        return null;
    }

    /**
     * Lets the user choose an operator and returns it, or null when the choice was cancelled;
     * with authenticate, only when the terminal's operator key belongs to an operator, else null;
     * with cancelable, closing the list cancels the choice
     */
    public QualificationCode chooseOperator(SettingsKeys settings, boolean authenticate,
            boolean cancelable) {
        // A terminal key that no operator has ends the choice before any list is shown.
        if (authenticate && authenticate(settings, AppSession.getInstance().operatorKey) == null) {
            return null;
        }
        ItemChooser chooser = new ItemChooser(OrderList.getOperators(), cancelable);
        return OrderList.getOperator(chooser.selected);
    }
}
