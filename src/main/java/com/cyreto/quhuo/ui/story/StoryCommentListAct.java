/*
 * Shows a story's comments in a list and lets the user pick a reply target, like or unlike a
 * comment, and mention friends. The story ids come from the launching intent; they are sent with
 * the list request and passed on to StoryPostCommengAct. The rich input tvComment only gathers
 * text and @-mentions: tapping it, or returning from the friend picker, opens StoryPostCommengAct
 * with the text, the mention list, the ids and comment_id. EventBus events restore a draft into
 * the input or clear it and reload the list, which is why registration is paired in onCreate and
 * onDestroy.
 */
package com.cyreto.quhuo.ui.story;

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
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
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
public class StoryCommentListAct extends BaseAppListActivity<UserModel,CommentEntityRes> {


    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComment)
    RichTextView tvComment;
    /**
     * Id of the comment being replied to. Tapping a comment row, or its name, content or avatar,
     * sets it; until then it stays 0, and 0 is what gets passed on.
     */
    private int comment_id;

    /**
     * Both ids stay as the strings from the intent and become Integer only when the list request
     * is built; either stays null if its extra is absent.
     */
    private String story_arr_id;
    private String story_id;
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_lv_comment};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("story_arr_id")) {
            story_arr_id = getIntent().getStringExtra("story_arr_id");
        }
        if (getIntent().hasExtra("story_id")) {
            story_id = getIntent().getStringExtra("story_id");
        }
        // Every network call in this class goes through this model, so it must be set before the
        // list refreshes or a like is tapped.
        mModel =new UserModel(activity,this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        // The adapter is given dataList, the same list the click handlers index, so a callback's
        // position names the row the handler reads.
        adapter = new CommentListAdapter2(this, dataList);
        rvRefresh.setAdapter(adapter);
        tvComment.setAtColor(mDataManager.getColor(R.color.blue));
        tvComment.setTopicColor(Color.BLUE);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentEntityRes bean=dataList.get(position);
                switch (view.getId()){
                    case R.id.tvNickName:
                    case R.id.tvContent:
                    case R.id.ivHeader:
                        // The comment's nickname goes into the hint after "@", and its id becomes
                        // the reply target for the posting screen.
                        tvComment.setHint("@" + bean.getNick_name());
                        comment_id = bean.getComment_id();
                        break;
                    case R.id.tvZan:
                        // A my_like of 0 means not yet liked, so the tap sends a like; any other
                        // value sends the cancel request.
                        if (bean.getMy_like() == 0) {
                            requestParase(position);
                        } else {
                            requestCancelParase(position);
                        }
                        break;
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself picks the reply target the same way as the child views
                // above.
                CommentEntityRes bean= dataList.get(position);
                tvComment.setHint("@" + bean.getNick_name());
                comment_id = bean.getComment_id();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }


    /**
     * 请求点赞
     */
    private void requestParase(final int position) {
        // The bean and position are captured as finals so that the callback updates this row after
        // the response without reloading the list.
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
                // The local bean is changed in place: my_like becomes 1, and the count goes as a
                // string through StringUtil.getNumUP and back through Integer.parseInt, which
                // throws if the returned text is not a plain integer.
                bean.setMy_like(1);
                bean.setPoint_like_number(Integer.parseInt(StringUtil.getNumUP(bean.getPoint_like_number() + "")));
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 请求取消点赞
     */
    private void requestCancelParase(final int position) {
        final CommentEntityRes bean = dataList.get(position);
        Map<String, String> map = new HashMap<>();
        // Same model call as liking; only the "like" value differs.
        map.put("like", "0");
        map.put("comment_id", bean.getComment_id() + "");
        mModel.requestParaseNew(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                mDataManager.showToast("取消点赞成功");
                // Mirrors the like path: my_like goes back to 0 and the count passes through
                // StringUtil.getNumDown, then only this row is redrawn.
                bean.setMy_like(0);
                bean.setPoint_like_number(Integer.parseInt(StringUtil.getNumDown(bean.getPoint_like_number() + "")));
                adapter.notifyItemChanged(position);
            }
        });
    }


    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        CommentEntityReq req = new CommentEntityReq();
        // A single request asks for page 1 with a page size of 100.
        req.setPageNo(1);
        req.setPageSize(100);
        // Each id is sent only when present; Integer.valueOf throws NumberFormatException for a
        // non-numeric extra.
        if (!TextUtil.isEmpty(story_arr_id)) {
            req.setStory_arr_id(Integer.valueOf(story_arr_id));
        }

        if (!TextUtil.isEmpty(story_id)) {
            req.setStory_id(Integer.valueOf(story_id));
        }
        return mModel.getCommentList(req);
    }

    @Override
    protected void onRefreshSuccess(String json) {
        // The parsed comments are added to dataList, the list the adapter draws from, and the
        // whole list is redrawn.
        dataList.addAll(JSON.parseArray(json, CommentEntityRes.class));
        adapter.notifyDataSetChanged();
        // The title's total is read from page.total_count in the inherited jsonObject, not from
        // dataList.size(), so it can differ from the number of rows shown.
        String page = jsonObject.getString("page");
        JSONObject pageJo = JSON.parseObject(page);
        String total_count = pageJo.getString("total_count");
        mDataManager.setValueToView(tvTitle, "共" + total_count + "条评论");
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @OnClick({R.id.ivClose, R.id.llParent, R.id.tvComment, R.id.tvSendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close button and the background llParent both close the screen.
            case R.id.ivClose:
            case R.id.llParent:
                finish();
                break;
            case R.id.tvComment:
                // The comment and send actions both need a login; without one they open LoginAct
                // and do nothing else.
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                    return;
                }
                String hint = tvComment.getText().toString().trim();
                List<com.shuyu.textutillib.model.UserModel> list = new ArrayList<>();
                // Each mention is rebuilt so that every name in the list carries exactly one
                // leading "@".
                for (com.shuyu.textutillib.model.UserModel m : tvComment.getNameList()) {
                    String atName = m.getUser_name().startsWith("@") ? m.getUser_name() : "@" + m.getUser_name();
                    list.add(new com.shuyu.textutillib.model.UserModel(atName, m.getUser_id()));
                    hint = hint.replace(atName, atName + "");
                }
                Bundle bundle = new Bundle();
                bundle.putString("story_arr_id", story_arr_id);
                bundle.putString("story_id", story_id);
                bundle.putString("content", hint);
                bundle.putInt("comment_id", comment_id);
                // The list is an ArrayList, which implements Serializable, so the cast holds.
                bundle.putSerializable("list", (Serializable) list);
                gotoActivity(StoryPostCommengAct.class, bundle);
                break;
            case R.id.tvSendComment:
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                    return;
                }
                List<String> user_id = new ArrayList<>();
                for (com.shuyu.textutillib.model.UserModel m : tvComment.getNameList()) {
                    user_id.add(m.getUser_id());
                }
                // Opens the friend picker in "comment" mode; the choice comes back to
                // onActivityResult under request code 0x901.
                Intent intent = new Intent(StoryCommentListAct.this, MineFriendAct.class);
                intent.putExtra("type", "comment");
                startActivityForResult(intent, 0x901);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReturn eventReturn) {
        int flag = eventReturn.getFlag();
        switch (flag) {
            // RETURN_COMMENT_LIST puts a draft's text and mentions back into the input;
            // REFRESH_COMMENT empties the input and calls resetRefresh to reload the list.
            case EventTags.RETURN_COMMENT_LIST:
                tvComment.setRichText(eventReturn.getValue(), eventReturn.getList(), null);
                break;
            case EventTags.REFRESH_COMMENT:
                tvComment.setText("");
                resetRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits onMessageEvent to the activity's
        // lifetime, so no event reaches its views after destruction.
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
        // Only a RESULT_OK answer continues, so a cancelled pick leaves the input as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x901:
                    String name = data.getStringExtra("name");
                    String uid = data.getStringExtra("id");
                    com.shuyu.textutillib.model.UserModel u = new com.shuyu.textutillib.model.UserModel("@" + name, uid);
                    List<com.shuyu.textutillib.model.UserModel> list = new ArrayList<>();
                    // Earlier mentions in the input are kept, each with a single leading "@".
                    for (com.shuyu.textutillib.model.UserModel m : tvComment.getNameList()) {
                        String atName = m.getUser_name().startsWith("@") ? m.getUser_name() : "@" + m.getUser_name();
                        list.add(new com.shuyu.textutillib.model.UserModel(atName, m.getUser_id()));
                    }
                    // The picked friend goes last, after the mentions already in the input.
                    list.add(u);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) list);
                    bundle.putString("story_arr_id", story_arr_id);
                    bundle.putString("story_id", story_id);
                    bundle.putInt("comment_id", comment_id);
                    StringBuilder builder = new StringBuilder();
                    // The picked name is also added as text: with input "hi " and name "abc", the
                    // content becomes "hi @abc".
                    builder.append(tvComment.getText().toString()).append("@").append(name);
                    bundle.putString("content", builder.toString());
                    // Nothing is posted from here; the combined draft, the ids and comment_id all
                    // go to StoryPostCommengAct.
                    gotoActivity(StoryPostCommengAct.class, bundle);
                    break;
            }
        }
    }
}
