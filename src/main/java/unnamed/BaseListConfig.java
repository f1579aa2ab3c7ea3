package unnamed;

/**
 * Configuration of a list of T. Its one flag is fixed when it is built; its one caller
 * (DefaultListConfig) passes false and does not show what the flag turns on.
 */
public abstract class BaseListConfig<T> {
    public final boolean flag;

    public BaseListConfig(boolean flag) {
        this.flag = flag;
    }
}
