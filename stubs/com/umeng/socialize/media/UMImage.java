// Stand-in for UMImage of the Umeng share SDK (com.umeng.socialize, not served): a picture given
// by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final String url;

    /**
     * The context goes unused here.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
