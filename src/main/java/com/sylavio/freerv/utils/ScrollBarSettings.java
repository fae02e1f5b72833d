/*
 * Wraps one View and applies scroll bar looks to it. The four drawable setters go straight to View
 * methods, which exist from API level 29. The track flags and the alpha go through scrollBar(),
 * which runs on every call, so each read or write reaches the drawable the view holds at that
 * moment.
 */
package com.sylavio.freerv.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ScrollBarDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Scroll bar drawables of a view. Thumb and track go through View's own setters; the always-draw
 * track flags and the alpha live on the view's ScrollBarDrawable, which View keeps to itself, so
 * it is reached by reflection (created first when the view has none yet).
 */
public class ScrollBarSettings {

    private final View view;

    public ScrollBarSettings(View view) {
        this.view = view;
    }

    public void setVerticalThumbDrawable(Drawable drawable) {
        view.setVerticalScrollbarThumbDrawable(drawable);
    }

    public void setVerticalTrackDrawable(Drawable drawable) {
        view.setVerticalScrollbarTrackDrawable(drawable);
    }

    public void setHorizontalThumbDrawable(Drawable drawable) {
        view.setHorizontalScrollbarThumbDrawable(drawable);
    }

    public void setHorizontalTrackDrawable(Drawable drawable) {
        view.setHorizontalScrollbarTrackDrawable(drawable);
    }

    public void setAlwaysDrawHorizontalTrack(boolean b) {
        scrollBar().setAlwaysDrawHorizontalTrack(b);
    }

    public void setAlwaysDrawVerticalTrack(boolean b) {
        scrollBar().setAlwaysDrawVerticalTrack(b);
    }

    public boolean getAlwaysDrawVerticalTrack() {
        return scrollBar().getAlwaysDrawVerticalTrack();
    }

    public boolean getAlwaysDrawHorizontalTrack() {
        return scrollBar().getAlwaysDrawHorizontalTrack();
    }

    public void setAlpha(int alpha) {
        // Drawable alpha runs from 0, fully transparent, to 255, opaque.
        scrollBar().setAlpha(alpha);
    }

    private ScrollBarDrawable scrollBar() {
        try {
            // A non-public View method, reached by name and made accessible before the call.
            Method init = View.class.getDeclaredMethod("initializeScrollBarDrawable");
            init.setAccessible(true);
            init.invoke(view);
            // The cache and its scrollBar field are private, so both are read by reflection from
            // the object the view holds.
            Field cacheField = View.class.getDeclaredField("mScrollCache");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(view);
            Field barField = cache.getClass().getDeclaredField("scrollBar");
            barField.setAccessible(true);
            return (ScrollBarDrawable) barField.get(cache);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
