package com.renteto.ui.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height wraps the current page unless the height spec is EXACTLY.
 */
public class AutoFitScrollControlViewPager extends ScrollControlViewPager {
    public AutoFitScrollControlViewPager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A child's index is not its page: pages join in the order they are made, and those out
        // of the offscreen limit leave. A fragment page's view is the child that shows it.
        View tab = getAdapter() instanceof FragmentPagerAdapter
                ? ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem()).getView()
                : getChildAt(getCurrentItem());

        if (null != tab) {
            // Only the current page is measured, so pages of different heights resize the pager
            // when it switches.
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int width = getMeasuredWidth();

        // Unless the height is EXACTLY, wrap the height of the current page
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // With no child at the current index the height becomes 0.
            height = ((tab != null) ? tab.getMeasuredHeight() : 0);

            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    // Re-layout on page changes so the height follows the current page
    public AutoFitScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
