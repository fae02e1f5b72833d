/*
 * A mutable holder for one ViewHolder. Initialize sets it and returns this so the call can be
 * chained.
 */
package com.sylavio.freerv.utils;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder handed out by Amir_RVUtils. */
public class ViewHolderData {

    public RecyclerView.ViewHolder holder;

    public ViewHolderData Initialize(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        return this;
    }
}
