package com.cyreto.quhuo.ui.video;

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
 * Comment input screen. It watches its root layout for the soft keyboard and closes itself when
 * the keyboard hides, sending any draft back through EventBus.
 */
public class PostCommengAct extends BaseAppActivity<UserModel> implements View.OnLayoutChangeListener {
    @Bind(R.id.etComment)
    RichEditText etComment;
    @Bind(R.id.tvSendComment)
    TextView tvSendComment;
    @Bind(R.id.llParent)
    LinearLayout llParent;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private AppUtils appUtils;
    private String video_id;
    private RichEditBuilder richEditBuilder;
    private List<com.shuyu.textutillib.model.UserModel> currentList = new ArrayList<>();
    private String content;
    private int comment_id; // 回复id
    private String to_user_list = "";

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.pop_post_comment};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // A change in bottom larger than a third of the screen counts as the keyboard opening or
        // closing. On a 1920 px screen the threshold is 640 px.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        appUtils = AppUtils.getInstance(context);
        // Without "list", currentList keeps its empty ArrayList rather than becoming null.
        if (getIntent().hasExtra("list"))
            currentList = (List<com.shuyu.textutillib.model.UserModel>) getIntent().getSerializableExtra("list");
        if (getIntent().hasExtra("video_id"))
            video_id = getIntent().getStringExtra("video_id");
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
            ZnzLog.e("content======> " + content);
        }
        if (getIntent().hasExtra("comment_id"))
            comment_id = getIntent().getIntExtra("comment_id", 0);
        isNoEditFocusHandle = true;
    }

    @Override
    protected void initializeView() {
        llParent.addOnLayoutChangeListener(this);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInputFromInputMethod(etComment.getWindowToken(), 0);

        richEditBuilder = new RichEditBuilder();
        richEditBuilder.setEditText(etComment).setColorAtUser("#037BFF").setUserModels(currentList).builder();
        // Restores the draft passed in "content" together with its mentions, then the cursor is
        // moved to the end.
        etComment.resolveInsertText(activity, content, currentList, null);
        mDataManager.moveCursorEnd(etComment);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps input at 99 characters by cutting to the first 99. setText runs this
                // watcher again, but the shortened text passes the check, so it does not loop.
                if (s.toString().length() > 99) {
                    etComment.setText(s.toString().substring(0, 99));
                    mDataManager.showToast("已超出最大字数限制");
                }
            }
        });
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass is ignored. A drop beyond
        // keyHeight means the keyboard opened, and a rise beyond it means it closed.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            ZnzLog.e("监听到软键盘---->弹起....");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Closing the keyboard ends the screen. A non-blank draft goes back as 769 with its
            // mentions, and an empty one sends 274.
            if (!StringUtil.isBlank(mDataManager.getValueFromView(etComment))) {
                EventBus.getDefault().post(new EventReturn<>(769, etComment.getText().toString(), etComment.getRealUserList()));
            } else {
                EventBus.getDefault().post(new EventReturn<>(274));
            }
            ZnzLog.e("监听到软键盘---->关闭....");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvSendComment, R.id.tvAite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendComment:
                String realText = appUtils.getRealText(etComment);
                // Blank text is refused before any request is made.
                if (StringUtil.isBlank(realText)) {
                    mDataManager.showToast("请输入评论内容");
                    return;
                }
                // rebuilt on every send so a retry does not append to the previous list
                to_user_list = "";
                for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                    // Ids are prepended, so they come out reversed with a trailing comma. Users 5
                    // then 8 give "8,5,".
                    to_user_list = userModel.getUser_id() + "," + to_user_list;
                }
                Map<String, String> commentParams = new HashMap<>();
                commentParams.put("video_id", video_id);
                commentParams.put("content", realText);
                if (!StringUtil.isBlank(to_user_list)) {
                    // Drops the trailing comma, so "8,5," becomes "8,5". With no mentions the key
                    // is left out entirely.
                    to_user_list = to_user_list.substring(0, to_user_list.length() - 1);
                    commentParams.put("to_user_list", to_user_list);
                }
                // Send stays off until a request fails, so a second tap can't post the comment twice.
                view.setEnabled(false);
                if (comment_id != 0) {
                    commentParams.put("comment_id", comment_id + "");
                    mModel.replyComment(commentParams, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            mDataManager.showToast("评论成功");
                            etComment.setText(null);
                            // 274 makes MyVideoListAct empty its box and reload. 1280 is posted
                            // with the video id as well.
                            EventBus.getDefault().post(new EventReturn<>(274));
                            EventBus.getDefault().post(new EventList<>(1280, video_id));
                            mDataManager.toggleOffInputSoft(etComment);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                            view.setEnabled(true);
                        }
                    });
                } else {
                    mModel.requestPostComment(commentParams, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            mDataManager.showToast("评论成功");
                            etComment.setText(null);
                            EventBus.getDefault().post(new EventReturn<>(274));
                            EventBus.getDefault().post(new EventList<>(1280, video_id));
                            mDataManager.toggleOffInputSoft(etComment);
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                            view.setEnabled(true);
                        }
                    });
                }

                break;
            case R.id.tvAite:
                List<String> list = new ArrayList<>();
                for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                    list.add(userModel.getUser_id());
                }
                Intent intentAite = new Intent(this, MineFriendAct.class);
                intentAite.putExtra("type", "comment");
                // 2306 is the code checked in onActivityResult below.
                startActivityForResult(intentAite, 2306);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2306) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            for (com.shuyu.textutillib.model.UserModel userModel : etComment.getRealUserList()) {
                // A user already mentioned, matched by id, is refused with a toast and not
                // inserted again.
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
