/*
 * Callback for a payment outcome: success, failure, cancellation or connection error, one method
 * each.
 */
package evtatro.bjkyzh.yxpt.listener;

public interface IPayListener {
    void onPaySuccess();

    void onPayFail();

    void onPayCancel();

    void onPayConnectError();
}
