// Stand-in for the crash reporter's installation id manager: crash reports are not sent in this build.
package unnamed;

public class IdManager {
}
