/*
 * Shows a list of plain strings as tags whose width is a quarter of the screen minus two pixels.
 * The myTag field is bound through ButterKnife, and convert resizes it and sets its text on each
 * bind.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;

import java.util.List;

public class MyLikeTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Bind(R.id.myTag)
    TextView myTag;

    public MyLikeTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_my_like_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s, List payloads) {
        // Width is computed per bind from the device width. On a 1080-pixel-wide screen, 1080 / 4
        // = 270 and 270 - 2 = 268, so each tag is 268 pixels wide. Integer division drops any
        // remainder.
        int screenWidth = mDataManager.getDeviceWidth(mContext);
        int itemWidth = screenWidth / 4 - 2;
        // New LinearLayout params replace whatever width the layout file gave the tag, and the
        // height stays wrap-content. This assumes the tag's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        myTag.setLayoutParams(params);
        mDataManager.setValueToView(myTag, s);
    }
}
