package unnamed;

/** Reloads what it shows when the controller tells of a change */
public interface Refreshable {
    /** Reloads what is shown */
    void refresh();
}
