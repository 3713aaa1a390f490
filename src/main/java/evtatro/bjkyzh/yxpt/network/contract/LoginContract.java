/*
 * Contract for a login attempt with name and pwd, with the outcome reported to a LoginListener.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.LoginListener;

/**
 * 登录接口
 */
public interface LoginContract {

    void login(Activity activity, String name, String pwd, LoginListener listener);
}
