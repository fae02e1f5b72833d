/*
 * Starts downloads for other modules and routes each finished job back to whoever asked for it.
 * _startdownload pairs a new downloadhttpjob with its _downloaddata in _jobs. The job's JobDone
 * comes back to this module, and _jobdone looks up the pair and calls Target's EventName_complete
 * with the job.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.HashMap;

// Service module that downloads a file and raises <EventName>_complete(job) on the caller's target.
public class downloadservice {
    public static BA processBA;
    /**
     * Created in _process_globals, which must run before the first download; an entry lives from
     * submission until its job is done.
     */
    private static HashMap<httpjob, _downloaddata> _jobs;

    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public String EventName;
        public Object Target;

        public void Initialize() {
            IsInitialized = true;
            url = "";
            EventName = "";
            Target = new Object();
        }
    }

    public static Class<?> getObject() {
        return downloadservice.class;
    }
    public static String _process_globals() throws Exception {
        _jobs = new HashMap<>();
        return "";
    }
    public static String _service_create() throws Exception {
        return "";
    }
    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
    public static String _startdownload(_downloaddata _data) throws Exception {
        downloadhttpjob _j = new downloadhttpjob();
        // The job's target is this module, so its JobDone lands in _jobdone here rather than at
        // the requester.
        _j._initialize(processBA, _data.url, getObject());
        _jobs.put(_j, _data);
        _j._download(_data.url);
        return "";
    }
    public static String _jobdone(httpjob _job) throws Exception {
        // remove both finds and forgets the entry, so each job is reported once; a job not started
        // here raises nothing.
        _downloaddata _data = _jobs.remove(_job);
        if (_data != null) {
            Common.CallSubDelayed2(processBA, _data.Target, _data.EventName + "_complete", _job);
        }
        return "";
    }
}
