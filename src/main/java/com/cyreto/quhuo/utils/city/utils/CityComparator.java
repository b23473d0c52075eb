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
        // Entries with # sort before all others; a blank key on o2 compares as equal.
        if (!StringUtil.isBlank(o2.getF_pinyin())) {
            if (o2.getF_pinyin().equals("#")) //如果o2为#，将o2排在o1前面
            {
                return 1;
            } else if (o1.getF_pinyin().equals("#")) {
                return -1;
            } else {
                return o1.getF_pinyin().compareTo(o2.getF_pinyin());
            }
        }
        return 0;
    }

}
