/*
 * Shows a video's comments in a RecyclerView and lets the user like a comment, follow its author,
 * choose a comment to reply to and start writing a comment with @ mentions. The base list activity
 * drives loading through requestCustomeRefreshObservable and onRefreshSuccess. Row taps store the
 * reply target in comment_id and the input hint. Both the tvComment click and the friend-picker
 * result hand video_id, comment_id, the current text and the mention list to PostCommengAct.
 * EventBus events, received between onCreate and onDestroy, either clear the input and reload or
 * fill the input with mention-formatted text.
 */
package com.cyreto.quhuo.ui.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shuyu.textutillib.RichTextView;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CommentListAdapter2;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.req.CommentEntityReq;
import com.cyreto.quhuo.bean.res.CommentEntityRes;
import com.cyreto.quhuo.event.EventReturn;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.login.LoginAct;
import com.cyreto.quhuo.ui.mine.friend.MineFriendAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 评论列表
 */
public class CommentListAct extends BaseAppListActivity<UserModel, CommentEntityRes> {

    // 选择好友的请求码
    private static final int REQUEST_SELECT_FRIEND = 2305;

    /**
     * Set by CommentListAct$$ViewBinder.bind and cleared in its unbind.
     */
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComment)
    RichTextView tvComment;

    /**
     * Stays null when the launching intent has no "video_id" extra.
     */
    private String video_id;
    /**
     * Reply target: 0 until a row is tapped, then the comment_id of the last tapped row, which is
     * passed on to PostCommengAct.
     */
    private int comment_id;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_lv_comment,};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("video_id")) {
            video_id = getIntent().getStringExtra("video_id");
        }
        // The model must exist before initializeView and the refresh request, both of which call
        // it.
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeView() {
        adapter = new CommentListAdapter2(this, dataList);
        rvRefresh.setAdapter(adapter);
        // Mention spans use the blue colour resource and topic spans use Color.BLUE.
        tvComment.setAtColor( mDataManager.getColor( R.color.blue ));
        tvComment.setTopicColor( Color.BLUE );
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // res is the same object held in dataList, so the setters below and
                // dataList.get(position) act on one entry.
                final CommentEntityRes res = CommentListAct.this.dataList.get(position);
                switch (view.getId()) {
                    case R.id.tvZan:
                    case R.id.iv_good:
                        // my_like decides the direction: 0 sends a like, any other value sends an
                        // unlike.
                        if (res.getMy_like() == 0) {
                            requestParase(position);
                        } else {
                            requestCancelParase(position);
                        }
                        break;
                    case R.id.iv_add:
                        Map<String, String> map = new HashMap<>();
                        map.put("child_id", "" + res.getUser_id());
                        // The request only carries child_id, so the local is_fans flag decides how
                        // to update the row on success. For example, is_fans 1 with fans_count 10
                        // becomes is_fans 0 with fans_count 9, and is_fans 0 with 10 becomes 1
                        // with 11.
                        mModel.requestFocusBaby(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                super.onSuccess(object);
                                if (res.getIs_fans() == 1) {
                                    dataList.get(position).setIs_fans(0);
                                    dataList.get(position).setFans_count(CommentListAct.this.dataList.get(position).getFans_count() - 1);
                                } else {
                                    dataList.get(position).setIs_fans(1);
                                    dataList.get(position).setFans_count(CommentListAct.this.dataList.get(position).getFans_count() + 1);
                                }

                                // Redraws only this row; a failed request leaves the row
                                // unchanged.
                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }
                        });
                        break;
                    case R.id.ivHeader:
                    case R.id.tvNickName:
                    case R.id.tvContent:
                        // Tapping a row's avatar, name or text makes that comment the reply
                        // target, shown as an "@nick" hint.
                        tvComment.setHint("@" + res.getNick_name());
                        comment_id = res.getComment_id();
                        break;
                }
            }
        });
        // A tap anywhere else on the row does the same as the avatar, name and text taps.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentEntityRes res = dataList.get(position);
                tvComment.setHint("@" + res.getNick_name());
                comment_id = res.getComment_id();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // video_id must be a numeric string, because Integer.valueOf throws NumberFormatException
        // otherwise, including when the extra was absent. The list request always asks for page 1
        // with up to 100 comments.
        params.put("video_id", video_id);
        CommentEntityReq commentEntityReq = new CommentEntityReq();
        commentEntityReq.setPageNo(1);
        commentEntityReq.setPageSize(100);
        commentEntityReq.setVideo_id(Integer.valueOf(video_id));
        return mModel.getCommentList(commentEntityReq);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // The result string is parsed as an array of comments and appended to dataList.
        dataList.addAll(JSON.parseArray(result, CommentEntityRes.class));
        adapter.notifyDataSetChanged();
        // The total comes from the "page" object of the response held in the base class's
        // jsonObject. For example, a total_count of "12" sets the title to 共12条评论.
        JSONObject jsonObject = JSON.parseObject(this.jsonObject.getString("page"));
        String total_count = jsonObject.getString("total_count");
        mDataManager.setValueToView(tvTitle, "共" + total_count + "条评论");
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @OnClick({R.id.ivClose, R.id.llParent, R.id.tvSendComment, R.id.tvComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            // Sending opens the friend picker first; its result is handled in onActivityResult
            // under REQUEST_SELECT_FRIEND. Users who are not logged in go to LoginAct instead.
            case R.id.tvSendComment:
                if (mDataManager.isLogin()) {
                    List<String> idList = new ArrayList<>();
                    for (com.shuyu.textutillib.model.UserModel userModel : tvComment.getNameList()) {
                        idList.add(userModel.getUser_id());
                    }
                    Intent intent = new Intent(this, MineFriendAct.class);
                    intent.putExtra("type", "comment");
                    startActivityForResult(intent, REQUEST_SELECT_FRIEND);
                } else {
                    gotoActivity(LoginAct.class);
                }
                break;
            case R.id.tvComment:
                if (mDataManager.isLogin()) {
                    // The trimmed input text and the current mention list are passed to
                    // PostCommengAct together with the reply target.
                    String contentBefore = tvComment.getText().toString().trim();
                    List<com.shuyu.textutillib.model.UserModel> userModelList = tvComment.getNameList();
                    for (com.shuyu.textutillib.model.UserModel userModel : userModelList) {
                        // Each mention name gets a single "@" prefix so it matches the "@name" text
                        // in the input. This changes the objects held by tvComment itself.
                        if (!userModel.getUser_name().startsWith("@")) {
                            userModel.setUser_name("@" + userModel.getUser_name());
                        }
                        String user_name = userModel.getUser_name();
                        contentBefore = contentBefore.replace(user_name, user_name + "");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", video_id);
                    bundle.putString("content", contentBefore);
                    bundle.putInt("comment_id", comment_id);
                    // The bundle gets the same list tvComment holds, with the "@" prefixes added
                    // above.
                    bundle.putSerializable("list", (Serializable) userModelList);
                    gotoActivity(PostCommengAct.class, bundle);
                } else {
                    gotoActivity(LoginAct.class);
                }
                break;
            case R.id.llParent:
                finish();
                break;
        }
    }

    /**
     * Sends like=1 for the comment at position. On success the row is marked liked, its count is
     * passed through StringUtil.getNumUP, and the row is redrawn.
     */
    private void requestParase(final int position) {
        final CommentEntityRes bean = dataList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", bean.getComment_id() + "");
        map.put("like", "1");
        mModel.requestParaseNew(map, new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                mDataManager.showToast("点赞成功");
                JSON.parseObject(object.getString("object"));
                bean.setMy_like(1);
                // The count goes through StringUtil.getNumUP as a string, and the result is parsed
                // back to an int.
                bean.setPoint_like_number(Integer.parseInt(StringUtil.getNumUP(bean.getPoint_like_number() + "")));
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirror of requestParase: it sends like=0, clears my_like and adjusts the count with
     * StringUtil.getNumDown.
     */
    private void requestCancelParase(final int position) {
        final CommentEntityRes bean = dataList.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("like", "0");
        map.put("comment_id", bean.getComment_id() + "");
        mModel.requestParaseNew(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                mDataManager.showToast("取消点赞成功");
                bean.setMy_like(0);
                bean.setPoint_like_number(Integer.parseInt(StringUtil.getNumDown(bean.getPoint_like_number() + "")));
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * MAIN thread mode lets these handlers touch tvComment and the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReturn event) {
        switch (event.getFlag()) {
            // Clearing the input before resetRefresh means the reloaded list starts with an empty
            // composer.
            case EventTags.REFRESH_COMMENT://清空输入并刷新列表
                tvComment.setText("");
                resetRefresh();
                break;
            case EventTags.RETURN_COMMENT_LIST://设置带@的评论内容
                tvComment.setRichText(event.getValue(), event.getList(), null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, and unregistering in onDestroy stops events
        // reaching a destroyed activity.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the friend picker is handled; cancelling it does nothing.
        if( requestCode == REQUEST_SELECT_FRIEND && resultCode == RESULT_OK ){
            String name = data.getStringExtra( "name" );
            String id = data.getStringExtra( "id" );
            // The picked friend becomes a new mention whose name starts with "@".
            com.shuyu.textutillib.model.UserModel friendEntityRes = new com.shuyu.textutillib.model.UserModel("@" + name, id);
            List<com.shuyu.textutillib.model.UserModel> list = new ArrayList<>();
            // Earlier mentions in the input are kept, each with a single leading "@".
            for( com.shuyu.textutillib.model.UserModel userModel : tvComment.getNameList() ){
                String user_name = userModel.getUser_name();
                list.add( new com.shuyu.textutillib.model.UserModel( user_name.startsWith( "@" ) ? user_name : "@" + user_name,userModel.getUser_id() ) );
            }
            // The new friend goes after the existing mentions, in the order they appear in the
            // input.
            list.add( friendEntityRes );
            Bundle bundle = new Bundle();
            bundle.putSerializable( "list",(Serializable) list );
            // comment_id is put into this bundle, as in the tvComment path.
            bundle.putInt( "comment_id",comment_id );
            bundle.putString( "video_id",video_id );
            // Appends the new mention to the raw input text. For example, text "hi" and picked
            // name "Ann" give content "hi@Ann", and the list ends with "@Ann".
            bundle.putString( "content",tvComment.getText().toString() + "@" + name );
            gotoActivity( PostCommengAct.class,bundle );
        }
    }
}
