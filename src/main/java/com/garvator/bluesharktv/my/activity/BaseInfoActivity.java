/*
 * Shows and edits the current user's profile: avatar, account, nickname, age, city, signature, sex
 * and mobile. initData measures the emoji size and starts the profile load, and LoadMyInfoCallback
 * stores the returned MyInfoEntity in infoEntity, builds the round avatar view and fills each row.
 * Row clicks open the photo picker, per-field edit screens or phone screens. onActivityResult
 * handles results by request code, either feeding an image into the upload chain (UploadHeaderTask
 * compresses it, then UploadHeadIconCallback refreshes caches and the session user) or replacing
 * infoEntity and redrawing the rows. On leaving, an entity flagged as updated triggers a
 * save-or-discard dialog whose save path sends every field to the server and mirrors them into
 * UserSession.
 */
package com.garvator.bluesharktv.my.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.MobileBandSuccessActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.UploadCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.HeaderEntity;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.navigation.ImageCompressor;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.io.File;

import okhttp3.Request;

public class BaseInfoActivity extends BaseActivity{

    @Nullable
    @BindView(R.id.dvc_head)
    DefaultViewCellStyle head;
    @Nullable
    @BindView(R.id.dvc_account)
    DefaultViewCellStyle account;
    @Nullable
    @BindView(R.id.dvc_name)
    DefaultViewCellStyle name;
    @Nullable
    @BindView(R.id.dvc_age)
    DefaultViewCellStyle age;
    @Nullable
    @BindView(R.id.dvc_city)
    DefaultViewCellStyle city;
    @Nullable
    @BindView(R.id.dvc_signature)
    DefaultViewCellStyle signature;
    @Nullable
    @BindView(R.id.dvc_sex)
    DefaultViewCellStyle sex;
    @Nullable
    @BindView(R.id.dvc_mobile)
    DefaultViewCellStyle mobile;
    /**
     * Null until the profile load succeeds; the edit rows check it before opening an edit screen.
     */
    MyInfoEntity infoEntity;
    /**
     * Square emoji bounds built from faceSize, passed to EmojiSpanHelper when the signature is
     * rendered.
     */
    Rect faceBounds;
    private int faceSize;
    /**
     * Glide request manager tied to this activity; the load callback draws the avatar through it,
     * and it is released in onDestroy.
     */
    RequestManager mGlide;
    /**
     * Created by LoadMyInfoCallback and placed in the head row; later redraws and the post-upload
     * reload target it.
     */
    CircleImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so it already exists for any setup the base class runs there.
        mGlide = Glide.with(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_baseinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("基本信息");
        // No case in onClick handles the account row, and setEntityForView also makes it
        // unclickable.
        account.hideMoreView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before loadMyInfo, because the load callback reads faceBounds to size emoji in
        // the signature.
        faceSize = (int) getResources().getDimension(R.dimen.comments_face_size);
        faceBounds = new Rect(0,0,faceSize,faceSize);
        MyApi.loadMyInfo(new LoadMyInfoCallback(this));
    }
    @OnClick({2131624136, 2131624137, 2131624138, 2131624139, 2131624140, 2131624141, 2131624143})
    public void onClick(View v) {
        // A click whose id has no case below falls through with no effect.
        switch (v.getId()) {
            case R.id.dvc_head:

                PhotoPicker.getInstance().showPickDialog(BaseInfoActivity.this);
                break;
            case R.id.dvc_name:

               if (infoEntity != null) {
                   // Each edit row passes infoEntity with its own type code, and nothing opens
                   // while the profile is still loading.
                   ActivityNavigator.openUpdateInfo(BaseInfoActivity.this, infoEntity, 3);
               }
                break;
            case R.id.dvc_sex:

                if (infoEntity != null) {
                    ActivityNavigator.openUpdateInfo(BaseInfoActivity.this, infoEntity, -1);
                }
                break;

            case R.id.dvc_age:
               if (infoEntity != null) {
                   ActivityNavigator.openUpdateInfo(BaseInfoActivity.this, infoEntity, 5);
               }
                break;
            case R.id.dvc_city:
                DialogFractory.createDialogStyle10(this,infoEntity,city);
                break;
            case R.id.dvc_signature:
               if (infoEntity != null) {
                   ActivityNavigator.openUpdateInfo(BaseInfoActivity.this, infoEntity, 6);
               }
                break;
            case R.id.dvc_mobile:
                // With a bound number, the phone screen opens with MobileBandSuccessActivity and
                // the number. With no entity yet or an empty number, the bind flow opens instead.
                if (infoEntity != null && !TextUtils.isEmpty(infoEntity.getMobile())) {

                        ActivityNavigator.openUserTelephone(this,MobileBandSuccessActivity.class,infoEntity.getMobile());

                } else {//手机未绑定
                    ActivityNavigator.openMobileBind(BaseInfoActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int reuqestCode, int result, Intent intent) {
        Uri imageUri = null;
        switch (reuqestCode) {
            case 0:
                if (intent != null) {
                    uploadHeader(intent.getData());
                }
                break;
            case 1:
                if (result != RESULT_CANCELED) {
                    if (result == RESULT_OK) {
                        imageUri = PhotoPicker.getInstance().getImageUri();
                        if (imageUri != null) {
                            uploadHeader(imageUri);
                        }
                    }

                }
                break;
            case 2:
                infoEntity = (MyInfoEntity) intent.getSerializableExtra("INFO_ENTITY");
                setEntityForView(infoEntity);
                break;
            case 8:
                if (intent != null) {
                    String cellphone = intent.getStringExtra("NICKNAME_PHONENUMBER_TYPE");
                    // An empty or absent number shows blank text rather than null.
                    mobile.setRightText(TextUtils.isEmpty(cellphone) ? "" : cellphone);
                    infoEntity.setMobile(cellphone);
                }
                break;



        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's request-manager lifecycle calls are made only from the main thread, hence the
        // check.
        if(Util.isOnMainThread())
            mGlide.onDestroy();
    }
    /**
     * 上传头像
     */
    private void uploadHeader(Uri imageUri) {
        if (imageUri != null) {
            // The loader opened here stays up through compression and upload. The missing-file
            // branch, failed compression, upload completion and upload failure each call
            // closeLoader.
            showLoader("正在上传照片...");
            String uploadFilePath = FileCacheManager.getPathFromUri(BaseInfoActivity.this, imageUri);
            File uploadFile = new File(uploadFilePath);
            if (!uploadFile.exists()) {
                showToast("图片不存在");
                closeLoader();
            } else {
                // The compressed copy keeps the source file's name inside the header cache folder;
                // a picked IMG_1.jpg, for example, is written to the header cache path plus
                // "/IMG_1.jpg".
                String cropFilePath = FileCacheManager.getInstance().getCachePath(BaseInfoActivity.this, "header") + "/" + uploadFile.getName();
                new UploadHeaderTask(BaseInfoActivity.this, uploadFilePath, cropFilePath).execute();
            }
        }
    }
    /**
     * These are the dialog buttons used by dealBack: discard finishes without saving, and save
     * posts infoEntity first.
     */
    private View.OnClickListener okClickListener = new DiscardEditsClickListener(this);
    private View.OnClickListener saveClickListener = new SaveEditsClickListener(this);
    /**
     * Redraws every row from an entity returned by an edit screen. It reloads the avatar into
     * imageView, which exists only after the profile load has succeeded.
     */
    private void setEntityForView(MyInfoEntity entity) {
        Glide.with(this).load(entity.getHeadPic()).asBitmap()
                .placeholder(R.mipmap.icon_default_header).into(imageView);
        if(!TextUtils.isEmpty(entity.getUsername())){
            account.setRightText(entity.getUsername());
        }else{
            account.setRightText("未知");
        }
        if(!TextUtils.isEmpty(entity.getNickname())) {
            name.setRightText(entity.getNickname());
        }else{
            name.setRightText("未知");
        }
        age.setRightText(TextUtils.isEmpty(entity.getAge()) ? "未知" : entity.getAge());
        if (!TextUtils.isEmpty(entity.getSign())) {
            SpannableStringBuilder spannableString = EmojiSpanHelper.buildEmojiText(getRootView().getContext(),
                    entity.getSign(),
                    faceBounds,
                    0);
            signature.setSignText(spannableString);
        }else{
            signature.setRightText("我还没想好写什么签名呢~");

        }
        if(TextUtils.isEmpty(entity.getMobile())){
            this.mobile.setRightText("进行手机认证");
            mobile.setRightTextColor(R.color.cl_default_blue);
        }else{
            String number = entity.getMobile();

            // Masks characters 3 to 7 when there are at least eight: "13812345678" is shown as "138*****678".
            this.mobile.setRightText(number.length() >= 8 ? number.substring(0,3)+"*****"+number.substring(8) : number);
            mobile.setRightTextColor(R.color.fontHighGrey);


        }

        String sexStr = entity.getSex();
        // Sex code "0" shows unknown, "1" shows male, and any other value shows female. The load
        // callback instead leaves the text unchanged for codes other than 0, 1 and 2.
        sex.setRightText(sexStr.equals("0") ? "未知" : (sexStr .equals("1") ? "男" : "女"));
        account.setClickable(false);
    }

    @Override
    protected void back() {
        dealBack();
    }
    @Override
    public void onBackPressed() {
        dealBack();
    }
    /**
     * A loaded entity with isUpdate set makes leaving ask whether to save; in every other case the
     * activity just finishes.
     */
    private void dealBack(){
        if(infoEntity != null) {
            if (infoEntity.isUpdate) {
                DialogFractory.createDialogStyle1(this,R.string.dialog_edit_info,saveClickListener,okClickListener);

            }else{
                finish();

            }
        }else{
            finish();

        }
    }

    /**
     * Discard button: closes the screen without sending the edits.
     */
    static class DiscardEditsClickListener implements View.OnClickListener {
        final BaseInfoActivity activity;

        DiscardEditsClickListener(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Save button: sends all editable fields of infoEntity in one request and shows the loader
     * until the callback closes it.
     */
    static class SaveEditsClickListener implements
            View.OnClickListener {
        final BaseInfoActivity activity;

        SaveEditsClickListener(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.showLoader();
            MyApi.saveUserInfo(activity, activity.infoEntity.getNickname(), activity.infoEntity.getSex(), activity.infoEntity.getAge(), activity.infoEntity.getProvince(),
                    activity.infoEntity.getCity(), activity.infoEntity.getSign(),
                    new SaveUserInfoCallback(this));
        }

        /**
         * On success, copies each non-null edited value into the session user, finishes the
         * activity and broadcasts DYNAMIC_UPDATE. On failure the activity stays open and shows the
         * error.
         */
        static class SaveUserInfoCallback extends ResultCallback {

            final SaveEditsClickListener outer;

            SaveUserInfoCallback(SaveEditsClickListener outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(Object object, int requestID) {
                outer.activity.closeLoader();
                outer.activity.showToast("修改用户信息成功");
                // 修改login状态
                if (outer.activity.infoEntity.getNickname() != null) {
                    UserSession.getInstance().getUser().setNickName(outer.activity.infoEntity.getNickname());
                }
                if (outer.activity.infoEntity.getSex() != null) {
                    UserSession.getInstance().getUser().setSex(outer.activity.infoEntity.getSex());

                }
                if(outer.activity.infoEntity.getSign() != null){
                    UserSession.getInstance().getUser().setSign(outer.activity.infoEntity.getSign());
                }
                if(outer.activity.infoEntity.getMobile() != null){
                    UserSession.getInstance().getUser().setMobile(outer.activity.infoEntity.getMobile());
                }
                outer.activity.finish();
                outer.activity.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
            }

            @Override
            public void onFail(RequestError error, int requestID) {
                outer.activity.closeLoader();
                outer.activity.showToast(error.toString());
            }
        }
    }

    /**
     * Handles the initial profile load; a result that arrives after the activity has started
     * finishing is dropped.
     */
    static class LoadMyInfoCallback extends ResultCallback<MyInfoEntity> {

        final BaseInfoActivity activity;

        LoadMyInfoCallback(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(MyInfoEntity entity, int id) {
            if (!activity.isFinishing()) {
                activity.infoEntity = entity;
                // The avatar view is built in code at 100 by 100 pixels and inserted into the head
                // row, rather than bound from the layout.
                activity.imageView = new CircleImageView(activity);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100,100);
                activity.imageView.setLayoutParams(lp);

                activity.mGlide.load(entity.getHeadPic()).asBitmap()
                        .placeholder(R.mipmap.icon_default_header).into(activity.imageView);

                activity.head.setRightView(activity.imageView);


                if(!TextUtils.isEmpty(entity.getNickname())) {
                    activity.name.setRightText(entity.getNickname());
                }else{
                    activity.name.setRightText("未知");
                }
                if (entity.getSex().equals("1")) {
                    activity.sex.setRightText("男");
                } else if(entity.getSex().equals("2")){
                    activity.sex.setRightText("女");
                }else if(entity.getSex().equals("0")){
                    activity.sex.setRightText("未知");
                }

                activity.age.setRightText(entity.getAge());
                if (!TextUtils.isEmpty(entity.getProvince()) && !TextUtils.isEmpty(entity.getCity())) {
                    activity.city.setRightText(entity.getProvince() + " " + entity.getCity());
                }else{
                    // Unless both province and city are present, a default place text is shown.
                    activity.city.setRightText("地球 中国");
                }
                if (!TextUtils.isEmpty(entity.getSign())) {
                    SpannableStringBuilder spannableString = EmojiSpanHelper.buildEmojiText(activity.getRootView().getContext(),
                            entity.getSign(),
                            activity.faceBounds,
                            0);
                    activity.signature.setSignText(spannableString);

                }else{
                    activity.signature.setRightText("我还没想好写什么签名呢~");

                }

                activity.account.setRightText(entity.getUsername());
                if (TextUtils.isEmpty(entity.getMobile())) {
                    activity.mobile.setRightText("进行手机认证");
                    activity.mobile.setRightTextColor(R.color.cl_default_blue);
                } else {
                    String mobileStr = entity.getMobile();
                    // Only an 11-character number is masked, which hides positions 3 to 7, so
                    // "13900001111" becomes "139*****111". Any other length sets no text, and the
                    // row stops responding to taps.
                    if (mobileStr.length() == 11) {
                        activity.mobile.setRightText(mobileStr.substring(0, 3) + "*****" + mobileStr.substring(8));
                    } else {
                        activity.mobile.setClickable(false);
                    }
                }
            }
        }

        @Override
        public void onFail(RequestError error, int id) {
            activity.showToast(error.toString());
        }
    }

    /**
     * Compresses the chosen image off the main thread, then starts the upload from onPostExecute
     * back on the main thread.
     */
    static class UploadHeaderTask extends
            AsyncTask<Object, Integer, Boolean> {
        final BaseInfoActivity activity;
        final String uploadFilePath;
        final String cropFilePath;
        UploadHeaderTask(BaseInfoActivity activity, String uploadFilePath, String cropFilePath) {
            this.activity = activity;
            this.uploadFilePath = uploadFilePath;
            this.cropFilePath = cropFilePath;
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            ImageCompressor imageCompressor = new ImageCompressor();
            // Writes the compressed image to cropFilePath; the Boolean tells onPostExecute whether
            // that file can be uploaded.
            return imageCompressor.compressFile(uploadFilePath, cropFilePath);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (!aBoolean) {
                activity.showToast("图片错误,请重新选择");
                activity.closeLoader();
            } else {
                // Uploads the compressed copy, not the original picked file.
                MyApi.uploadHeadIcon(cropFilePath, new UploadHeadIconCallback(this));
            }
        }

        static class UploadHeadIconCallback extends UploadCallback<HeaderEntity> {

            final UploadHeaderTask outer;

            UploadHeadIconCallback(UploadHeaderTask outer) {
                this.outer = outer;
            }

            /**
             * Start and progress events are ignored, so the loader text set before compression
             * stays until completion or failure.
             */
            @Override
            public void onStart(Request call, int id) {}

            @Override
            public void inProgress(float progress, long current, long total, int id) {}

            @Override
            public void onComplete(HeaderEntity entity, int requestID) {

                outer.activity.closeLoader();
                //更新缓存
                String icon = entity.getIcon();
                // 删除cache
                String id1 = GroupApi.getApiUrl("/mobile/settings/headpic.html")
                        + "?id=" + UserSession.getInstance().getUser().getUidInt()
                        + "&type=" + "1";
                MemoryCacheUtils.removeFromCache(id1, ImageLoader.getInstance().getMemoryCache());
                DiskCacheUtils.removeFromCache(id1, ImageLoader.getInstance().getDiskCache());
                if (outer.activity.infoEntity != null) {
                    outer.activity.infoEntity.setHeadPic(icon);
                }
                //本地缓存更新
                UserSession.getInstance().getUser().setIcon(icon);
                UserSession.getInstance().saveUser(UserSession.getInstance().getUser(), true);

                // Glide reloads the new icon into the avatar view only when the load callback has
                // already built one.
                if (outer.activity.imageView != null) {
                    Glide.with(outer.activity).load(icon).asBitmap().placeholder(R.mipmap.icon_default_header).into(outer.activity.imageView);
                }
                // This is the same broadcast sent after a successful profile save.
                outer.activity.sendBroadcast(new Intent("DYNAMIC_UPDATE"));
            }

            @Override
            public void onFail(RequestError error, int id) {
                outer.activity.closeLoader();
                outer.activity.showToast(error.toString());
            }
        }
    }
}
