/*
 * Callback receiving seven single FL_INFO_Top values through Fl_1 to Fl_7, one per method, and a
 * further list through Fl_item.
 */
package evtatro.bjkyzh.yxpt.listener;

import java.util.List;

import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;

public interface FenLeiListener {

    void Fl_1(FL_INFO_Top top1);

    void Fl_2(FL_INFO_Top top2);

    void Fl_3(FL_INFO_Top top3);

    void Fl_4(FL_INFO_Top top4);

    void Fl_5(FL_INFO_Top top5);

    void Fl_6(FL_INFO_Top top6);

    void Fl_7(FL_INFO_Top top7);

    void Fl_item(List<FL_INFO_Top> items);

}
