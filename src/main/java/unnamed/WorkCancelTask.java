/*
 * Cancels the work tied to one work spec id inside a single WorkDatabase transaction, then
 * reschedules if asked. The ids come from the WorkSpecDao lookup for that spec id, and each one is
 * passed to cancelWork. The transaction commits only if every cancellation returns normally.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class WorkCancelTask extends WorkTask {
    public final WorkContext manager;
    public final String workSpecId;
    public final boolean rescheduleNeeded;

    public WorkCancelTask(WorkContext workContext, String workSpecId, boolean rescheduleNeeded) {
        this.manager = workContext;
        this.workSpecId = workSpecId;
        this.rescheduleNeeded = rescheduleNeeded;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = this.manager.workDatabase;
        // endTransaction in finally rolls back when setTransactionSuccessful was not reached, for
        // example if cancelWork throws, so partial cancellations are not kept.
        workDatabase.beginTransaction();
        try {
            UnknownNullnessMarker dao = workDatabase.q();
            String specId = this.workSpecId;
            ArrayList ids = (ArrayList) ((WorkSpecDao) dao).getWorkSpecIds(specId);
            
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                cancelWork(this.manager, (String) it.next());
            }
            
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }

        // Runs only after the transaction has ended, so rescheduling sees the committed
        // cancellations; it does not run if the transaction threw.
        if (this.rescheduleNeeded) {
            WorkContext context = this.manager;
            WorkRescheduler.reschedule(context.configuration, context.workDatabase, context.schedulers);
        }
    }
}
