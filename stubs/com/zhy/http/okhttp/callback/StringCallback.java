// Stand-in for StringCallback of com.zhy:okhttputils (not served). The app's callbacks override
// either onResponse(Object, int) or onResponse(String, int); the body is delivered through the
// Object form, which passes it on to the String form unless overridden, so both receive it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
