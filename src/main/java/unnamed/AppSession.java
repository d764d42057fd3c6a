package unnamed;

/** The settings of this terminal that the order window follows, read from the settings file */
public final class AppSession {
    /** The one session of the program */
    private static final AppSession instance = new AppSession();

    /**
     * Whether changing an order's operator needs the terminal's operator key to belong to an
     * operator
     */
    public boolean confirmOperator;

    /** Whether the operator of the bill is chosen instead of being the order's operator */
    public boolean chooseOperatorForBill;

    /** The key of this terminal's operator */
    public String operatorKey;

    /** The pattern of the values shown, as java.text.DecimalFormat takes it */
    public String valueFormat;

    /** Reads the settings */
    private AppSession() {
        // Settings are read once, when the class is first used; a change to the settings file
        // needs a restart to take effect.
        SettingsKeys settings = SettingsKeys.instance;
        // parseBoolean is true only for "true" in any letter case, so a missing or misspelt
        // setting means false.
        confirmOperator = Boolean.parseBoolean(settings.getProperty("confirmOperator"));
        chooseOperatorForBill = Boolean.parseBoolean(settings.getProperty("chooseOperatorForBill"));
        operatorKey = settings.getProperty("operatorKey");
        valueFormat = settings.getProperty("valueFormat");
    }

    /** Gets the session */
    public static AppSession getInstance() {
        return instance;
    }
}
