/*
 * Callback delivering a UserDataInfo on success, or an error message otherwise.
 */
package evtatro.bjkyzh.yxpt.listener;

import evtatro.bjkyzh.yxpt.entity.UserDataInfo;

public interface ModifUserDataListener {

    void Success(UserDataInfo udInfo);

    void error(String msg);

}
