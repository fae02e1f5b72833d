/*
 * Differs from httpjob only in the service module its _download submits the job to.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

// An httpjob that downloadutils2service runs (downloadservice's downloads).
public class downloadhttpjob extends httpjob {
    public downloadhttpjob() {}

    @Override
    protected Object service() {
        return downloadutils2service.getObject();
    }
}
