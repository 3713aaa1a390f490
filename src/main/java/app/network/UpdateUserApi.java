/*
 * Implements UpdateUserContract; its update takes the activity, user id, email, qq and nickname
 * and uses none of them.
 */
package app.network;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.network.contract.UpdateUserContract;

/**
 * update does nothing. Calling it sends no request and reports nothing.
 */
public class UpdateUserApi implements UpdateUserContract{
    @Override
    public void update(Activity activity, String userId, String email, String qq, String nickName) {

    }
}
