/*
 * Plain response bean for one video: its id, name, address, cover and music image URLs, and a
 * latitude and longitude. It holds no logic, and every accessor passes its field straight through.
 */
package com.cyreto.quhuo.bean.res;

public class VideoEntityRes {

    private String music_img_url;
    private String video_address;
    private int video_id;
    private String video_img_url;
    /**
     * video_lat and video_lng are ints, while AddMerchantMsgReq keeps lat and lng as doubles, so
     * moving coordinates between the two beans needs an explicit cast.
     */
    private int video_lat;
    private int video_lng;
    private String video_name;

    public String getMusic_img_url() {
        return music_img_url;
    }

    public void setMusic_img_url(String music_img_url) {
        this.music_img_url = music_img_url;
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

    public int getVideo_lat() {
        return video_lat;
    }

    public void setVideo_lat(int video_lat) {
        this.video_lat = video_lat;
    }

    public int getVideo_lng() {
        return video_lng;
    }

    public void setVideo_lng(int video_lng) {
        this.video_lng = video_lng;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
