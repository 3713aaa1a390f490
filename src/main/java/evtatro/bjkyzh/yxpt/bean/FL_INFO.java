package evtatro.bjkyzh.yxpt.bean;

/**
 * 游戏分类详情数据
 *
 */
public class FL_INFO {

}
