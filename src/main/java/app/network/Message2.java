package app.network;

import java.io.Serializable;

/**
 * Carries a what code, such as TYPE_AMOUNT or TYPE_AMOUNT_INPUT, together with any payload.
 */
public class Message2 implements Serializable {
    public static final int TYPE_AMOUNT = 1001;
    public static final int TYPE_AMOUNT_INPUT = 1002;

    public int what;
    public Object obj;

    public Message2(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
