/*
 * Holds one HTTP GET request and its outcome. A caller creates the job, calls _initialize with a
 * name and a target module, may set headers and a time-out through _getrequest, and then calls
 * _download. That posts the job to the module returned by service(), whose worker thread reports
 * back through _finishjob on the main thread. _finishjob stores the success flag, error text and
 * body, then calls the target's JobDone. The body can be read as text, a bitmap or a stream until
 * _release drops it.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

// One HTTP request; httputils2service runs it and raises JobDone(job) on the target.
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Private static here, so it is shared with downloadhttpjob; whichever job of either class
     * initializes first fills it.
     */
    private static HashMap<String, Method> htSubs;
    public httpjob() {}
    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    /**
     * _class_globals replaces this request, so settings made on it before _initialize are lost.
     */
    public OkHttpRequest _req = null;
    public byte[] _data = null;

    //The request of a job: address, headers and time-out
    public static class OkHttpRequest {
        String url = "";
        /**
         * Used as both the connect and the read time-out, in milliseconds.
         */
        int timeout = 30000;
        /**
         * Keeps insertion order; setting the same name twice keeps the last value.
         */
        final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }
        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }

    //Shared by downloadhttpjob, so the subs are always read from httpjob itself
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // The BA takes the runtime class name, so a downloadhttpjob is registered under its
            // own name.
            this.ba = new BA(ba, this, htSubs, getClass().getName());
            if (htSubs == null) {
                this.ba.loadHtSubs(httpjob.class);
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = new Object();
        _req = new OkHttpRequest();
        _data = null;
        return "";
    }
    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }
    //Sent after the current code returns, so headers and time-out set right after still apply
    public String _download(String _link) throws Exception {
        _req.url = _link;
        // The job itself is the argument, so the service reads the url, headers and time-out from
        // _req when it runs.
        __c.CallSubDelayed2(ba, service(), "SubmitJob", this);
        return "";
    }
    //The service module that runs this job
    protected Object service() {
        return httputils2service.getObject();
    }
    public OkHttpRequest _getrequest() throws Exception {
        return _req;
    }
    //Called on the main thread by the service when the request has finished
    public String _finishjob(boolean _ok, String _error, byte[] _body) throws Exception {
        _success = _ok;
        _errormessage = _error;
        _data = _body;
        // The target receives JobDone only after this returns, with the success flag, error and
        // data already set.
        __c.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }
    public String _getstring() throws Exception {
        // Decodes the body as UTF-8. _data is null after _release, and also when the request threw
        // before any body was read.
        return new String(_data, StandardCharsets.UTF_8);
    }
    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        // decodeByteArray returns null when the bytes are not a decodable image.
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                BitmapFactory.decodeByteArray(_data, 0, _data.length));
    }
    public File.InputStreamWrapper _getinputstream() throws Exception {
        return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(),
                new ByteArrayInputStream(_data));
    }
    /**
     * Drops the body so its bytes can be reclaimed; the readers above cannot be used afterwards.
     */
    public String _release() throws Exception {
        _data = null;
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
