/*
 * Keeps a final reference to one RecyclerView and adds no behaviour of its own.
 */
package com.sylavio.freerv.utils;

import androidx.recyclerview.widget.RecyclerView;

/** What Amir_RecyclerView.getListeners returns: the view it was made for. */
public class Listeners {

    public final RecyclerView rv;

    public Listeners(RecyclerView rv) {
        this.rv = rv;
    }
}
