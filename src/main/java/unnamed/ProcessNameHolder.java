/*
 * Holds a process name in a static field shared by the whole process, which stays null until
 * assigned.
 */
package unnamed;

public final class ProcessNameHolder {
    public static String cachedName;
}
