package app.network;

import java.io.Serializable;

/**
 * Carries a what code, such as TYPE_FIRST or TYPE_SECOND, together with any payload.
 */
public class Message2 implements Serializable {
    public static final int TYPE_FIRST = 1001;
    public static final int TYPE_SECOND = 1002;

    public int what;
    public Object obj;

    public Message2(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
