/*
 * Callback for login: a data string on success, a message on error.
 */
package evtatro.bjkyzh.yxpt.listener;

public interface LoginListener {

    void LoginSuccess(String data);

    void LoginError( String msg);

}
