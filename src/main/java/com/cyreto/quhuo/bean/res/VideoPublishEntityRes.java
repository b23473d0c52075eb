/*
 * Response bean for a published video, combining the video's id, name, address, cover and music
 * image URLs with its click, follow, like and share counts. It extends BaseZnzBean and adds no
 * logic of its own, and each getter returns what its setter stored.
 */
package com.cyreto.quhuo.bean.res;

import com.cyreto.compass.znzlibray.base.BaseZnzBean;

public class VideoPublishEntityRes extends BaseZnzBean {

    /**
     * The counters are primitive ints that default to 0, so a count that is never set reads as
     * zero.
     */
    private int click;
    private int follow_count;
    private String music_img_url;
    private int point_like_number;
    private int share_number;
    /**
     * These video fields repeat those of VideoEntityRes minus the coordinates, but the two classes
     * share no common type, so code that copies between them must go field by field.
     */
    private String video_address;
    private int video_id;
    private String video_img_url;
    private String video_name;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public String getMusic_img_url() {
        return music_img_url;
    }

    public void setMusic_img_url(String music_img_url) {
        this.music_img_url = music_img_url;
    }

    public int getPoint_like_number() {
        return point_like_number;
    }

    public void setPoint_like_number(int point_like_number) {
        this.point_like_number = point_like_number;
    }

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public String getVideo_address() {
        return video_address;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_img_url() {
        return video_img_url;
    }

    public void setVideo_img_url(String video_img_url) {
        this.video_img_url = video_img_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
