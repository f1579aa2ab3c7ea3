// Stand-in for the crash reporter's task that writes the user id to the session files: no session
// files are kept in this build, so the id stays in UserMetadata only.
package unnamed;

public class UserIdUpdateTask implements Runnable {
    public final CrashReportController controller;
    public final UserMetadata metadata;

    public UserIdUpdateTask(CrashReportController controller, UserMetadata metadata) {
        this.controller = controller;
        this.metadata = metadata;
    }

    @Override
    public void run() {
    }
}
