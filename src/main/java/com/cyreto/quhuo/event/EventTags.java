/*
 * Holds the int codes given to BaseEvent constructors such as EventPay, so publishers and
 * subscribers can match events on one shared number. Codes fall into separate numeric groups. Two
 * names with the same value cannot be told apart by their code.
 */
package com.cyreto.quhuo.event;

public interface EventTags {
    public static final int GOTO_SHOP = 512;

    public static final int RETURN_COMMENT_LIST = 769;
    public static final int RETURN__POST_COMMENT = 770;

    /**
     * The WeChat pay results occupy 1536 to 1538, which is 0x600 to 0x602.
     */
    public static final int PAY_WX_SUCCESS = 1536;
    public static final int PAY_WX_FAIL = 1537;
    public static final int PAY_WX_CANCEL = 1538;

    public static final int REFRESH_SEARCH_VALUE = 256;
    public static final int REFRESH_SEARCH_HISTORY = 257;

    public static final int REFRESH_USER_INFO = 260;
    public static final int REFRESH_BABY_LIST = 261;
    public static final int REFRESH_BABY_DETAIL = 262;
    public static final int REFRESH_POST = 263;

    public static final int REFRESH_AUDIT = 264;
    public static final int REFRESH_PRODUCT = 265;
    public static final int IS_VIP = 280;

    public static final int REFRESH_CITY = 272;
    public static final int REFRESH_CITY_SEARCH = 273;
    public static final int REFRESH_COMMENT = 274;
    public static final int REFRESH_SEARCH = 275;
    public static final int REFRESH_VIDEO = 276;
    public static final int REFRESH_HOME_FOCUS_VISIABLE = 277;
    public static final int REFRESH_HOME_VISIABLE = 278;
    public static final int REFRESH_CHANGE_DONDGTAI_SWITCH = 279;

    public static final int REFRESH_MUSIC_LOCAL_SELECT = 288;
    public static final int REFRESH_MUSIC_COLLECT = 289;
    public static final int REFRESH_MUSIC_SEARCH = 290;

    public static final int FINISH_LAST_PAGE = 1029;
    public static final int FINISH_VIDEO_PUBLISH = 1030;

    public static final int LIST_COMMENT_ADD = 1280;
    public static final int LIST_FAVCOUNT_ADD = 1281;
    public static final int FOCUS_NUM = 1282;
    public static final int FOCUS_STATUS = 1283;
    public static final int FRIEND_STATUS = 1284;

    /**
     * 0x5010 is 20496, well away from the 1280 to 1284 list group.
     */
    public static final int LIST_FAVCOUNT_DIS = 0x5010;
    /**
     * Aliases FOCUS_NUM, so this name also carries 1282.
     */
    public static final int LIST_FAV_NOTIFY = FOCUS_NUM;

    /**
     * 0x12 shifted left 16 bits gives 0x120000, which is 1179648, far outside every other range
     * here.
     */
    public static final int REFRESH_MUSIC_SELECT_NUM = 0x12 << 16;
    public static final int REFRESH_MUSIC_UN_COLLECT = 0x1211;

    /**
     * 0x701 and 0x702 are 1793 and 1794.
     */
    public static final int RESH_FANS = 0x701;
    public static final int RESH_COLLECT = 0x702;
}
