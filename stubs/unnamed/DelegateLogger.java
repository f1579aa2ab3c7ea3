// Stand-in for Firebase Performance's log wrapper: PerfLogger only keeps its one shared instance.
package unnamed;

public class DelegateLogger {
    public static DelegateLogger instance;
}
