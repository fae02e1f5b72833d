/*
 * Holds one adapter in a final field that is fixed at construction and may be null.
 */
package com.sylavio.freerv;

import androidx.recyclerview.widget.RecyclerView;

/** What Amir_RecyclerView.getAdapter2 returns: the view's adapter at the time of the call. */
public class AdapterData {

    public final RecyclerView.Adapter<?> adapter;

    public AdapterData(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
