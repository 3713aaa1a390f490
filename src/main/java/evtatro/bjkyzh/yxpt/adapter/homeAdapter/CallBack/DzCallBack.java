/*
 * Declares a one-method callback that hands a message string to whoever implements it.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.CallBack;

public interface DzCallBack {
    public void dzSuccess(String msg);
}
