/*
 * Has only a process globals sub, which sets nothing and returns an empty string.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

// Code module of the XUI Views library; the app uses only its process globals.
public class xuiviewsutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
