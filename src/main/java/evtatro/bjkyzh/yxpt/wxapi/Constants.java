/*
 * Holds one shared IWXAPI handle in a mutable static field, null until assigned.
 */
package evtatro.bjkyzh.yxpt.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat constants: the IWXAPI that LoginActivity creates and registers.
 */
public class Constants {

    public static IWXAPI wx_api;
}
