/*
 * Shared string constants naming result states and account actions; they are public non-final
 * statics, so any code can reassign them.
 */
package evtatro.bjkyzh.yxpt.bean;

/**
 * 标志类
 * 
 */
public class Flag {

	public static  String Flag_ZX = "success";
	public static  String Flag_QD = "wait";

	public static  String Flag_bindPhone = "bindPhone";
	public static  String Flag_modifyPhone = "modifyPhone";
	public static  String Flag_login = "login";
	public static String Flag_logout ="logout";
	public static String Flag_regist = "regist";
}
