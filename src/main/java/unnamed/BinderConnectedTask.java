/*
 * Runs once a service binder arrives: wraps it into the service interface, links a death recipient
 * to it, clears the connecting flag, then runs and empties the tasks queued while connecting.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class BinderConnectedTask extends GuardedRunnable {
   public final ServiceConnectionImpl owner;
   public final IBinder binder;

   @Override
   public final void execute() {
      ServiceBinderManager manager = this.owner.manager;
      manager.service = (IInterface) manager.binderAdapter.asInterface(this.binder);
      ServiceBinderManager linking = this.owner.manager;
      linking.logger.log(4, "linkToDeath", new Object[0]);
      try {
         // A RemoteException here means the remote side has already died; it is only logged and
         // setup goes on.
         linking.service.asBinder().linkToDeath(linking.deathRecipient, 0);
      } catch (RemoteException e) {
         linking.logger.error(e, "linkToDeath failed");
      }
      ServiceBinderManager connected = this.owner.manager;
      connected.connecting = false;
      for (Iterator iterator = connected.pendingTasks.iterator(); iterator.hasNext();) {
         Runnable task = (Runnable) iterator.next();
         task.run();
      }
      // Emptied after all have run, so each queued task runs once and none repeats on a later
      // connect.
      this.owner.manager.pendingTasks.clear();
   }

   public BinderConnectedTask(final ServiceConnectionImpl owner, final IBinder binder) {
      this.owner = owner;
      this.binder = binder;
   }
}
