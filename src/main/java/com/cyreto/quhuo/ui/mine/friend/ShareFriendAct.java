/*
 * Offers ways to invite friends: a phone-contacts screen, or a web-link share through a share
 * manager. initializeVariate builds one share payload holding the title, icon, link and a message
 * that names the current user. Each share click reuses that payload with a different platform.
 */
package com.cyreto.quhuo.ui.mine.friend;

import android.view.View;

import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.umeng.share.ShareManager;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;

public class ShareFriendAct extends BaseAppActivity {
    private ShareBean shareBean;
    private ShareManager shareManager;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_share_friend, 1};
    }

    @Override
    protected void initializeVariate() {
        shareManager = ShareManager.getInstance(context);
        shareBean = new ShareBean();
        shareBean.setUrl("http://api.app.example/share/download/share.htm");
        shareBean.setIconUrl(R.mipmap.share_logo);
        // The nickname is read once at setup, so a later change is not shown until the activity is
        // created again.
        shareBean.setDescription("我在去火-母婴生活记录分享平台，名字（" + mDataManager.readTempData("nick_name") + "），搜索加我，和我一起记录每一位妈妈的爱！");
        shareBean.setTitle("去火-新奇好玩的短视频！");
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("邀请好友");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }


    @OnClick({R.id.llPhoneList, R.id.llQQ, R.id.llWebo, R.id.llWechat})
    public void onViewClicked(View view) {
        // The phone-list row opens the contact list; each other row shares the same payload to its
        // own platform.
        switch (view.getId()) {
            case R.id.llPhoneList:
                gotoActivity(ContactListAct.class);
                break;
            case R.id.llQQ:
                shareManager.shareWeb(activity, shareBean, SHARE_MEDIA.QQ);
                break;
            case R.id.llWebo:
                shareManager.shareWeb(activity, shareBean, SHARE_MEDIA.SINA);
                break;
            case R.id.llWechat:
                shareManager.shareWeb(activity, shareBean, SHARE_MEDIA.WEIXIN);
                break;
        }
    }
}
