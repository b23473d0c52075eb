package com.cyreto.quhuo.utils;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.bean.FriendBean;

import java.util.Comparator;

/**
 * Entries whose pinyin is "#" sort ahead of all others. A blank key on either side compares as equal.
 */
public class PinyinComparator implements Comparator<FriendBean> {

    @Override
    public int compare(FriendBean friendBean1, FriendBean friendBean2) {
        if( StringUtil.isBlank(friendBean2.getF_pinyin()) || StringUtil.isBlank(friendBean1.getF_pinyin())){
            return 0;
        }else if (friendBean2.getF_pinyin().equals("#")) {
            return friendBean1.getF_pinyin().equals("#") ? 0 : 1;
        } else if (friendBean1.getF_pinyin().equals("#")) {
            return -1;
        } else {
            return friendBean1.getF_pinyin().compareTo(friendBean2.getF_pinyin());
        }
    }

}
