package com.cyreto.quhuo;

import com.umeng.socialize.media.WBShareCallBackActivity;

/********************新浪分享需添加 回调star*************/
public class WBShareActivity extends WBShareCallBackActivity {
}
