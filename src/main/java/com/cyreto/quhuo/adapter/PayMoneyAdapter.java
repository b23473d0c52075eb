/*
 * Lists PayBean entries in item_lv_paymoney, showing a title, a checkbox that mirrors the item's
 * checked flag, and a quantity with minus and plus buttons. The button listeners change the number
 * stored in the PayBean itself and redraw every row, so the quantity shown always comes from the
 * bean rather than from the views.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.PayBean;

import java.util.List;

public class PayMoneyAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.cbSelect)
    CheckBox cbSelect;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.tvNum)
    TextView tvNum;

    public PayMoneyAdapter(@Nullable List data) {
        super(R.layout.item_lv_paymoney, data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, final PayBean item, List list) {
        // Appending "" turns a null title into the text "null" instead of passing null.
        String tv = item.getTitle();
        mDataManager.setValueToView(tvMoney, tv + "");
        mDataManager.setViewVisibility(cbSelect, false);
        // Both branches set the box explicitly, so it never keeps a value from an earlier bind.
        if (item.isChecked()) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        tvNum.setText(item.getNumber() + "");
        // The listener captures this item, which is why it is final, and is replaced each time
        // convert runs.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the quantity at 1 or more: at 1 a tap shows the toast and changes nothing,
                // while at 3 it drops to 2.
                if (item.getNumber()<= 1) {
                    mDataManager.showToast("数量不能为0");
                    return;
                }
                item.setNumber(item.getNumber() - 1);
                // Redraws all rows so tvNum shows the new number.
                notifyDataSetChanged();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit, and each tap adds one.
                item.setNumber(item.getNumber() + 1);
                notifyDataSetChanged();
            }
        });
    }

}
