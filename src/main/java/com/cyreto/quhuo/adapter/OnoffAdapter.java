/*
 * Lists OnOffBean entries in item_onoff_layout, showing each one's total and name. The entry's
 * checked flag is mirrored by the selected state of the selectIv image. Taps on selectIv are
 * registered as child clicks through the helper, so any toggling happens in whatever listens for
 * those clicks, while convert only displays state.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.OnOffBean;

import java.util.List;

public class OnoffAdapter extends BaseQuickAdapter<OnOffBean, BaseViewHolder> {


    @Bind(R.id.onoffLl)
    ConstraintLayout constraintLayout;

    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.selectIv)
    ImageView selectIv;

    public OnoffAdapter(@Nullable List data) {
        super(R.layout.item_onoff_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnOffBean item, List list) {
        // Appending "" turns the total into a string before it is set.
        count.setText(item.getTotal()+"");
        name.setText(item.getName());
        selectIv.setSelected(item.isChecked());
        // Registered again on every bind so that each drawn row reports taps on its selectIv.
        helper.addOnClickListener(R.id.selectIv);
    }
}
