/*
 * Wraps one entry of a multi-type list: an item type plus a payload that is a section heading, a
 * CityBean or a FriendBean. Each constructor sets just one payload and leaves the other two null,
 * so readers must pick the getter that matches the type. getItemType exposes the type through
 * MultiItemEntity so list code can tell rows apart.
 */
package com.cyreto.quhuo.utils.city.bean;

import com.cyreto.compass.znzlibray.base.BaseZnzBean;
import com.cyreto.compass.znzlibray.views.recyclerview.entity.MultiItemEntity;
import com.cyreto.quhuo.bean.FriendBean;

public class MultiBean extends BaseZnzBean implements MultiItemEntity {

    /**
     * Plain int returned by getItemType; no values are defined here, so callers decide what each
     * number means.
     */
    private int itemType;
    private String section;
    private CityBean cityBean;
    private FriendBean friendBean;

    public MultiBean(int itemType, String section) {
        this.itemType = itemType;
        this.section = section;
    }

    public MultiBean(int itemType, CityBean cityBean) {
        this.itemType = itemType;
        this.cityBean = cityBean;
    }

    public MultiBean(int itemType, FriendBean friendBean) {
        this.itemType = itemType;
        this.friendBean = friendBean;
    }

    /**
     * Only the type changes; the payload fields stay as they were.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public FriendBean getFriendBean() {
        return friendBean;
    }

    public void setFriendBean(FriendBean friendBean) {
        this.friendBean = friendBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
