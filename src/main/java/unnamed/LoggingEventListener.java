/*
 * Analytics listener that ignores the event name and data and only logs at DEBUG level.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public class LoggingEventListener implements AnalyticsEventListener {

  @Override
  public void onEvent(String event, Bundle data) {
    Logger4.INSTANCE.log(Log.DEBUG);
  }
}
