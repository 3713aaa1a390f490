/*
 * Shows payment amount choices. Each Message2's what picks the row type, and its obj is the row's
 * data. Text rows keep a single selection in lastPressIndex: a tap toggles it, reports the tapped
 * text to amountChangeListener and rebinds every row so only the selected row is highlighted.
 * Input rows report their text through the same listener on every edit, and replaceAll swaps the
 * whole content and refreshes.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.MyPayActivity;
import app.network.Message2;

public class PayAdapater extends RecyclerView.Adapter<PayAdapater.BaseViewHolder> {
    /**
     * Owned by the adapter; replaceAll copies items into it, so clearing it never touches the
     * caller's list.
     */
    private ArrayList<Message2> dataList = new ArrayList<>();
    Context       context;
    /**
     * Index of the single selected amount row, or -1 when none is selected.
     */
    private int lastPressIndex = -1;
    OnAmountChangeListener amountChangeListener;

    /**
     * The activity is also the amount-change listener, so it must implement
     * OnAmountChangeListener.
     */
    public PayAdapater(MyPayActivity activity) {
        this.context = activity;
        this.amountChangeListener = activity;
    }
    /**
     * A null or empty list leaves the adapter empty, and in every case all rows are rebound.
     */
    public void replaceAll(ArrayList<Message2> list){
        dataList.clear();
        if (list != null && list.size() > 0){
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // TYPE_AMOUNT builds a selectable text row and TYPE_AMOUNT_INPUT builds an input row. Any
        // other `what` value returns a null holder.
        switch (viewType) {
            case Message2.TYPE_AMOUNT: {
                holder = new AmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
                break;
            }
            case Message2.TYPE_AMOUNT_INPUT: {
                holder = new AmountInputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.two, parent, false));
                break;
            }


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Only obj reaches the holder, because what has already chosen the holder type.
        holder.setData(dataList.get(position).obj);
    }

    @Override
    public int getItemViewType(int position) {

        return dataList.get(position).what;
    }

    @Override
    public int getItemCount() {

        return dataList != null ? dataList.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base does nothing, so a holder that does not override it leaves its view untouched
         * on bind.
         */
        void setData(Object data) {


        }
    }


    private class AmountViewHolder extends BaseViewHolder {
        private TextView tv;

        public AmountViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = (String) tv.getText();
                    Log.e("TAG", "AmountViewHolder: ");
                    int adapterPosition = getAdapterPosition();
                    // Tapping the selected row clears the selection, and tapping another row moves
                    // it there: with row 2 selected, a tap on 2 gives -1 and a tap on 3 gives 3.
                    if(lastPressIndex == adapterPosition){
                        lastPressIndex = -1;
                    }else{
                        lastPressIndex = adapterPosition;
                    }
                    // The listener gets the tapped text whether the tap selected the row or
                    // cleared it.
                    amountChangeListener.onAmountChanged(s);
                    // A full refresh is needed so the row that lost the selection is redrawn too,
                    // not only the tapped one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void setData(Object data) {

            // Null data skips the bind, so a recycled view keeps what it last showed.
            if (data != null) {
                String s = (String) data;
                tv.setText(s);
                int adapterPosition = getAdapterPosition();
                // The selected row shows white text and all other rows show blue_500.
                if(adapterPosition == lastPressIndex){
                    tv.setSelected(true);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.white));
                }else{
                    tv.setSelected(false);
                    tv.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.blue_500));
                }
            }
        }

    }

    private class AmountInputViewHolder extends BaseViewHolder {
        private EditText et;

        public AmountInputViewHolder(View itemView) {
            super(itemView);
            et = (EditText) itemView.findViewById(R.id.et);
            // watcher is an adapter field set when the adapter is built, so it exists before any
            // holder does. Each input holder adds it once here, not on every bind.
            et.addTextChangedListener(watcher);
        }

        @Override
        void setData(Object data) {
            // Nothing is bound, so text the user typed stays with the view.
            super.setData(data);
        }
    }

    /**
     * One watcher serves every input row and reports each text change through the same callback as
     * an amount tap.
     */
    private TextWatcher watcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Called with the full current text on each edit, so typing 50 reports 5 and then 50.
            // Typing does not change lastPressIndex.
            amountChangeListener.onAmountChanged(s.toString());


        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    public interface OnAmountChangeListener{
        void onAmountChanged(String data);
    }
}
