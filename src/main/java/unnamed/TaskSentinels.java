/*
 * Two shared kotlinx coroutine Symbol constants, compared by identity.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class TaskSentinels {
    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
}
