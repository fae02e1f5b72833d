/*
 * Receives SubmitJob calls for downloadhttpjob and hands each job to httputils2service's worker
 * thread. Both kinds of job therefore run and finish the same way.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

// Service module that runs downloadhttpjob requests, the same way as httputils2service.
public class downloadutils2service {
    public static BA processBA;

    public static Class<?> getObject() {
        return downloadutils2service.class;
    }
    public static String _process_globals() throws Exception {
        return "";
    }
    public static String _service_create() throws Exception {
        return "";
    }
    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
    /**
     * Takes only downloadhttpjob; the job completes through its own _finishjob.
     */
    public static String _submitjob(downloadhttpjob _job) throws Exception {
        httputils2service.execute(_job);
        return "";
    }
}
