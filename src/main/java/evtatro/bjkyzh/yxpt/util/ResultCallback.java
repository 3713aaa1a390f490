/*
 * Callback interface that receives a single string path as a result.
 */
package evtatro.bjkyzh.yxpt.util;

public interface ResultCallback {
    void onResult(String path);


}
