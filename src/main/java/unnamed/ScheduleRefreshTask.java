package unnamed;

/**
 * Posted after the channel pages changed: brings the channel tabs up to date.
 */
public final class ScheduleRefreshTask implements Runnable {
    public final HomeChannelFragment fragment;

    public ScheduleRefreshTask(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // updateTabs needs the host activity.
        if (fragment.getActivity() != null) {
            HomeChannelFragment.updateTabs(fragment);
        }
    }
}
