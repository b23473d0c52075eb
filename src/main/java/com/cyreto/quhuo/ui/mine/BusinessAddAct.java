/*
 * Form for registering a merchant. Eight text fields and four uploaded media items are collected
 * into an AddMerchantMsgReq and sent with addMerchantMsg. Tapping a media slot opens a
 * single-photo picker, uploads the first chosen file with requestUploadImage, stores the returned
 * "object" string in that slot's URL field and shows it in the slot. submitRequest checks the text
 * fields in a fixed order, then requires all four URLs, then adds latitude and longitude from temp
 * data before sending. The URL fields are the state shared between the upload callbacks and
 * submission, and success shows a toast and closes the screen.
 */
package com.cyreto.quhuo.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.req.AddMerchantMsgReq;
import com.cyreto.quhuo.model.UserModel;

import java.util.List;

/**
 * 添加商家
 */

public class BusinessAddAct extends BaseAppActivity<UserModel> {

    /**
     * Eight text inputs, each of which submitRequest requires to be non-empty before copying it
     * into the request.
     */
    @Bind(R.id.et_value_business_name)
    EditText et_value_business_name;
    @Bind(R.id.et_value_business_hangy_name)
    EditText et_value_business_hangy_name;
    @Bind(R.id.et_value_zhenshi_name)
    EditText et_value_zhenshi_name;
    @Bind(R.id.et_value_sfz)
    EditText et_value_sfz;
    @Bind(R.id.et_value_paper)
    EditText et_value_paper;
    @Bind(R.id.et_value_address)
    EditText et_value_address;
    @Bind(R.id.et_value_phone)
    EditText et_value_phone;
    @Bind(R.id.et_value_pwd)
    EditText et_value_pwd;
    /**
     * Media slots: each opens the picker on tap and shows the uploaded result through
     * loadSquareImage.
     */
    @Bind(R.id.iv_photo_1)
    HttpImageView iv_photo_1;
    @Bind(R.id.iv_photo_2)
    HttpImageView iv_photo_2;
    @Bind(R.id.iv_video_1)
    HttpImageView iv_video_1;
    @Bind(R.id.iv_renlian_1)
    HttpImageView iv_renlian_1;
    @Bind(R.id.iv_next)
    ImageView iv_next;

    /**
     * Strings returned by requestUploadImage, one per media slot. Each stays null until that
     * slot's upload succeeds, and submitRequest refuses to send while any of them is empty.
     */
    private String urlPhoto1;
    private String urlPhoto2;
    private String urlVideo;
    private String urlRenLian;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_bussiness_auth};
    }

    @Override
    protected void initializeVariate() {
        // mModel must exist before any click, because both uploads and submission go through it.
        mModel = new UserModel(this, this);
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @OnClick({R.id.iv_back, R.id.iv_next, R.id.iv_photo_1, R.id.iv_photo_2, R.id.iv_video_1, R.id.iv_renlian_1})
    public void onViewClicked(View view) {
        // One handler serves all six ids. iv_back closes without sending, iv_next submits, and the
        // other four start an upload for their own slot.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                submitRequest();
                break;
            case R.id.iv_photo_1:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    // Only the first path in the list is uploaded. The other picker callbacks are
                    // empty, so a cancel or an error leaves the slot's previous URL and image as
                    // they were.
                    @Override
                    public void onSuccess(List<String> list) {
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                // The URL is set only after a successful upload, so a tap on next
                                // while the upload is still running sees the old value, which is
                                // null on a first pick.
                                urlPhoto1 = jsonObject.getString("object");
                                iv_photo_1.loadSquareImage(urlPhoto1);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError() {

                    }
                }, true);
                break;
            case R.id.iv_photo_2:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                urlPhoto2 = jsonObject.getString("object");
                                iv_photo_2.loadSquareImage(urlPhoto2);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError() {

                    }
                }, true);
                break;
            // This slot uses the same photo picker and image upload as the others. Its result is
            // stored in urlVideo and sent as the shop video URL.
            case R.id.iv_video_1:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                urlVideo = jsonObject.getString("object");
                                iv_video_1.loadSquareImage(urlVideo);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError() {

                    }
                }, true);
                break;
            // Same flow for the slot whose result goes to setFace_img_path, stored in urlRenLian.
            case R.id.iv_renlian_1:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                urlRenLian = jsonObject.getString("object");
                                iv_renlian_1.loadSquareImage(urlRenLian);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError() {

                    }
                }, true);
                break;
        }
    }


    private void submitRequest() {
        // The request is filled one field at a time as each check passes. An early return discards
        // it, so nothing is sent unless every check passes.
        AddMerchantMsgReq req = new AddMerchantMsgReq();

        // TextUtils.isEmpty rejects only null or zero-length text, so a value of spaces passes.
        // For example, a filled name with an empty industry field stops at the second check with
        // the same generic toast.
        if (TextUtils.isEmpty(et_value_business_name.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setMerchant_name(et_value_business_name.getText().toString());

        if (TextUtil.isEmpty(et_value_business_hangy_name.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setMerchant_hangye(et_value_business_hangy_name.getText().toString());

        if (TextUtils.isEmpty(et_value_zhenshi_name.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setReal_name(et_value_zhenshi_name.getText().toString());

        if (TextUtils.isEmpty(et_value_sfz.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setCard_id(et_value_sfz.getText().toString());


        if (TextUtils.isEmpty(et_value_paper.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setBiz_license(et_value_paper.getText().toString());


        if (TextUtils.isEmpty(et_value_address.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setBiz_address(et_value_address.getText().toString());

        if (TextUtils.isEmpty(et_value_phone.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setBiz_phone(et_value_phone.getText().toString());

        if (TextUtils.isEmpty(et_value_pwd.getText().toString())) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setPassword(et_value_pwd.getText().toString());

        // All four uploads must have succeeded, and any missing URL gives the same incomplete-form
        // toast as an empty text field.
        if (TextUtil.isEmpty(urlPhoto1) || TextUtil.isEmpty(urlPhoto2) || TextUtil.isEmpty(urlVideo) || TextUtil.isEmpty(urlRenLian)) {
            mDataManager.showToast("请填写完整资料");
            return;
        }

        //门店环境图片1
        req.setShop_img_path1(urlPhoto1);
        //门店环境图片2
        req.setShop_img_path2(urlPhoto2);
        //门店视频URL
        req.setShop_video_url(urlVideo);
        //人脸照片
        req.setFace_img_path(urlRenLian);
        //纬度
        req.setLat(Double.parseDouble(mDataManager.readTempData("Latitude")));
        //经度
        req.setLng(Double.parseDouble(mDataManager.readTempData("Longitude")));

        // Latitude and longitude were read just above from the temp-data keys "Latitude" and
        // "Longitude". Each must parse as a double, so "31.2" gives 31.2; otherwise parseDouble
        // throws before this call is reached.
        mModel.addMerchantMsg(req, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("添加成功");
                // On success the screen closes after the toast and returns to whatever opened it.
                finish();
            }

            // A failure shows the message the listener receives, after the base handling in
            // super.onFail.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mDataManager.showToast(msg);
            }
        });
    }

}
