// Stand-in for ShareAction of the Umeng share SDK (com.umeng.socialize, not served). open() hands
// the title, description and link to Android's own share sheet (an ACTION_SEND chooser) and tells
// the listener that the share started and was handed over, or that it failed when no app can
// take it. The sheet lists every app that takes text and does not say which one was picked, so
// the platform passed to the listener is null and the display list is not used.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        StringBuilder text = new StringBuilder();
        if (web.getTitle() != null) text.append(web.getTitle()).append('\n');
        if (web.getDescription() != null && !web.getDescription().equals(web.getTitle())) {
            text.append(web.getDescription()).append('\n');
        }
        text.append(web.getUrl());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, web.getTitle()));
            // onResult comes once the chooser opens, even if the user backs out; the SDK reports
            // the chosen platform's answer, and onCancel is never called here.
            if (listener != null) {
                listener.onStart(null);
                listener.onResult(null);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(null, e);
        }
    }
}
