/*
 * Callback for registration: a data string on success, a message on error.
 */
package evtatro.bjkyzh.yxpt.listener;

public interface RegistCallBack {

    void registerSuccess(String data);

    void registerError( String msg);

}
