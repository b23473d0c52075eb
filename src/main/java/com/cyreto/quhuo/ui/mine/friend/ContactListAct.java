/*
 * Lists the phone's contacts and marks which of them are registered users of the app. On first
 * open, while the local friend table is empty, it asks for the contacts permission, reads the
 * contacts on a background thread, saves them and sends their numbers to the server. On later
 * opens it shows the saved rows at once and only sends the numbers. Server results replace the
 * matching rows in dataList, the same list the adapter shows. Tapping a row either opens an SMS
 * invitation or sends a friend request, depending on that row's isFriend value.
 */
package com.cyreto.quhuo.ui.mine.friend;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.FriendListAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.FriendBean;
import com.cyreto.quhuo.db.DbManagerFriend;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactListAct extends BaseAppActivity<UserModel> {

    @Bind(R.id.rvFriend)
    RecyclerView rvFriend;
    private DbManagerFriend dbManagerFriend;

    /**
     * Columns read from each phone row; the INDEX constants below are positions in this array, so
     * reordering it means changing them too.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    /**
     * The adapter shows this list directly, so every change to it needs a notifyDataSetChanged
     * before the screen updates.
     */
    private List<FriendBean> dataList = new ArrayList<>();
    private FriendListAdapter adapter;
    /**
     * Comma-separated numbers for the server, built up by getFriendList; as a field it keeps its
     * value from one call to the next.
     */
    private String phone_list = "";
    /**
     * Rows returned by the friend-check request, used to replace the matching rows in dataList.
     */
    private List<FriendBean> phoneList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_friend, 1};
    }

    @Override
    protected void initializeVariate() {
        dbManagerFriend = DbManagerFriend.getInstance(context);
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("通讯录");
    }

    @Override
    protected void initializeView() {
        adapter = new FriendListAdapter(dataList);
        rvFriend.setLayoutManager(new LinearLayoutManager(activity));
        rvFriend.setAdapter(adapter);
        // The saved table decides the path: empty means the contacts have not been read, so
        // permission and a fresh read are needed; otherwise the saved rows are shown at once and
        // only the server check runs.
        if (dbManagerFriend.queryListFromDB().isEmpty()) {
            new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS)
                    .subscribe(b -> {
                        if (b) {
                            showPd();
                            // Contacts and photos are read off the main thread; the progress
                            // dialog opened by showPd is closed by hidePd in the friend-check
                            // success callback.
                            new Thread(){
                                @Override
                                public void run() {
                                    getPhoneContacts();
                                }
                            }.start();
                        } else {
                            // When permission is refused nothing is loaded; the dialog only offers
                            // a jump to the app settings.
                            new AlertDialog.Builder(activity)
                                    .setTitle("权限申请")
                                    .setMessage("该操作需要读取联系人权限，请在设置中打开该应用的权限")
                                    .setCancelable(false)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("去设置", (dialogInterface, i) ->
                                            mDataManager.openSettingPermissions(activity))
                                    .show();
                        }
                    });
        } else {
            dataList.addAll(dbManagerFriend.queryListFromDB());
            adapter.notifyDataSetChanged();
            getFriendList();
        }
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            FriendBean bean = dataList.get(i);
            // A blank isFriend means no server row matched this number, so an SMS invitation is
            // written instead of a request.
            if (StringUtil.isBlank(bean.getIsFriend())) {
                // 不是注册用户，发短信邀请
                Uri uri_sms_to = Uri.parse("smsto:" + bean.getPhone());
                Intent intent_sms_to = new Intent("android.intent.action.SENDTO", uri_sms_to);
                intent_sms_to.putExtra("sms_body", "快来加入去火，让你发现最有趣的我！http://download.example/share.htm");
                startActivity(intent_sms_to);
            } else {
                switch (bean.getIsFriend()) {
                    case "2":
                        mDataManager.showToast("好友邀请已发送，请等待好友确认");
                        break;
                    // For "3" a request is sent with the row's user_id; on success the row becomes
                    // "2", so a second tap only shows the waiting toast.
                    case "3":
                        Map<String, String> map = new HashMap<>();
                        map.put("user_id", bean.getUser_id());
                        mModel.requestInvite(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                super.onSuccess(object);
                                // Tells other screens to refresh the user info.
                                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                                mDataManager.showToast("好友邀请发送成功");
                                bean.setIsFriend("2");
                                baseQuickAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getFriendList() {
        for (FriendBean friendBean : dataList) {
            String phone = friendBean.getPhone();
            // Each number is put in front with a comma after it, e.g. phones A then B give "A,"
            // and then "B,A,".
            phone_list = phone + "," + phone_list;
        }
        // 去掉末尾的逗号
        if (phone_list.length() > 0) {
            // Drops that last comma, giving "B,A"; an empty list leaves an empty string.
            phone_list = phone_list.substring(0, phone_list.length() - 1);
        }
        // 查询通讯录在系统中的好友
        Map<String, String> map = new HashMap<>();
        map.put("phone_list", phone_list);
        mModel.requestCheckFriend(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                String list = object.getString("object");
                phoneList.addAll(JSON.parseArray(list, FriendBean.class));
                // Each server row replaces the dataList row with the same phone at the same
                // position, so the list keeps the contact order; rows with no match stay plain
                // contacts with a blank isFriend.
                for (int i = 0; i < dataList.size(); i++) {
                    for (FriendBean friend : phoneList) {
                        String phone = dataList.get(i).getPhone();
                        if (phone.equals(friend.getPhone())) {
                            dataList.remove(i);
                            dataList.add(i, friend);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The progress dialog is closed here only, in the success path.
                hidePd();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * 获取手机通讯录方法
     */
    final void getPhoneContacts() {
        // Clearing first keeps a repeated read from adding the same rows twice.
        dataList.clear();
        ContentResolver resolver = getContentResolver();
        //获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                FriendBean friendListBean = new FriendBean();
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段跳过当前循环
                if (StringUtil.isBlank(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                //得到联系人ID
                Long contactId = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                //得到联系人头像ID
                Long photoId = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                //得到联系人头像Bitamp
                Bitmap contactPhoto = null;
                //photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
                if (photoId > 0) {
                    // A photo id above zero means the contact has its own picture, opened by
                    // contact id; the others get the bundled default image.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                } else {
                    contactPhoto = BitmapFactory.decodeResource(getResources(), R.mipmap.morentouxiang);
                }

                friendListBean.setPhone(phoneNumber);
                friendListBean.setNick_name(contactName);
                //bitmap 转 base64
                friendListBean.setHead_img_path(convertIconToString(contactPhoto));
                // Each contact becomes a bean holding phone, name and the photo as Base64 text;
                // isFriend is left unset here.
                dataList.add(friendListBean);
            }

            phoneCursor.close();

        }
        // The list is saved on its own thread so the next open takes the saved-rows path;
        // getFriendList runs without waiting for that save.
        new Thread(){
            @Override
            public void run() {
                dbManagerFriend.addListToDB(dataList);
            }
        }.start();
        getFriendList();
    }

    //bitmap 转 base64
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        // With the DEFAULT flag the Base64 text is broken into lines.
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

}
