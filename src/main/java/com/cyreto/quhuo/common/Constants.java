/*
 * Shared constants for the app: share link prefixes, recording duration bounds, image URL
 * suffixes, page size, stored-preference names and keys, IM keys, intent codes, input-type codes
 * and user-field keys. Most members are final, but NAME_VIDEO_HOUZHUI, PUSH_TYPE and isLoaclVide
 * are mutable statics, so any code can change them and every reader sees the change. Members of
 * the nested interfaces are implicitly public static final.
 */
package com.cyreto.quhuo.common;

public class Constants {

    public static final String SHARE_APP = "http://api.videoapp.example/share/download/share.htm";
    /**
     * SHARE_VIDEO ends with an id parameter, so a video id must be appended to form a complete
     * link.
     */
    public static final String SHARE_VIDEO = "http://api.videoapp.example/share/video/index.htm?id=";
    public static String NAME_VIDEO_HOUZHUI = "muying_caogao";
    /**
     * The minimum and maximum share one unit, and the maximum is five times the minimum (30000 /
     * 6000 = 5).
     */
    public static final int Video_MinDuration = 6000;//最低录制时长
    public static final int Video_MaxDuration = 30000;//最长录制时长
    public static String PUSH_TYPE = "android";

    /**
     * 图片圆角
     */
    public static final String IMAGE_CONNER = "?roundPic/radius/!50p";
    /**
     * 图片模糊化尺寸
     */
    public static final int BLUR_RADIUS = 25;
    //分页全局pageSize
    public static final int PAGE_NUM = 200;
    //    是否是本地视频
    public static boolean isLoaclVide;
    //SP
    public static final String SP_NAME = "music";
    /**
     * These strings are keys for stored values, and changing one makes anything saved under the
     * old key unreachable.
     */
    public static final String PWD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String USERINFO = "userInfo";
    public static final String MUSIC_LIST_ID = "music_listId";
    public static final String MUSIC_PLAYID = "music_playid";
    public static final String MUSIC_PLAY_STAUSE = "music_play_statu";
    public static final String PLAY_POS = "playing_position";
    public static final String MUSIC_PLAY_ORDERBY = "music_playOrderBy";
    public static final String MUSIC_DETAIL = "music_detail";
    public static final String MUSIC_COUNT = "music_count";
    //IM
    public static final String ACCOUNT = "account";
    public static final String ICON_URL = "icon_url";
    public static final String CHAT_INFO = "chatInfo";
    public static final String ROOM = "room";
    public static final String LOGOUT = "logout";

    public interface SearchType {
        String SEARCHTYPE = "SearchType";
    }

    /***
     * Activity间传递intent
     */
    public interface activityIntent {
        /**
         * 0x901 and 0x902 are 2305 and 2306. Because they differ, a result coming back for the
         * comment list can be told apart from one for posting a comment.
         */
        int COMMENT_LIST = 0x901;
        int POST_COMMENT = 0x902;
    }

    /***
     * App 公用的一些数据
     */
    public interface AppInfo {

        String CACHE_SIZE = "CACHE_SIZE";

        /***
         * 闪屏图片
         */
        String SPLASH_IMG_URL = "SPLASH_IMG_URL";


    }

    /***
     * 输入框类型
     */
    public interface EditInputType {
        /**
         * Codes 1 to 4 are distinct. Code that switches on them must handle each one, and a new
         * input type needs a number not already used.
         */
        int NORMAL = 1;  //普通文本
        int PHONE = 2;   //电话类型
        int MULTI = 3;  //多行
        int NUMBER = 4; //数字
    }

    /***
     * 传递字段
     */
    public interface BooleanValue {
    }

    /**
     * Most values are lower-case snake_case, but birthDay, Longitude, Latitude and the upper-case
     * entries from CITY_DINGWEI onward differ, so each must be matched exactly as written.
     */
    public interface User {
        String ACCESS_TOKEN = "access_token";
        String USER_ID = "user_id";
        String HEAD_IMG_PATH = "head_img_path";
        String BIRTHDAY = "birthDay";
        String CITY_NAME = "city_name";
        String CREATE_TIME = "create_time";
        String IS_VIP = "is_vip";
        String LAST_LOGIN_TIME = "last_login_time";
        String NICK_NAME = "nick_name";
        String PHONE = "phone";
        String QQ = "qq";
        String SEX = "sex";
        String UPDATE_TIME = "update_time";
        String WECHAT = "wechat";
        String ALIPAY = "alipay";
        String SIGNATURE = "signature";
        String MICROBLOG = "microblog";
        String CITY_CODE = "city_code";
        String VIDEO_NUMBER = "video_number";
        String Longitude = "Longitude";
        String Latitude = "Latitude";
        String CITY_DINGWEI = "CITY_DINGWEI";
        String AREA_DINGWEI = "AREA_DINGWEI";
        String STREET_DINGWEI = "STREET_DINGWEI";
        String CITY_CODE_DINGWEI = "CITY_CODE_DINGWEI";
        String PROVINCE_DINGWEI = "PROVINCE_DINGWEI";
        String DONGTAI_ENABLE = "DONGTAI_ENABLE";
    }
}
