/*
 * Answers orientation-helper queries for a vertical layout by reading values from the layout
 * manager. Start, end and main-axis measurement include the view's top and bottom margins, while
 * the "InOther" measurement uses left and right margins. getDecoratedTop and getDecoratedBottom
 * share tempRect, which U fills before the field is read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOrientationHelper extends OrientationHelper {

    public VerticalOrientationHelper(RecyclerView.m layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Each view must carry RecyclerView.LayoutParams, or the cast throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.B(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // For example, D(view) of 200 with margins of 8 and 4 gives 212.
        return this.layoutManager.D(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.E(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top margin is subtracted, so G(view) of 100 with a top margin of 8 gives 92.
        return this.layoutManager.G(view) - params.topMargin;
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.q;
    }

    @Override
    public int getEndAfterPadding() {
        RecyclerView.m lm = this.layoutManager;
        return lm.q - lm.M();
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.P();
    }

    @Override
    public int getContainerHeight() {
        return this.layoutManager.o;
    }

    @Override
    public int getContainerWidth() {
        return this.layoutManager.n;
    }

    @Override
    public int getPaddingStart() {
        return this.layoutManager.P();
    }

    @Override
    public int getTotalSpaceInOther() {
        RecyclerView.m lm = this.layoutManager;
        // q with both P() and M() subtracted; for example 1000, 40 and 40 give 920.
        return (lm.q - lm.P()) - this.layoutManager.M();
    }

    @Override
    public int getDecoratedBottom(View view) {
        // tempRect is overwritten on every call, so read the result before the next call.
        this.layoutManager.U(view, true, this.tempRect);
        return this.tempRect.bottom;
    }

    @Override
    public int getDecoratedTop(View view) {
        this.layoutManager.U(view, true, this.tempRect);
        return this.tempRect.top;
    }

    @Override
    public void offsetChildren(int amount) {
        this.layoutManager.b0(amount);
    }
}
