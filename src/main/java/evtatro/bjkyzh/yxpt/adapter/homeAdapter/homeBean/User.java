/*
 * Holds a user's face string and user name as plain fields, each read and written through its own
 * getter and setter.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean;

public class User {
    private String face;
    private String user_name;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
