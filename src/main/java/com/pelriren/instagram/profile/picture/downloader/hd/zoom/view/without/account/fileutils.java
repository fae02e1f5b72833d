/*
 * Helpers for pictures stored on disk. _initialize derives the FileProvider authority from the
 * package name. _opensharefile turns a file in starter's folder into a content URI and starts a
 * view or share intent for it. _addfiletogallery hands a file to the media scanner, typed by
 * _travemimetype, and then calls the caller back.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

// Opens or shares a saved picture through the app's FileProvider, and adds files to the gallery.
public class fileutils extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public fileutils() {}
    public Common __c = null;
    public String _authority = "";

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.fileutils");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fileutils.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _authority = "";
        return "";
    }
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // Must equal the authority the FileProvider is declared with. getUriForFile throws
        // IllegalArgumentException for an unknown authority or for a file outside the provider's
        // configured paths.
        _authority = BA.applicationContext.getPackageName() + ".provider";
        return "";
    }
    //IsOpen: a VIEW intent, else a SEND chooser. The file is one of starter's saved pictures
    //(callers always pass False as the second flag).
    public String _opensharefile(boolean _isopen, boolean _external, String _filename, String _mimetype) throws Exception {
        // The file is always looked up in starter._myfullpathfolder, joined with the given name.
        Uri _uri = FileProvider.getUriForFile(BA.applicationContext, _authority,
                new java.io.File(starter._myfullpathfolder, _filename));
        Intent _i;
        if (_isopen) {
            _i = new Intent(Intent.ACTION_VIEW);
            _i.setDataAndType(_uri, _mimetype);
        } else {
            _i = new Intent(Intent.ACTION_SEND);
            _i.setType(_mimetype);
            _i.putExtra(Intent.EXTRA_STREAM, _uri);
            // Wrapped in a chooser titled "Share", so the user picks the receiving app each time.
            _i = Intent.createChooser(_i, "Share");
        }
        // Grants the receiving app temporary read access to the content URI; without it the app
        // cannot open the file.
        _i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        __c.StartActivity(ba, _i);
        return "";
    }
    public String _travemimetype(String _filename) throws Exception {
        // Takes the text after the last dot, lower-cased: "Photo.JPG" gives "jpg". A name without
        // a dot is compared whole, so it falls to the default.
        String _ext = _filename.substring(_filename.lastIndexOf(".") + 1).toLowerCase();
        switch (_ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            default:
                // Any other extension gets the wildcard type.
                return "*/*";
        }
    }
    //Asks the media scanner to index the file, then raises AddToGallery_Complete on the callback
    public String _addfiletogallery(Object _callback, String _dir, String _filename) throws Exception {
        // No scan callback is passed, so the scan runs on its own. AddToGallery_Complete is raised
        // after the current code returns and does not wait for the scan to finish.
        MediaScannerConnection.scanFile(BA.applicationContext,
                new String[]{new java.io.File(_dir, _filename).getPath()}, new String[]{_travemimetype(_filename)}, null);
        __c.CallSubDelayed(ba, _callback, "AddToGallery_Complete");
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
