package unnamed;

import java.util.ArrayList;

/**
 * Defers AnimationHelper.setViewVisibility on the held list to whichever thread runs this.
 */
public class ListSaveTask implements Runnable {
    public final ArrayList arrayList;

    public ListSaveTask(ArrayList arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public void run() {
        // 4 is View.INVISIBLE: the views keep their layout space.
        AnimationHelper.setViewVisibility(this.arrayList, 4);
    }
}
