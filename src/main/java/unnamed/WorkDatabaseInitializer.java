package unnamed;

import androidx.work.impl.WorkDatabase;

public class WorkDatabaseInitializer {
    public WorkDatabaseInitializer(WorkDatabase db, WorkProcessor processor, TaskExecutor taskExecutor) {
        // Construction has one effect: calling q() on the given database.
        db.q();
    }
}
