package com.garvator.bluesharktv.my.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.MobileBandSuccessActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.garvator.bluesharktv.my.view.DefaultViewCellStyle;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.io.File;

/**
 * Shows the profile cells and opens an editor for each one. Leaving with unsaved edits brings up a
 * save dialog.
 */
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
     * Null until loadMyInfo succeeds. Until then, most cell clicks do nothing.
     */
    MyInfoEntity infoEntity;
    /**
     * Square bounds, faceSize on each side, for the emoji drawn inside the signature text.
     */
    Rect faceBounds;
    private int faceSize;
    RequestManager mGlide;
    /**
     * Created in the load callback, so it is null until the profile has arrived.
     */
    CircleImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so that anything the base setup starts can already use
        // it.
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
        // The account cell is read-only, so its more indicator is hidden.
        account.hideMoreView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The pixel dimension is truncated to an int; for example, 20.6 becomes 20.
        faceSize = (int) getResources().getDimension(R.dimen.comments_face_size);
        faceBounds = new Rect(0,0,faceSize,faceSize);
        MyApi.loadMyInfo(new BaseInfoActivity$3(this));
    }
    /**
     * Each listed id goes to the switch below. An id with no matching case does nothing.
     */
    @OnClick({2131624136, 2131624137, 2131624138, 2131624139, 2131624140, 2131624141, 2131624143})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dvc_head:

                PhotoPicker.getInstance().showPickDialog(BaseInfoActivity.this);
                break;
            case R.id.dvc_name:

               // Name, sex, age and signature open the same editor with a different third
               // argument. Each needs the loaded profile.
               if (infoEntity != null) {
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
                // A bound number opens the telephone page. With no profile or an empty number, the
                // binding page opens instead.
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
                    // A null number is shown as an empty string.
                    mobile.setRightText(TextUtils.isEmpty(cellphone) ? "" : cellphone);
                    infoEntity.setMobile(cellphone);
                }
                break;



        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Util.isOnMainThread())
            mGlide.onDestroy();
    }
    /**
     * 上传头像
     */
    private void uploadHeader(Uri imageUri) {
        // A null URI is ignored. The loader shown next is closed on every later path, here or in
        // the task and its callback.
        if (imageUri != null) {
            showLoader("正在上传照片...");
            String uploadFilePath = FileCacheManager.getPathFromUri(BaseInfoActivity.this, imageUri);
            File uploadFile = new File(uploadFilePath);
            if (!uploadFile.exists()) {
                showToast("图片不存在");
                closeLoader();
            } else {
                // The compressed copy keeps the source file name inside the header cache
                // directory, for example .../header/IMG_1.jpg.
                String cropFilePath = FileCacheManager.getInstance().getCachePath(BaseInfoActivity.this, "header") + "/" + uploadFile.getName();
                new BaseInfoActivity$4(BaseInfoActivity.this, uploadFilePath, cropFilePath).execute();
            }
        }
    }
    /**
     * okClickListener closes without saving. saveClickListener uploads the edits and closes only
     * when the save succeeds.
     */
    private View.OnClickListener okClickListener = new BaseInfoActivity$1(this);
    private View.OnClickListener saveClickListener = new BaseInfoActivity$2(this);
    /**
     * Redraws every cell from an edited entity and reloads the avatar with a fresh Glide request.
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
        // Sex codes: "0" is unknown, "1" is male, and any other value is female.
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
     * With unsaved edits (isUpdate), the user chooses between saving and leaving. Otherwise,
     * including before the profile loads, the screen closes at once.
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
}
