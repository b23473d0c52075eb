/*
 * Collects details for an authentication request: two text fields, plus a face image that is
 * picked from the gallery and uploaded first. The URL returned by that upload is kept for
 * submission. ButterKnife binds the views in onCreate, and onViewClicked routes the back, image
 * and submit views. submitRequest checks the inputs in a fixed order and builds an
 * AddMerchantMsgReq that also carries the stored latitude and longitude and the static sType. It
 * sends the request through UserModel.userCa and closes the screen on success.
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

public class OtherAuthAct extends BaseAppActivity<UserModel> {

    @Bind(R.id.et_value_zhenshi_name)
    EditText et_value_zhenshi_name;
    @Bind(R.id.et_value_sfz)
    EditText et_value_sfz;
    @Bind(R.id.iv_renlian_1)
    HttpImageView iv_renlian_1;
    @Bind(R.id.iv_next)
    ImageView iv_next;

    private String urlVideo;
    private String urlPhoto1;
    private String urlPhoto2;
    /**
     * Set only by a successful upload in onViewClicked. While it is empty, submitRequest refuses
     * to send.
     */
    private String urlRenLian;
    /**
     * Static, so one value is shared by every instance of this screen and read at submit time as
     * ca_type. It stays 1 unless code elsewhere assigns it before the user submits.
     */
    public static int sType = 1;
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_other_auth};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. The views it looks up must already be in the
        // activity's hierarchy, or findRequiredView fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @OnClick({R.id.iv_back, R.id.iv_renlian_1, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_renlian_1:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<String> photos) {
                                // Only the first selected path is uploaded. The response's
                                // "object" string becomes urlRenLian, which previews the image
                                // here and is later sent as face_img_path.
                                mModel.requestUploadImage(photos.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject jo) {
                                        super.onSuccess(jo);
                                        urlRenLian = jo.getString("object");
                                        iv_renlian_1.loadSquareImage(urlRenLian);
                                    }
                                });
                            }
                        }, true);
                break;
            case R.id.iv_next:
                submitRequest();
                break;

        }
    }

    /**
     * 提交申请
     */
    private void submitRequest() {
        AddMerchantMsgReq req = new AddMerchantMsgReq();
        // Each check stops at the first gap with the same toast, so the user is not told which
        // field is missing. TextUtils.isEmpty rejects only zero length, so a value made of spaces
        // passes.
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
        if (TextUtil.isEmpty(urlRenLian)) {
            mDataManager.showToast("请填写完整资料");
            return;
        }
        req.setFace_img_path(urlRenLian);
        // Coordinates are parsed from strings saved earlier under the "Latitude" and "Longitude"
        // keys, not read from a live location fix.
        req.setLat(Double.parseDouble(mDataManager.readTempData("Latitude")));
        req.setLng(Double.parseDouble(mDataManager.readTempData("Longitude")));
        req.setCa_type(sType);
        mModel.userCa(req, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                mDataManager.showToast("认证成功");
                finish();
            }

            @Override
            public void onFail(String jo) {
                super.onFail(jo);
              mDataManager.showToast(jo);
            }
        });
    }
}
