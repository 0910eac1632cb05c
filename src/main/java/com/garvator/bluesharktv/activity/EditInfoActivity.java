/*
 * Shows the signed-in user's profile as rows for avatar, account, nickname, phone and sex, lets
 * each editable row open its own editor, and then saves or discards the result. initData fetches
 * the profile into infoEntity and snapshots it into initEntity. Edited copies come back through
 * onActivityResult, which redraws the rows and sets isUpdate when the nickname or sex differs from
 * the snapshot. isUpdate then decides whether the save icon and both back paths call
 * updateUserInfo, ask through a dialog, or simply finish. Avatar changes take a separate path: the
 * image is compressed off the main thread and uploaded at once, without touching isUpdate.
 */
package com.garvator.bluesharktv.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.ApiClient;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.controller.UpdateReceiverController;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.message.network.GroupApi;
import com.garvator.bluesharktv.navigation.ActivityNavigator;
import com.garvator.bluesharktv.navigation.ImageCompressor;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.DefaultViewCellStyle3;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class EditInfoActivity extends BaseActivity {
    @Nullable@BindView(R.id.userheader)protected DefaultViewCellStyle3 userHeader;
    @Nullable@BindView(R.id.account)protected DefaultViewCellStyle3 account;
    @Nullable@BindView(R.id.nickname)protected DefaultViewCellStyle3 nickname;
    @Nullable@BindView(R.id.mobile)protected DefaultViewCellStyle3 mobile;
    @Nullable@BindView(R.id.sex)protected DefaultViewCellStyle3 sex;
    @Nullable@BindView(R.id.rootLayout)protected View rootLayout;
    @Nullable@BindView(R.id.space)protected View space;

    /**
     * Created in initListener and used by onResume and onDestroy, so both need initListener to
     * have run first; it watches for FLAG_INFO_REFRASH and reports through isReceiverUpdate.
     */
    private UpdateReceiverController updateReceiverController;
    /**
     * Working copy sent by updateUserInfo; an editor's returned entity replaces it, and a
     * successful avatar upload changes its icon in place.
     */
    InfoEntity infoEntity;
    /**
     * Baseline taken after each successful load; only its nickname and sex are compared later.
     */
    private InfoEntity initEntity;
    /**
     * Becomes true when a returned entity's nickname or sex differs from the baseline; an avatar
     * upload never sets it, because that change is sent to the server right away.
     */
    private boolean isUpdate;

    @Override
    protected int getContentView() {
        return R.layout.activity_editinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("编辑资料");
        // The toolbar's right icon serves as the save button that onClick handles under
        // R.id.rightImage.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_edit_save);
    }

    @Override
    protected void initListener() {
        super.initListener();
        updateReceiverController = new UpdateReceiverController(this);
        updateReceiverController.registerReceiver("FLAG_INFO_REFRASH");
    }

    @Override
    protected void initData() {
        super.initData();
        // The loader is closed in onSuccess; on failure only onToastError is called.
        showLoader();
        ApiClient.getInstance().getUserInfo(new ResultListener<InfoEntity>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(InfoEntity data) {
                infoEntity = data;
                saveInitEntity(data);
                // The content and spacer are made visible only here, after a successful load.
                rootLayout.setVisibility(View.VISIBLE);
                space.setVisibility(View.VISIBLE);
                userHeader.setHeaderView(data.getIcon());
                closeLoader();
                setEntityForView(data);
            }
        });
    }

    final void saveInitEntity(InfoEntity infoEntity) {
        // Uses a separate object, so replacing or changing infoEntity leaves the baseline as
        // loaded; username is not copied because it is never compared.
        initEntity = new InfoEntity();
        initEntity.setNickName(infoEntity.getNickName());
        initEntity.setIcon(infoEntity.getIcon());
        initEntity.setSex(infoEntity.getSex());
        initEntity.setTelphone(infoEntity.getTelphone());
    }

    final void setEntityForView(InfoEntity data) {
        userHeader.setHeaderView(data.getIcon());
        // An empty or null name shows a placeholder instead of a blank row.
        account.setText(TextUtils.isEmpty(data.getUsername()) ? "未知" : data.getUsername());
        nickname.setText(TextUtils.isEmpty(data.getNickName()) ? "未知" : data.getNickName());
        // Without a phone number the row becomes a blue prompt, and onClick opens the binding
        // screen instead of the screen for a bound number.
        if (TextUtils.isEmpty(data.getTelphone())) {
            mobile.setText("进行手机认证");
            mobile.setTextColor(getResources().getColor(R.color.cl_default_blue));
        } else {
            String telphone = data.getTelphone();
            // Keeps the first 3 and everything from index 8 on when there are at least 8
            // characters. Example: "13812345678" shows as "138*****678".
            mobile.setText(telphone.length() >= 8 ? telphone.substring(0, 3)+"*****"+telphone.substring(8) : telphone);
        }
        // A value of "0" maps to the same placeholder as an empty name, "1" to one label and any
        // other value to the other; getSex() must not be null here.
        String sexText = data.getSex().equals("0") ? "未知" : (data.getSex()
                .equals("1") ? "男" : "女");
        sex.setText(sexText);
        // The account row has no click handling in onClick; it is also made unclickable, and its
        // trailing view is hidden when one exists.
        account.setClickable(false);
        if(account.getMoreView()!=null) {
            account.getMoreView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Discard choice of the unsaved-changes dialog: it leaves without saving.
     */
    private View.OnClickListener okClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Save choice of the same dialog: it sends infoEntity and reuses updateInfoListener, which
     * closes the screen on success.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoader();
            ApiClient.getInstance().updateUserInfo(infoEntity,
                    updateInfoListener);
        }
    };

    /**
     * Shared by the dialog's save choice and the save icon. On success it notifies other screens
     * through FLAG_MY_REFRESH and closes this one; on error the screen stays open so the user can
     * retry.
     */
    ResultListener<Boolean> updateInfoListener = new ResultListener<Boolean>() {
        @Override
        public void onError(Throwable throwable) {
            onToastError(throwable);
        }

        @Override
        public void onSuccess(Boolean data) {
            closeLoader();
            sendBroadcast(new Intent("FLAG_MY_REFRESH"));
            finish();
        }
    };

    @OnClick({R.id.userheader, R.id.mobile, R.id.sex, R.id.nickname, R.id.rightImage })
    protected void onClick(View v) {
        int i = v.getId();
        if (i == R.id.userheader) {
            // onActivityResult cases 0 and 1 pass a returned image to uploadHeader.
            PhotoPicker.getInstance().showPickDialog(this);
        } else if (i == R.id.sex) {
            // Sex and nickname share one editor and are told apart by the last argument; case 10
            // of onActivityResult reads back the edited entity.
            ActivityNavigator.startUpdateInfo(this, infoEntity, -1);
        } else if (i == R.id.nickname) {
            ActivityNavigator.startUpdateInfo(this, infoEntity, 11);
        } else if (i == R.id.mobile) {
            // A bound number opens the screen that shows it; an empty one opens the binding
            // screen.
            if(!TextUtils.isEmpty(infoEntity.getTelphone())){
                ActivityNavigator.startActivityWithTelephone(this, MobileBandSuccessActivity.class, infoEntity.getTelphone());
            }else {
                next(MobileBandActivity.class);
            }
        } else if (i == R.id.rightImage) {
            // The save icon calls the server only when the nickname or sex changed; otherwise it
            // just closes the screen.
            if(isUpdate) {
                showLoader();
                ApiClient.getInstance().updateUserInfo(infoEntity, updateInfoListener);
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo("requestCode = " + requestCode);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    uploadHeader(uri);
                    break;
                }
                // nothing picked: the superclass is not notified
                return;
            case 1:
                if (resultCode != Activity.RESULT_CANCELED) {
                    // The captured image is read from PhotoPicker's stored uri, not from the
                    // intent.
                    if (resultCode == Activity.RESULT_OK) {
                        if(PhotoPicker.getInstance().getImageUri()!=null) {
                            Uri uri = PhotoPicker.getInstance().getImageUri();
                            uploadHeader(uri);
                        }
                    }
                    break;
                }
                // photo cancelled: the superclass is not notified
                return;
            case 10:
                // The result intent must carry the whole edited entity under INFO_ENTITY; it
                // replaces infoEntity and redraws every row.
                InfoEntity entity = (InfoEntity) data.getSerializableExtra("INFO_ENTITY");
                infoEntity = entity;
                setEntityForView(infoEntity);
                try {
                    // Only the nickname and sex are compared. A null field throws, is caught, and
                    // leaves isUpdate unchanged. Example: changing the nickname from A to B with
                    // the same sex gives true; changing it back to A gives false again.
                    if(entity.getNickName().equals(initEntity.getNickName())&&entity.getSex().equals(initEntity.getSex())){
                        isUpdate = false;
                    }else {
                        isUpdate = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void back() {
        // The toolbar back arrow and the system back button both go through dealBack, so both ask
        // before unsaved changes are dropped.
        dealBack();
    }

    @Override
    public void onBackPressed() {
        dealBack();
    }

    private void dealBack(){
        if(isUpdate){
            DialogFractory.createDialogStyle1(this, R.string.dialog_edit_info, saveClickListener, okClickListener);
        }else {
            finish();
        }
    }


    public void uploadHeader(final Uri uri) {
        showLoader("正在上传照片...");
        // The content uri is turned into a file path, and the file must exist before any
        // compression starts.
        final String filePath = FileCacheManager.getPathFromUri(this, uri);
        File file = new File(filePath);
        if (!file.exists()) {
            showToast("图片不存在");
            closeLoader();
            return;
        }
        String path = FileCacheManager.getInstance()
                .getCachePath(this, "header");
        // The compressed copy keeps the source file's name inside the "header" cache folder, e.g.
        // a picked IMG_1.jpg becomes <header cache>/IMG_1.jpg.
        final String cropFilePath = path + "/" + file.getName();
        // Compression runs in doInBackground; the upload and every UI change start from
        // onPostExecute on the main thread.
        new AsyncTask<Object, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... params) {
                ImageCompressor imageCompressor = new ImageCompressor();
                return imageCompressor.compressFile(filePath, cropFilePath);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // False means compression failed, so nothing is uploaded.
                if (!aBoolean) {
                    showToast("图片错误,请重新选择");
                    closeLoader();
                } else {
                    ApiClient.getInstance().uploadHeadpic(cropFilePath,  new ResultListener<JSONObject>() {
                        @Override
                        public void onError(Throwable throwable) {
                            onToastError(throwable);
                            closeLoader();
                        }

                        @Override
                        public void onSuccess(JSONObject data) {
                            try {
                                closeLoader();
                                // This user's avatar URL is the cache key the image loader uses;
                                // removing it from the memory and disk caches makes the next load
                                // fetch the new picture.
                                String key = GroupApi.getApiUrl("/mobile/settings/headpic.html")+"?id="+ UserSession.getInstance().getUser().getUidInt()+"&type=1";
                                MemoryCacheUtils.removeFromCache(key, ImageLoader.getInstance().getMemoryCache());
                                DiskCacheUtils.removeFromCache(key, ImageLoader.getInstance().getDiskCache());
                                String icon = data.getString("icon");
                                infoEntity.setIcon(icon);
                                // The session user takes the new icon and is passed to login again
                                // so the session holds the updated user.
                                UserSession.getInstance().getUser().setIcon(icon);
                                UserSession.getInstance().login(UserSession.getInstance().getUser());
                                // The header is drawn from the local uri rather than the returned
                                // icon, so it shows without another download.
                                Glide.with(BlueSharkApplication.getInstance()).load(uri)
                                        .placeholder(R.mipmap.icon_default_header).centerCrop().into(userHeader.getHeaderView());
                                sendBroadcast(new Intent("FLAG_MY_REFRESH"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the FLAG_INFO_REFRASH receiver has reported a change.
        if (updateReceiverController.isReceiverUpdate()) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, pairing with the registration in initListener.
        updateReceiverController.unregisterReceiver();
    }

}
