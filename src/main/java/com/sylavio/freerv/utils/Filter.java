/*
 * Copies the matching items into a new list at construction and leaves the given list unchanged.
 */
package com.sylavio.freerv.utils;

import java.util.ArrayList;
import java.util.List;

/** What Amir_RVUtils.FilterSearchList returns: the search text and the items of the given list whose text contains it, ignoring case. */
public class Filter {

    public final String charSequence;
    public final List<Object> list;

    public Filter(String charSequence, List<Object> list) {
        this.charSequence = charSequence;
        this.list = new ArrayList<Object>();
        String search = charSequence.toLowerCase();
        for (Object item : list) {
            // Items are compared through String.valueOf, so a null item matches as "null". An
            // empty search keeps every item, and "Ann" keeps "joANNa".
            if (String.valueOf(item).toLowerCase().contains(search))
                this.list.add(item);
        }
    }
}
