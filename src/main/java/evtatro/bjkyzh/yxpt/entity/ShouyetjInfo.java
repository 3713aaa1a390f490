package evtatro.bjkyzh.yxpt.entity;

/**
 * 分类游戏列表项
 *
 */
public class ShouyetjInfo {

}
