/*
 * Starts one batch of pending add animations. For each ViewHolder in the batch it adds the holder
 * to the owner's mAddAnimations, then fades the item view to full opacity over the owner's
 * mAddDuration with an AnimatorListener bound to that holder. The batch list is then emptied and
 * removed from the owner's mAdditionsList.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemAnimatorRunnable implements Runnable {
    public final DefaultItemAnimator owner;
    public final ArrayList items;

    public ItemAnimatorRunnable(DefaultItemAnimator owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)iterator.next();
            DefaultItemAnimator itemAnimator = owner;
            View view = holder.itemView;

            ViewPropertyAnimator animator = view.animate();
            // The holder is added to the running set before its animation starts.
            itemAnimator.mAddAnimations.add(holder);
            animator.alpha(1f).setDuration(itemAnimator.mAddDuration).setListener(new AnimatorListener(itemAnimator, holder, view, animator)).start();
        }

        items.clear();
        owner.mAdditionsList.remove(items);
    }
}
