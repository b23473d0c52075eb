/*
 * Shows one activity's page in a WebView. The id comes from the "id" intent extra, initializeView
 * configures the view, and loadDataFromServer fetches the activity detail and loads it. When the
 * detail has non-blank content, that HTML is loaded right after the address, so it replaces the
 * page and its text is enlarged on newer SDKs. Otherwise the address alone is shown.
 */
package com.cyreto.quhuo.ui.home.activity;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.WebViewWithProgress;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.ActivityBean;
import com.cyreto.quhuo.model.UserModel;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetailAct extends BaseAppActivity<UserModel> {

    /**
     * Stays null when the intent has no "id" extra, and is then sent as a null value in the detail
     * request.
     */
    private String id;
    /**
     * Kept as a field so the detail callback can change the text zoom after content loads.
     */
    private WebSettings settings;
    @Bind(R.id.wvHtml)
    WebViewWithProgress wvHtml;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_activity_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity,this);
        if(getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("活动详情");
    }

    @Override
    protected void initializeView() {
        settings = wvHtml.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(false);  //隐藏缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The wide viewport is turned on only above SDK 19 and is left unset on 19 and below.
        if (Build.VERSION.SDK_INT > 19) {
            settings.setUseWideViewPort(true);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);  //启用js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js自动打开窗口
        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        wvHtml.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page that has a certificate error from loading further.
                handler.cancel();  //证书无效时停止加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load every link followed inside the
                // page.
                return false;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("id",id);
        mModel.getActivityDetail(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                ActivityBean obj = JSON.parseObject(data.getString("object"), ActivityBean.class);
                wvHtml.loadUrl(obj.getAddress());
                if (!StringUtil.isBlank(obj.getContent())) {
                    // Loads the content as "text/html" in UTF-8 with a null base URL. This call
                    // supersedes the address load started just above.
                    wvHtml.loadDataWithBaseURL(null, obj.getContent(), "text/html", "utf-8",null);
                    if (Build.VERSION.SDK_INT > 19) {
                        // Text zoom is a percentage, so 200 draws the content's text at twice its
                        // normal size.
                        settings.setTextZoom(200);
                    }
                }
            }
        });
    }
}
