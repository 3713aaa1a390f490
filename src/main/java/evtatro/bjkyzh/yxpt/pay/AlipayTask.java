/*
 * Runs one payment per task instance: execute is called with the order string, the blocking SDK
 * call runs in doInBackground, and onPostExecute delivers exactly one listener callback on the
 * main thread.
 */
package evtatro.bjkyzh.yxpt.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import evtatro.bjkyzh.yxpt.listener.IPayListener;

/**
 * Hands the server's Alipay order string to the payment SDK off the main thread and reports the
 * outcome to the listener: "9000" paid, "6001" cancelled, "6002" no connection, anything else failed.
 */
public class AlipayTask extends AsyncTask<String, Void, String> {
    /**
     * Kept for the whole task, because PayTask needs the activity to show its payment screen.
     */
    private Activity activity;
    private IPayListener listener;

    public AlipayTask(Activity activity, IPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // payV2 does not return until the payment flow ends, which is why it runs off the main
        // thread; params[0] must be the order string passed to execute.
        Map<String, String> result = new PayTask(activity).payV2(params[0], true);
        // Only resultStatus is kept; if the key is absent, get returns null, and that null falls
        // through to onPayFail.
        return result.get("resultStatus");
    }

    @Override
    protected void onPostExecute(String resultStatus) {
        // The constant is written first so that a null status reaches the final else instead of
        // throwing.
        if ("9000".equals(resultStatus)) {
            listener.onPaySuccess();
        } else if ("6001".equals(resultStatus)) {
            listener.onPayCancel();
        } else if ("6002".equals(resultStatus)) {
            listener.onPayConnectError();
        } else {
            listener.onPayFail();
        }
    }
}
