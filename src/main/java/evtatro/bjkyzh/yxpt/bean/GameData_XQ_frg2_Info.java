package evtatro.bjkyzh.yxpt.bean;

/**
 * 游戏详情页相关游戏（"game" 列表项）
 *
 */
public class GameData_XQ_frg2_Info {

}
