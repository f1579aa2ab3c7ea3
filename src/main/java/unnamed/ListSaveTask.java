package unnamed;

import java.util.ArrayList;

/**
 * Defers AnimationHelper.saveList on the held list to whichever thread runs this.
 */
public class ListSaveTask implements Runnable {
    public final ArrayList arrayList;

    public ListSaveTask(ArrayList arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public void run() {
        AnimationHelper.saveList(this.arrayList, 4);
    }
}
