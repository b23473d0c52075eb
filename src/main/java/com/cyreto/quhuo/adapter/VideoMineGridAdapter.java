/*
 * Renders VideoBean items in a two-column grid and lets the user drop an item through its
 * iv_quxiaoshoucan button. convert fills the adapter's bound view fields for each item and
 * attaches that button's click handler. The handler calls shoucan, which sends a like request
 * through VideoModel. On success, shoucan toggles the bean's like state, removes the bean from the
 * adapter and posts three EventList events for other screens. Tapping a row opens
 * VideoDetailListAct with the whole data list and the tapped position.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoMineGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener
{
    @Bind(R.id.ivImage) HttpImageView ivImage;
    @Bind(R.id.ivUserHeader) HttpImageView ivUserHeader;
    @Bind(R.id.tvNickName) TextView tvNickName;
    @Bind(R.id.tvFavCount) TextView tvFavCount;
    @Bind(R.id.tvDistance) TextView tvDistance;
    @Bind(R.id.tvPlay) TextView tvPlay;
    @Bind(R.id.tvloginTime) TextView tvloginTime;
    @Bind(R.id.iv_quxiaoshoucan) ImageView iv_quxiaoshoucan;

    /**
     * Created when the adapter is built, with whatever activity is on top of the stack at that
     * moment and no listener; only shoucan uses it.
     */
    VideoModel mModel = new VideoModel(ActivityStackManager.getInstance().getTopActivity(), null);

    @Override
    public int getItemCount()
    {
        return super.getItemCount();
    }

    public VideoMineGridAdapter(@Nullable List<VideoBean> data)
    {
        super(R.layout.item_gv_video_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoBean item, List payloads)
    {
        // Runs on every bind but always registers this same adapter, so the listener never
        // changes.
        setOnItemClickListener(this);
        // A stored "DONGTAI_ENABLE" flag chooses between the animated gif and the static cover
        // image.
        if (mDataManager.readBooleanTempData("DONGTAI_ENABLE"))
            ivImage.loadGifImage(item.getGif_url());
        else
            ivImage.loadVerImage(item.getImg_url());
        // The cell is half the screen wide with a 1.4 aspect: on a 1080 px wide device the image
        // gets 540 x 756.
        int width = mDataManager.getDeviceWidth(mContext) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) (width * 1.4));
        ivImage.setLayoutParams(layoutParams);
        // The avatar, like count and nickname are filled only when the type differs from
        // "100093273"; tvFavCount is set again from getFollow_count further down, so that later
        // text is what remains.
        if (!"100093273".equals(item.getType()))
        {
            ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
            mDataManager.setValueToView(tvFavCount, item.getPoint_like_number()+"关注", "0关注");
            mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());
        }
        String logintime = item.getUser().getLast_login_time();
        String isonline = "";
        try
        {
            // Long.valueOf throws on a null or non-numeric login time; the catch then leaves
            // isonline empty, so the view shows nothing.
            Long past = Long.valueOf(logintime);
            long now = System.currentTimeMillis();
            long diff=now-past;//差值单位为毫秒
            // Integer division truncates: a gap of 90,000,000 ms gives 1 day ("1天前来过"), and
            // 7,200,000 ms gives 0 days and 2 hours ("2小时前来过").
            int days=(int)(diff/(1000*60*60*24));
            int hours=(int)(diff/(1000*60*60));
            // Anything under an hour is shown as 1 hour rather than 0.
            if (hours==0){
                hours=1;
            }
            if (days>0){
                isonline=days+"天前来过";
            }else {
                isonline=hours+"小时前来过";
            }

        } catch (Exception e)
        {
        }
        tvloginTime.setText(isonline);

        // With no city name the text is cleared, so a recycled cell does not keep the previous
        // item's city.
        if (!TextUtils.isEmpty(item.getChild().getChild_city_name()))
        {
            tvDistance.setText("来自" + item.getChild().getChild_city_name());
        }
        else
        {
            tvDistance.setText("");
        }
        tvPlay.setText(item.getClick() + "播放");
        tvFavCount.setText(item.getFollow_count() + "关注");


        // Each bind attaches a new listener that captures this item, so the button always acts on
        // the bean currently shown.
        iv_quxiaoshoucan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoucan(item);
            }
        });
    }
    /**
     * Sends the video id together with the stored user_id; local state changes only inside
     * onSuccess, so a failed request leaves the bean and list as they were.
     */
    private void shoucan(final VideoBean bean) {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("video_id", bean.getId());
        postParam.put("user_id", mDataManager.readTempData("user_id"));
        mModel.requestVideoLike(postParam, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                super.onSuccess(resultObject);
                // Flips is_likeed between "0" and "1" and moves the like count up or down with it;
                // the thank-you toast appears only when the state goes to "1".
                if (bean.getIs_likeed().equals("0")) {
                    bean.setIs_likeed("1");

                    bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
                } else {
                    bean.setIs_likeed("0");

                    bean.setPoint_like_number(StringUtil.getNumDown(bean.getPoint_like_number()));
                }
                // Finds the first entry with the same id; if none matches, nothing is removed, but
                // the three events below are still posted.
                List<VideoBean> list = (List<VideoBean>) getData();
                int a = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(bean.getId())) {
                        a = i;
                        break;
                    }
                }
                if (a >= 0) remove(a);
                // One event carries no bean, and the other two carry the updated bean so
                // subscribers can copy its like state.
                EventBus.getDefault().post(new EventList(1282));
                EventBus.getDefault().post(new EventList(1281, bean));
                EventBus.getDefault().post(new EventList(20496, bean));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        Bundle bundle = new Bundle();
        // Passes the full data list plus the tapped position, so the detail screen gets every item
        // and the index to start from.
        bundle.putSerializable("list", (Serializable) mDataList);
        bundle.putInt("position",position);
        gotoActivity(VideoDetailListAct.class, bundle);
    }
}
