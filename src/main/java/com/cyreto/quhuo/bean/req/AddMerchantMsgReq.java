/*
 * Plain request bean gathering what a merchant submits: business address, licence and storefront
 * image paths, contact phone, ID document type and number, a handheld-ID photo, coordinates, name,
 * password and a video URL. It holds no logic. Callers fill it through setters and read it back
 * through getters, and each getter returns exactly what its setter last stored.
 */
package com.cyreto.quhuo.bean.req;

import com.cyreto.compass.znzlibray.base.BaseZnzBean;

/**
 * Extends BaseZnzBean, so whatever that base provides applies here too. The fields are independent
 * of one another and can be set in any order.
 */
public class AddMerchantMsgReq extends BaseZnzBean {

    /**
     * 营业地址
     */
    private String biz_address;
    /**
     * 营业执照图片地址
     */
    private String biz_license;

    /**
     * 联系电话
     */
    private String biz_phone;
    /**
     * 证件类型
     */
    private Integer ca_type;

    /**
     * 证件号信息
     */
    private String card_id;
    /**
     * 手持证件照片
     */
    private String face_img_path;
    /**
     * 商家用户ID
     */
    private int id;

    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * 商家名称
     */
    private String merchant_name;

    /**
     * 密码
     */
    private String password;

    /**
     * 真实姓名
     */
    private String real_name;

    /**
     * 店面照1
     */
    private String shop_img_path1;

    /**
     * 店面照2
     */
    private String shop_img_path2;

    /**
     * 店面视频
     */
    private String shop_video_url;

    /**
     * merchant_hangye has no doc comment and, like the other String fields, stays null until its
     * setter is called.
     */
    private String merchant_hangye;

    public String getMerchant_hangye() {
        return merchant_hangye;
    }

    public void setMerchant_hangye(String merchant_hangye) {
        this.merchant_hangye = merchant_hangye;
    }

    /**
     * ca_type is a boxed Integer, so unlike id, lat and lng it can be null, which lets an unset
     * document type be told apart from a numeric value. Unboxing it into an int while it is null
     * throws NullPointerException.
     */
    public Integer getCa_type() {
        return ca_type;
    }

    public void setCa_type(Integer ca_type) {
        this.ca_type = ca_type;
    }

    public String getBiz_address() {
        return biz_address;
    }

    public void setBiz_address(String biz_address) {
        this.biz_address = biz_address;
    }

    public String getBiz_license() {
        return biz_license;
    }

    public void setBiz_license(String biz_license) {
        this.biz_license = biz_license;
    }

    public String getBiz_phone() {
        return biz_phone;
    }

    public void setBiz_phone(String biz_phone) {
        this.biz_phone = biz_phone;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getFace_img_path() {
        return face_img_path;
    }

    public void setFace_img_path(String face_img_path) {
        this.face_img_path = face_img_path;
    }

    /**
     * id, lat and lng are primitives and read as 0 or 0.0 when never set, so a missing user ID or
     * position cannot be told apart from a real zero.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    /**
     * The password is kept as a plain String in the bean and this getter returns it unchanged.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getShop_img_path1() {
        return shop_img_path1;
    }

    public void setShop_img_path1(String shop_img_path1) {
        this.shop_img_path1 = shop_img_path1;
    }

    public String getShop_img_path2() {
        return shop_img_path2;
    }

    public void setShop_img_path2(String shop_img_path2) {
        this.shop_img_path2 = shop_img_path2;
    }

    public String getShop_video_url() {
        return shop_video_url;
    }

    public void setShop_video_url(String shop_video_url) {
        this.shop_video_url = shop_video_url;
    }
}
