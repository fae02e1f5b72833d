/*
 * Adds nothing to androidx's RecyclerView and offers only the one-argument constructor.
 */
package com.sylavio.freerv;

import android.content.Context;

/** The view Amir_RecyclerView creates: androidx's RecyclerView as it is. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
