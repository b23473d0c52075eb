package com.cyreto.quhuo.utils.city.utils;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.utils.city.bean.CityBean;

import java.util.Comparator;

/**
 * 排序实现类
 */

public class CityComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        // Entries with # sort before all others; a blank key compares as an empty key.
        String p1 = StringUtil.isBlank(o1.getF_pinyin()) ? "" : o1.getF_pinyin();
        String p2 = StringUtil.isBlank(o2.getF_pinyin()) ? "" : o2.getF_pinyin();
        if (p2.equals("#") && !p1.equals("#")) //如果o2为#，将o2排在o1前面
        {
            return 1;
        } else if (p1.equals("#") && !p2.equals("#")) {
            return -1;
        } else {
            return p1.compareTo(p2);
        }
    }

}
