// Stand-in for the BubbleNavigation library's BubbleNavigationConstraintView: a row of BubbleToggleView
// items, one of them active (the first at start). Making another item active, by a tap or by
// setCurrentActiveItem, tells the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * Lays the items out as a LinearLayout, unlike the library's view, which extends ConstraintLayout,
 * so layout_constraint attributes on its items have no effect here.
 */
public class BubbleNavigationConstraintView extends LinearLayout {
    private BubbleNavigationChangeListener listener;
    private int active;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setActivated(indexOfChild(child) == active);
        child.setOnClickListener(v -> setCurrentActiveItem(indexOfChild(v)));
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        if (position == active || position < 0 || position >= getChildCount())
            return;
        getChildAt(active).setActivated(false);
        active = position;
        getChildAt(position).setActivated(true);
        if (listener != null)
            listener.onNavigationChanged(getChildAt(position), position);
    }

    public int getCurrentActiveItemPosition() {
        return active;
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView item)
                item.setTypeface(typeface);
        }
    }
}
