package unnamed;

/**
 * A task built with a name format and its arguments; subclasses give the work in execute.
 */
public abstract class NamedTask {
    public final String name;
    public final Object[] args;

    public NamedTask(String name, Object[] args) {
        this.name = name;
        this.args = args;
    }

    public abstract void execute();
}
