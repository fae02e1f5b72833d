/*
 * Asks the B4A code for each item's spacing every time RecyclerView measures item offsets. No
 * answer is cached, so one decoration follows whatever the sub returns at each layout pass.
 */
package com.sylavio.freerv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * The decoration Amir_RecyclerView.ItemOffsetsListener adds. For each item it raises
 * {@code <ev>_getitemoffsets(position)} with the item view as sender; the sub answers with an Int
 * array {left, top, right, bottom} in pixels. No sub or a null answer gives no offsets.
 */
public class ItemOffsets extends RecyclerView.ItemDecoration {

    private final BA ba;
    private final String ev;

    public ItemOffsets(BA ba, String ev) {
        this.ba = ba;
        this.ev = ev;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is an adapter position, which is -1 for a view being removed. An answer of
        // {8, 0, 8, 16} gives 8 px on the left and right and 16 px below. The array needs at least
        // four elements.
        int[] offsets = (int[]) ba.raiseEvent(view, ev + "_getitemoffsets", parent.getChildAdapterPosition(view));
        if (offsets == null) {
            // Clears the reused Rect so that no earlier offsets stay in it.
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
        }
    }
}
