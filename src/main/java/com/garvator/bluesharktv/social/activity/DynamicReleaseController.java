/*
 * Runs the picture part of the post screen and the upload path. mSelectPath holds the chosen
 * picture paths plus an empty string for the add tile, and the grid adapter, the image selector
 * and the activity's send and back checks all read it. The add tile starts the selector, asking
 * for storage read permission first and retrying once it is granted, and the selector's result
 * replaces the list. createDynamicEntity turns the text, place, user data and list into a post
 * kept in a field. saveLocalDynamic stores that post in preferences, or CropImageTask compresses
 * and uploads it and enables the activity's buttons again when the request ends.
 */
package com.garvator.bluesharktv.social.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.request.PostRequestBuilder;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.PrefsUtils;
import com.garvator.bluesharktv.listener.OnItemChildSimpleClickListener;
import com.garvator.bluesharktv.navigation.ImageCompressor;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.adapter.DynamicReleaseAdapter;
import com.garvator.bluesharktv.social.entity.DynamicEntities;
import com.garvator.bluesharktv.social.entity.DynamicEntity;
import com.garvator.bluesharktv.social.entity.DynamicImageEntity;
import com.garvator.bluesharktv.social.imageselector.ImageSelector;
import com.garvator.bluesharktv.social.view.GridViewInScrollView;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DynamicReleaseController extends BaseController {


    /**
     * 申请请求码
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * 申请请求码
     */
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Request code for the image selector, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * 最大图片的选择数目
     */
    private static final int MAX_NUM = 10;
    DynamicReleaseAdapter releaseAdapter;
    /**
     * getSelectPath returns this object, but onActivityResult swaps it for the selector's list, so
     * an older reference goes stale.
     */
    ArrayList<String> mSelectPath = new ArrayList<>();
    DynamicReleaseActivity context;
    private boolean isReleasing;

    private GridViewInScrollView gridView;

    TextView sendDynamic;
    ImageButton leftImage2;
    /**
     * Set by createDynamicEntity and read later by CropImageTask on a background thread, so it
     * must be filled before cropImage.
     */
    private DynamicEntity dynamicEntity;


    public DynamicReleaseController(Context context, GridViewInScrollView gridView, TextView sendDynamic,ImageButton leftImage2, boolean isReleasing) {
        super(context);
        this.context = (DynamicReleaseActivity) context;
        this.gridView = gridView;
        this.sendDynamic = sendDynamic;
        this.leftImage2 = leftImage2;
        this.isReleasing = isReleasing;

    }



    @Override
    public void initView() {
        super.initView();
        releaseAdapter = new DynamicReleaseAdapter(context);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(releaseAdapter);
        // The empty string is the add tile, and it counts toward the size the activity checks.
        mSelectPath.add("");
        releaseAdapter.addList(mSelectPath);
        releaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        super.initListener();
        releaseAdapter.setOnItemChildViewClickListener(new OnItemChildSimpleClickListener() {
            @Override
            public void onItemChildViewClick(View v, int position, int viewId, Object data) {
                // The adapter reports which child view was hit by its id: 10020 opens the picker
                // and 10021 removes the item passed as data.
                switch (viewId) {
                    case 10020:
                        pickImage();
                        break;
                    case 10021:
                        // Restores the add tile first, so a full list of MAX_NUM pictures becomes
                        // one fewer picture plus the tile.
                        if (mSelectPath.size() <= MAX_NUM && !mSelectPath.contains("")) {
                            mSelectPath.add(0, "");
                        }
                        // remove(Object) deletes the first equal path, so removing b from ["", a,
                        // b] leaves ["", a].
                        mSelectPath.remove(data);
                        releaseAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    protected void pickImage() {

        // Below Jelly Bean no runtime check is made and the selector opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            //申请READ_EXTERNAL_STORAGE权限
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    context.getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // The selector is a shared instance, so each call sets the camera, the limit of
            // MAX_NUM, multi-select and the current list, add-tile entry included, before
            // starting.
            ImageSelector imageSelector = ImageSelector.getInstance();
            imageSelector.setShowCamera(true);
            imageSelector.setMaxCount(MAX_NUM);
            imageSelector.enableMultiSelect();
            imageSelector.setSelected(mSelectPath);
            imageSelector.start(context, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // The explaining dialog appears only when the system asks for a rationale; its OK makes
        // the same request, and cancel drops it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // A grant reopens the picker; a denial or an empty result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;

            case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION:
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == DynamicReleaseActivity.RESULT_OK) {
                // The returned list becomes both this field and the adapter's list. When it holds
                // exactly MAX_NUM entries any empty add-tile entry is dropped, so no tile is
                // offered at the limit.
                mSelectPath = data.getStringArrayListExtra("select_result");
                releaseAdapter.setList(mSelectPath);
                if (mSelectPath.size() == MAX_NUM) {
                    mSelectPath.remove("");
                }
                releaseAdapter.notifyDataSetChanged();
            }
        }
    }

    public List<String> getSelectPath() {
        return mSelectPath;
    }


    protected DynamicEntity createDynamicEntity(String note,String location) {
        // A new entity is made only for a logged-in user; otherwise the one already in the field
        // is filled again.
        if (UserSession.getInstance().isLoggedIn()) {
            dynamicEntity = new DynamicEntity();
        }
        // The random UUID loses its dashes, leaving 32 hex characters, and the same id goes to the
        // server and names the cache folder of the compressed pictures.
        dynamicEntity.setId(UUID.randomUUID().toString().replace("-", ""));
        dynamicEntity.setNote(EmojiParser.getInstance(context).parseEmoji(note));
        dynamicEntity.setDate("刚刚");
        dynamicEntity.setHeadpic(UserSession.getInstance().getUser().getIcon());
        dynamicEntity.setLevel(UserSession.getInstance().getUser().getLevel());
        dynamicEntity.setLocation(location);
        dynamicEntity.setUserid(UserSession.getInstance().getUser().getIntUid());
        dynamicEntity.setNickname(UserSession.getInstance().getUser().getNickName());

        dynamicEntity.setReleasing(true);
        List<DynamicImageEntity> dynamicImageEntityList = new ArrayList<>();


        // Empty entries such as the add tile are skipped, so ["", "/a.jpg", "/b.jpg"] yields two
        // image entries.
        for (int i = 0; i < mSelectPath.size(); i++) {
            if(!TextUtils.isEmpty(mSelectPath.get(i))){

                DynamicImageEntity dynamicImageEntity = new DynamicImageEntity();
                dynamicImageEntity.setUrl(mSelectPath.get(i));

                dynamicImageEntityList.add(dynamicImageEntity);
            }

        }
        dynamicEntity.setDynamicImageList(dynamicImageEntityList);


        return dynamicEntity;
    }


    protected void saveLocalDynamic(DynamicEntity dynamicEntity) {

        String uid = UserSession.getInstance().getUser().getUidInt();

        // Posts are stored per user as one JSON string under the user id key; a missing value or a
        // null parse result starts a new list.
        String dynamicEntitiesStr = PrefsUtils.getAppString(uid, "");

        DynamicEntities dynamicEntities = null;
        if (!TextUtils.isEmpty(dynamicEntitiesStr)) {
            dynamicEntities = EntityJsonMapper.parseEntity(DynamicEntities.class, dynamicEntitiesStr);

        }

        if (dynamicEntities == null) {
            dynamicEntities = new DynamicEntities();
        }

        // Newest first: the post goes to index 0 before the whole list is written back.
        dynamicEntities.getDynamicEntities().add(0, dynamicEntity);


        PrefsUtils.saveAppString(uid, EntityJsonMapper.toJson(dynamicEntities).toString());

        if(dynamicEntities.getDynamicEntities().size()>0){
            Log.e("DRelsease数据-->id=",dynamicEntities.getDynamicEntities().get(0).getId());
        }


    }

    /**
     * 图片压缩
     */
    class CropImageTask extends AsyncTask<Void, Void, ArrayList<String>>{

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Besides returning the compressed paths, it rewrites each image entry's URL to its
            // cache copy, so the entity afterwards points at the compressed files.
            ArrayList<String> imagePaths = new ArrayList<>();
            ImageCompressor imageCompressor = new ImageCompressor();
            for (int i = 0; i < dynamicEntity.getDynamicImageList().size(); i++) {
                DynamicImageEntity dynamicImageEntity = dynamicEntity.getDynamicImageList().get(i);

                if (TextUtils.isEmpty(dynamicImageEntity.getUrl()))
                    continue;

                // Each post gets its own folder named by its id, created when missing.
                String cachePath = FileCacheManager.getInstance().getCachePath(context, null) + "/" + dynamicEntity.getId() + "/";
                File file = new File(cachePath);
                if (!file.exists())
                    file.mkdirs();

                // Names follow the list index, so entries 0 and 1 become 0.png and 1.png in that
                // folder.
                cachePath = cachePath + i + ".png";
                imageCompressor.compressFile(dynamicImageEntity.getUrl(), cachePath);
                imagePaths.add(cachePath);
                dynamicImageEntity.setUrl(cachePath);
            }



            return imagePaths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> imagePaths) {
            super.onPostExecute(imagePaths);

            // Back on the main thread the id, note and location go as form fields with the token,
            // and each compressed file as an uploadFiles part.
            PostRequestBuilder postRequestBuilder = HttpClient.getInstance().setBaseUrl(NetworkConfig.getServerUrl() + "/mobile/news/saveNews.html").addToken()
                    .addParam("id", dynamicEntity.getId())
                    .addParam("note", dynamicEntity.getNote())
                    .addParam("location",dynamicEntity.getLocation());

            for (int i = 0; i < imagePaths.size(); i++) {
                postRequestBuilder.addFile("uploadFiles", imagePaths.get(i),new File(imagePaths.get(i))) ;


                // Set again for each file with the same value of 180; with no files it keeps the
                // builder's default.
                postRequestBuilder.setWriteTimeout(180);


            }
            postRequestBuilder.build().execute(DynamicEntity.class, new ResultCallback<DynamicEntity>() {

                // The server's entity, not the local one, is broadcast before the screen closes.
                @Override
                public void onSuccess(final DynamicEntity response, int id) {

                    ToastUtils.showLong("发布成功");
                    sendDynamic.setEnabled(true);

                    leftImage2.setEnabled(true);
                    if (context != null) {
                        Intent intent = new Intent("DYNAMIC_RELEASE");
                        intent.putExtra("DYNAMIC", response);
                        context.sendBroadcast(intent);
                        context.closeLoader();
                        context.finish();
                    }
                }

                @Override
                public void onFail(RequestError error, int id) {
                    // The loader closes and both buttons work again, so the same text and pictures
                    // can be sent once more.
                    context.closeLoader();
                    sendDynamic.setEnabled(true);

                    leftImage2.setEnabled(true);


                }

            });

        }
    }

    /**
     * Starts compression and upload in the background; createDynamicEntity must have run first.
     */
    public void cropImage(){
        new CropImageTask().execute();
    }


}
