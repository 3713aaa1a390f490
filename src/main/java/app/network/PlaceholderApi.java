package app.network;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.network.contract.PlaceholderContract;

/**
 * update does nothing. Calling it sends no request and reports nothing.
 */
public class PlaceholderApi implements PlaceholderContract{
    @Override
    public void update(Activity activity, String userId, String email, String qq, String nikeName) {

    }
}
