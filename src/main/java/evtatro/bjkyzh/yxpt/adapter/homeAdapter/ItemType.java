/*
 * Row view-type codes that HomeFragment_home_Adapter maps to layouts and switch cases.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

public class ItemType {
    public static final int SINGLE_IMAGE_ITEM = 0;//单图文
    public static final int MULTI_IMAGE_ITEM = 1;//多图文
    public static final int VIDEO_ITEM = 2;//视频
}
