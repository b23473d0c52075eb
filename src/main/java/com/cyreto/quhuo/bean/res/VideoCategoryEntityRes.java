/*
 * Plain response bean describing one category item: its id, code, name and image path, a parent
 * id, a depth, a leaf flag, a state and a click count. It holds no logic, and each getter returns
 * the value last set.
 */
package com.cyreto.quhuo.bean.res;

public class VideoCategoryEntityRes {

    private int click_count;
    private int depth;
    private int id;
    /**
     * is_leaf is an int rather than a boolean, so callers must compare it against a number, and it
     * reads 0 when unset.
     */
    private int is_leaf;
    private String item_code;
    private String item_img_path;
    private String item_name;
    /**
     * parent_id and depth are plain ints with no checks, so nothing here keeps them consistent
     * with each other or with id.
     */
    private int parent_id;
    private int state;

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_leaf() {
        return is_leaf;
    }

    public void setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_img_path() {
        return item_img_path;
    }

    public void setItem_img_path(String item_img_path) {
        this.item_img_path = item_img_path;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
