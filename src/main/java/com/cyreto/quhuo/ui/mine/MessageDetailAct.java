/*
 * Message detail screen holding a list, a back button and a type label, all injected through
 * @Bind. initializeView only wires the back button to finish. The activity registers with
 * EventManager in onCreate and unregisters in onDestroy. While registered, onMessageEvent receives
 * EventFinish on the main thread. A granted first permission result calls loadDataFromServer.
 */
package com.cyreto.quhuo.ui.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventFinish;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDetailAct extends BaseAppActivity {

    @Bind(R.id.rv)
    RecyclerView rvVideo;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_type)
    TextView tv_type;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_junk_my_list, 1};
    }

    @Override
    protected void initializeVariate() {
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void loadDataFromServer() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A null or empty result array skips the reload, and only the first permission's result is
        // checked.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意授权
                loadDataFromServer();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The register call here is paired with unregister in onDestroy, so the subscription lasts
        // only while the activity exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }


    /**
     * Its body is empty, so an EventFinish delivered here changes nothing on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
    }
}
