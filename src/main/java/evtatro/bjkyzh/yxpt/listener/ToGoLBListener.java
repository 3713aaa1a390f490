/*
 * Callback delivering a name string on success, or an error message otherwise.
 */
package evtatro.bjkyzh.yxpt.listener;

public interface ToGoLBListener {

    void success(String name);

    void error( String msg);

}
