package com.sylavio.freerv.utils;

import java.util.List;

/** What Amir_RVUtils.FilterSearchList returns: the search text and the list it was given. */
public class Filter {

    public final String charSequence;
    public final List<Object> list;

    public Filter(String charSequence, List<Object> list) {
        this.charSequence = charSequence;
        this.list = list;
    }
}
