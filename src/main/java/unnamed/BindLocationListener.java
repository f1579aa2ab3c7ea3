package unnamed;

/**
 * Passes the location stored by BindLocationRequest on to LocationUtil's listener.
 */
public final class BindLocationListener implements RequestContext {

    @Override
    public void onFinished(ApiTask task) {
        LocationUtil.notifyLocation(AppSettingsManager.getInstance().userLocation);
    }
}
