/*
 * Does the network work for httpjob and downloadhttpjob. SubmitJob calls land in _submitjob, while
 * downloadutils2service calls execute directly. execute starts a new thread per job and posts the
 * outcome back to the main thread, where the job's _finishjob takes it.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

// Service module that runs httpjob requests off the main thread.
public class httputils2service {
    public static BA processBA;

    public static Class<?> getObject() {
        return httputils2service.class;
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
    public static String _submitjob(httpjob _job) throws Exception {
        execute(_job);
        return "";
    }
    //Runs the request on its own thread (the JDK client, which honours the JVM proxy settings), then
    //completes the job on the main thread
    static void execute(httpjob job) {
        Thread t = new Thread(() -> {
            boolean ok = false;
            String error = "";
            byte[] body = null;
            try {
                // A plain GET to the job's url, with its time-out and headers; the request is
                // actually sent by getResponseCode.
                HttpURLConnection c = (HttpURLConnection) new URL(job._req.url).openConnection();
                c.setConnectTimeout(job._req.timeout);
                c.setReadTimeout(job._req.timeout);
                for (Map.Entry<String, String> h : job._req.headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
                int code = c.getResponseCode();
                // Only 2xx codes count as success; for any other code the error stream is read
                // instead.
                ok = code >= 200 && code < 300;
                try (InputStream in = ok ? c.getInputStream() : c.getErrorStream()) {
                    // getErrorStream can return null when the server sent no body; that case
                    // yields an empty body rather than null.
                    body = in == null ? new byte[0] : in.readAllBytes();
                }
                if (!ok) {
                    // The error text is the server's body when there is one, otherwise the code
                    // and reason. For example, an empty 404 whose reason phrase is "Not Found"
                    // gives "404 Not Found".
                    error = body.length > 0 ? new String(body, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
                }
                c.disconnect();
            } catch (Exception e) {
                // Any exception, such as a bad URL, a time-out or a network error, ends as failure
                // with the exception's text. The body stays null if the failure came before
                // reading.
                ok = false;
                error = e.toString();
            }
            final boolean fok = ok;
            final String ferror = error;
            final byte[] fbody = body;
            // The results are passed as final copies, and _finishjob runs through the main
            // thread's handler, where its own errors are only logged.
            BA.handler.post(() -> {
                try {
                    job._finishjob(fok, ferror, fbody);
                } catch (Exception e) {
                    BA.LogError(e.toString());
                }
            });
        }, "httpjob");
        // As a daemon thread it never keeps the JVM from exiting.
        t.setDaemon(true);
        t.start();
    }
}
