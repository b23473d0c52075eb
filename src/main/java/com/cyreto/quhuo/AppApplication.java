package com.cyreto.quhuo;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.alibaba.fastjson.JSONObject;
import com.bugtags.library.Bugtags;
import com.liulishuo.filedownloader.FileDownloader;
import com.socks.library.KLog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.libvideo.videoplayer.utils.GSYVideoType;
import com.cyreto.quhuo.bean.PushBean;
import com.cyreto.quhuo.ui.TabHomeActivity;
import com.cyreto.quhuo.ui.home.message.MessageFansAct;
import com.cyreto.quhuo.ui.home.message.MessageLikeAct;
import com.cyreto.quhuo.ui.home.message.MessageMineAct;
import com.cyreto.quhuo.ui.home.message.MessageSystemAct;

import java.lang.reflect.Field;

/**
 * Sets up share platforms, crash reporting, push, the video show type, the downloader and a global
 * font.
 */
public class AppApplication extends ZnzApplication {
    public AppApplication() {
        // Share platform keys are set in the constructor, so they are in place before onCreate
        // calls UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //QQ和Qzone appid appkey
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
                "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
        //新浪微博 appkey appsecret
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //bugtags
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
        //友盟推送
        initUmengPush();
        UMShareAPI.get(this);
        // Set unconditionally, so it holds in every build.
        Config.DEBUG = true;
        GSYVideoType.setShowType(-4);
        FileDownloader.setupOnApplicationOnCreate(this);
        // A missing or unreadable font asset only prints the stack trace. Startup continues with
        // the system font.
        try {
            replaceSystemDefaultFont(this, "fonts/pf.ttf");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 更改全局字体
     */
    public void replaceSystemDefaultFont(Context context, String fontPath) {
        Typeface fontface = createTypeface(context, fontPath);
        // Only the static Typeface.MONOSPACE is replaced. Views that use the default typeface keep
        // the system font.
        replaceTypefaceField("MONOSPACE", fontface);
    }

    /**
     * 获取typeface
     */
    private Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /**
     * 反射替换
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            // Reflection on a static field of Typeface. A missing or inaccessible field is only
            // logged and the font stays unchanged.
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            // The receiver is null because the field is static.
            defaultField.set(null, value);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    private void initUmengPush() {
        final PushAgent mPushAgent;
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                KLog.e("deviceToken: " + deviceToken);
                // The token is saved under the key "device_token" for later reads.
                dataManager.saveTempData("device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                KLog.e("deviceToken register failed: " + s + " " + s1);
            }
        });

        final UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                //自定义消息不做处理
            }

            /**
             * 通知栏样式，均使用默认样式
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Every builder_id, including 1, falls through to the default notification.
                switch (msg.builder_id) {
                    case 1:
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        /**
         * 自定义行为的回调处理
         * UmengNotificationClickHandler是在BroadcastReceiver中被调用，故
         * 如果需启动Activity，需添加Intent.FLAG_ACTIVITY_NEW_TASK
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // msg.custom is parsed as JSON into PushBean. Its type "1" to "4" picks the
                // message screen; any other type, or none, opens the home screen alone.
                final PushBean bean = JSONObject.parseObject(msg.custom, PushBean.class);
                KLog.e("=======>bean" + bean.toString());
                // TabHomeActivity comes first, so backing out of the message screen returns to the
                // home tab.
                Intent[] intents = new Intent[2];
                intents[0] = new Intent(context, TabHomeActivity.class);
                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                switch (String.valueOf(bean.getType())) { // 1.系统消息未读 2.新粉丝消息未读 3.点赞消息未读 4.商家消息未读
                    case "1":
                        intents[1] = new Intent(context, MessageSystemAct.class);
                        break;
                    case "2":
                        intents[1] = new Intent(context, MessageFansAct.class);
                        break;
                    case "3":
                        intents[1] = new Intent(context, MessageLikeAct.class);
                        break;
                    case "4":
                        intents[1] = new Intent(context, MessageMineAct.class);
                        break;
                    default:
                        intents = new Intent[]{intents[0]};
                        break;
                }
                intents[intents.length - 1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Clears the current activity stack first, so after the click only home and the
                // message screen remain.
                ActivityStackManager.getInstance().killAllActivity();
                startActivities(intents);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
