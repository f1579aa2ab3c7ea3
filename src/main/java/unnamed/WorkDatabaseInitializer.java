package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class WorkDatabaseInitializer {
    public WorkDatabaseInitializer(WorkDatabase db, ForegroundProcessor processor, TaskExecutor taskExecutor) {
        // Construction has one effect: calling workSpecDao() on the given database.
        db.workSpecDao();
    }
}
