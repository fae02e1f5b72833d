// Stand-in for the BubbleNavigation library's BubbleToggleView: one item showing its android:text,
// drawn darker when it is the active item.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BubbleToggleView extends TextView {
    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setActivated(false);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Fixed colours; the library takes active and inactive colours from attributes.
        setTextColor(activated ? Color.BLACK : Color.GRAY);
    }
}
