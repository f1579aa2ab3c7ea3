package unnamed;

/**
 * One step run against a shown dialog.
 */
public abstract class DialogTask {
    public abstract void execute();
}
