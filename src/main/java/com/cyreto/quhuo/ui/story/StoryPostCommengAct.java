package com.cyreto.quhuo.ui.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventReturn;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.mine.friend.MineFriendAct;
import com.cyreto.quhuo.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表/回复评论
 */
public class StoryPostCommengAct extends BaseAppActivity<UserModel> implements View.OnLayoutChangeListener {

    @Bind(R.id.etComment)
    RichEditText etComment;
    @Bind(R.id.tvSendComment)
    TextView tvSendComment;
    @Bind(R.id.llParent)
    LinearLayout llParent;

    private AppUtils appUtils;
    private RichEditBuilder richEditBuilder;
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Users already @-mentioned in the incoming draft. Replaced by the "list" extra when present,
     * otherwise empty.
     */
    private List<com.shuyu.textutillib.model.UserModel> currentList = new ArrayList<>();
    private String to_user_list = "";
    private String story_arr_id;
    private String story_id;
    /**
     * Zero means there is no comment to reply to. onViewClicked then posts a new comment instead
     * of a reply.
     */
    private int comment_id;
    private String content;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.pop_post_comment};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight(); // 获取屏幕高度
        keyHeight = screenHeight / 3; // 软键盘弹起/关闭的判定阈值为屏幕高度的1/3
        appUtils = AppUtils.getInstance(context);
        // Every extra is optional. A missing one leaves its field at the default: null, or 0 for
        // comment_id.
        if (getIntent().hasExtra("list")) {
            currentList = (List<com.shuyu.textutillib.model.UserModel>) getIntent().getSerializableExtra("list");
        }
        if (getIntent().hasExtra("story_arr_id")) {
            story_arr_id = getIntent().getStringExtra("story_arr_id");
        }
        if (getIntent().hasExtra("story_id")) {
            story_id = getIntent().getStringExtra("story_id");
        }
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
            ZnzLog.e("content======> " + content);
        }
        if (getIntent().hasExtra("comment_id")) {
            comment_id = getIntent().getIntExtra("comment_id", 0);
        }

        isNoEditFocusHandle = true;
    }

    @Override
    protected void initializeView() {
        // Changes to the root layout's size are used to detect the keyboard opening and closing;
        // see onLayoutChange.
        llParent.addOnLayoutChangeListener(this);

        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInputFromInputMethod(etComment.getWindowToken(), 0);

        richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(etComment)
                .setColorAtUser("#037BFF")
                .setUserModels(currentList)
                .builder();
        // Rebuilds the draft text with its @-mentions highlighted from currentList, then moves the
        // cursor to the end.
        etComment.resolveInsertText(activity, content, currentList, null);
        mDataManager.moveCursorEnd(etComment);
        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 99 characters. The setText re-enters this watcher, but the new
                // text is exactly 99 long, so the check does not fire again.
                if (s.toString().length() > 99) {
                    etComment.setText(s.toString().substring(0, 99));
                    mDataManager.showToast("已超出最大字数限制");
                }

            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom is skipped. A shrink larger than keyHeight (640px on a 1920px-high screen)
        // counts as the keyboard opening. Growth larger than keyHeight counts as it closing.
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)) {
            ZnzLog.e("监听到软键盘---->弹起....");
        } else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)) {
            // 键盘关闭时把当前输入内容回传给上一页
            if (!StringUtil.isBlank(mDataManager.getValueFromView(etComment))) {
                // The draft and its mentioned users go back through EventBus. A blank draft sends
                // the bare 274 event instead.
                EventBus.getDefault().post(new EventReturn<String>(769, etComment.getText().toString(), etComment.getRealUserList()));
            } else {
                EventBus.getDefault().post(new EventReturn<String>(274));
            }
            ZnzLog.e("监听到软键盘---->关闭....");
            // Closing the keyboard always ends this screen, whether or not anything was sent.
            finish();
        }


    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvAite, R.id.tvSendComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendComment:
                String content = appUtils.getRealText(etComment);//实际存入的内容
                if (StringUtil.isBlank(content)) {
                    mDataManager.showToast("请输入评论内容");
                    return;
                }
                // Reset so repeated taps do not add ids from an earlier attempt.
                to_user_list = "";
                for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                    // Each id is prepended with a comma after it, so ids 3 then 5 give "5,3,". The
                    // order ends up reversed.
                    to_user_list = userModel.getUser_id() + "," + to_user_list;
                }

                Map<String, String> params = new HashMap<>();
                if (!TextUtil.isEmpty(story_arr_id))
                    params.put("story_arr_id", story_arr_id);
                if (!TextUtil.isEmpty(story_id))
                    params.put("story_id", story_id);
                params.put("content", content);
                if (!StringUtil.isBlank(to_user_list)) {
                    // Drops the trailing comma, so "5,3," becomes "5,3". The field is sent only
                    // when at least one user is mentioned.
                    to_user_list = to_user_list.substring(0, to_user_list.length() - 1);
                    params.put("to_user_list", to_user_list);
                }
                // Send stays off until a request fails, so a second tap can't post the comment twice.
                view.setEnabled(false);
                // A nonzero comment_id sends a reply. Otherwise a new comment is posted under
                // whichever of story_id and story_arr_id is set.
                if (comment_id != 0) {
                    params.put("comment_id", comment_id + "");
                    mModel.replyComment(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            mDataManager.showToast("评论成功");
                            etComment.setText(null);
                            // Both branches post the same events. finish runs only from onSuccess.
                            EventBus.getDefault().post(new EventReturn<String>(274));
                            EventBus.getDefault().post(new EventList<>(1280));
                            mDataManager.toggleOffInputSoft(etComment);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                            view.setEnabled(true);
                        }
                    });
                } else
                    mModel.requestPostComment(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            mDataManager.showToast("评论成功");
                            etComment.setText(null);
                            EventBus.getDefault().post(new EventReturn<String>(274));
                            EventBus.getDefault().post(new EventList<>(1280));
                            mDataManager.toggleOffInputSoft(etComment);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                            view.setEnabled(true);
                        }
                    });
                break;
            case R.id.tvAite:
                List<String> myFans = new ArrayList<>();
                for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                    myFans.add(userModel.getUser_id());
                }
                Intent intent = new Intent(this, MineFriendAct.class);
                intent.putExtra("type", "comment");
                // Request code 2306 is matched in onActivityResult to read the picked user.
                startActivityForResult(intent, 2306);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2306) {
                // Read only when resultCode is RESULT_OK. id must be non-null here or equals
                // throws.
                String name = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                    // Picking a user who is already mentioned shows a toast and inserts nothing.
                    if (id.equals(userModel.getUser_id())) {
                        mDataManager.showToast("你已经@过Ta啦");
                        return;
                    }
                }
                com.shuyu.textutillib.model.UserModel userModel = new com.shuyu.textutillib.model.UserModel(name, id);
                etComment.resolveAtResult(userModel);
            }
        }
    }

}
