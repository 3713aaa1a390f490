/*
 * Contract for updating userId's email, qq and nickName; no callback is given, so callers get no
 * result.
 */
package evtatro.bjkyzh.yxpt.network.contract;

import android.app.Activity;

/**
 * 用户资料更新接口
 */
public interface UpdateUserContract {

    void update(Activity activity, String userId, String email, String qq, String nickName);
}
