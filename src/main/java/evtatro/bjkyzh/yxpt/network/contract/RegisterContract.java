/*
 * Contract for registering with name, pwd and rePwd, with the result going to a RegistCallBack,
 * plus a release call that takes no arguments.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

import evtatro.bjkyzh.yxpt.listener.RegistCallBack;

/**
 * 注册接口
 */
public interface RegisterContract {

    void release();

    void register(Activity activity, String name, String pwd, String rePwd, RegistCallBack callBack);
}
