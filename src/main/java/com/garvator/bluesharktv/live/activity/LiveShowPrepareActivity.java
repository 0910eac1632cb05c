/*
 * Sets up a live broadcast before it starts: a camera preview through SPManager, a filtered room
 * title, a cover image and runtime permissions, then asks the server to start the show. onCreate
 * needs a serialized "room_info" extra, and initView, initData and onStart read it.
 * initSpSdkConfig fills mSPConfig, and initSpSdk in onStart hands that config to SPManager.init,
 * so the config must exist before onStart runs. A cover comes from a pick or capture, goes through
 * cropImageUri and onActivityResult, and reaches tryUploadImg, which shows it and sets
 * mHasLiveCover. The OK button needs that flag, tries a social share, then calls StartLiveShow,
 * which posts startLive and opens the room.
 */
package com.garvator.bluesharktv.live.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.common.network.HttpClient;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.EmptyEntity;
import com.garvator.bluesharktv.common.network.entity.LiveShowRoomInfoEntity;
import com.garvator.bluesharktv.common.network.entity.LiveShowStartResultEntity;
import com.garvator.bluesharktv.common.network.entity.UploadFileEntity;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultParseCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.Async;
import com.garvator.bluesharktv.common.util.ChatUtils;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.ImageUtils;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.SquareDraweeView;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.api.LiveRoomApi;
import com.garvator.bluesharktv.live.constants.StreamConfig;
import com.garvator.bluesharktv.live.service.LocationService;
import com.garvator.bluesharktv.live.view.SocialShareHorizontalBar;
import com.garvator.bluesharktv.my.network.entity.AnchorStatusEntity;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.OnShareCallBackAdapter;
import com.garvator.bluesharktv.socialize.SHARE_TYPE;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveShowPrepareActivity extends BaseActivity {
    @BindView(R.id.live_show_title)
    EditText mLiveShowTitle;
    @BindView(R.id.img_cover_ctrl)
    RelativeLayout mImageCtrl;
    @BindView(R.id.view_photo)
    SquareDraweeView mPhotoView;
    @BindView(R.id.btn_ok)
    Button mBtnOK;
    @BindView(R.id.social_share_bar)
    SocialShareHorizontalBar mShareBar;
    @BindView(R.id.tv_location)
    TextView mLocation;
    @BindView(R.id.push_preview)
    SPSurfaceView mCameraPreview;
    @BindView(R.id.btn_add_photo)
    IconTextView mBtnAddPhoto;
    @BindView(R.id.tv_change_cover)
    TextView mTvChangeCover;
    @BindView(R.id.btn_take_photo)
    IconTextView mBtnTakePhoto;
    @BindView(R.id.tv_photo_tip)
    TextView mTvPhotoTip;
    @BindView(R.id.img_verify_state)
    ImageView mVerifyState;
    @BindView(R.id.chk_liveshow_rule)
    CheckBox mChkRule;

    /**
     * Room data from the launching intent; it supplies the preset name and cover, the push address
     * and the room id used for sharing and opening the room.
     */
    LiveShowRoomInfoEntity mRoomEntity;
    private static final int REQUEST_PHOTO = 1000;
    private static final int REQUEST_CAMERA = 1001;

    /**
     * Starts as the front camera and flips between 0 and 1 when the switch button works; the value
     * is written back into mSPConfig so a later SPManager.init reopens the same camera.
     */
    int mCurrentCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SPConfig mSPConfig = null;
    private StreamConfig liveOptions = new StreamConfig();
    //是否有上传封面
    private boolean mHasLiveCover = false;

    /**
     * Kept index for index with PERMISSION_TOAST_STRING, so the label for PERMISSIONS[i] is
     * PERMISSION_TOAST_STRING[i]; both message builders below depend on that pairing.
     */
    protected String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION};
    protected String[] PERMISSION_TOAST_STRING = new String[]{"存储", "相机", "麦克风", "定位"};

    /**
     * Target cover size; 752:420 reduces to 188:105, the aspect ratio passed to the crop intent,
     * and is also the size the upload scales to.
     */
    private final int SET_WIDTH = 752;
    private final int SET_HEIGHT = 420;

    /**
     * Set only by updateLocation; onDestroy unregisters it only when it was created.
     */
    private LocationBroadcastReceiver mLocationReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without the extra the activity finishes at once; otherwise mRoomEntity is assigned
        // before super.onCreate, so it is already set while that call runs.
        if (getIntent().getSerializableExtra("room_info") == null) {
            finish();
        } else {
            mRoomEntity = (LiveShowRoomInfoEntity) (getIntent().getSerializableExtra("room_info"));
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cover buttons are disabled while the crop screen opens; they work again on return.
        mBtnTakePhoto.setClickable(true);
        mTvChangeCover.setClickable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, pairing with SPManager.onPause in onPause, so the preview is set
        // up again after the activity comes back.
        initSpSdk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SPManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share bar is released here; the receiver check is needed because updateLocation may
        // never have registered it.
        mShareBar.unreg();
        if (mLocationReceiver != null)
            unregisterReceiver(mLocationReceiver);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_show_startup;
    }

    @Override
    protected void initView() {
        super.initView();
        if (!TextUtils.isEmpty(mRoomEntity.getRoomName()))
            mLiveShowTitle.setText(mRoomEntity.getRoomName());
        // The cursor stays hidden until the title is tapped, which handleClick turns it on for.
        mLiveShowTitle.setCursorVisible(false);
        //屏蔽房间名称的敏感字符 不允许输入' "
        mLiveShowTitle.addTextChangedListener(new TextWatcher() {
            // tmp holds the text as it was before each change; digits lists the characters that
            // are stripped: single quote, double quote, newline and tab.
            private String tmp = "";
            private String digits = "\'\"\n\t";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 使输入指针 移动到末尾
                mLiveShowTitle.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // 如果不相等 说明正在改写
                // 屏蔽特殊字符 过滤掉输入的  ' "
                if (!input.equals(tmp)) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < input.length(); i++) {
                        if (digits.indexOf(input.charAt(i)) >= 0) {
                            continue;
                        }
                        sb.append(input.charAt(i));
                    }
                    tmp = sb.toString();
                    mLiveShowTitle.setText(tmp);
                }

            }
        });

        // An existing server cover counts as set, so a show can start without a new upload. The
        // view may not be laid out yet, and with a zero size load skips resizing.
        if(!TextUtils.isEmpty(mRoomEntity.getLiveImgOriginal())){
            load(Uri.parse(mRoomEntity.getLiveImgOriginal()),mPhotoView,mPhotoView.getWidth(),mPhotoView.getHeight());
            mImageCtrl.setVisibility(View.VISIBLE);
            mBtnAddPhoto.setVisibility(View.INVISIBLE);
            mTvPhotoTip.setVisibility(View.INVISIBLE);
            mHasLiveCover = true;
        }

        // Status "1" shows the verified badge, and any other value shows unverified. Tapping the
        // badge opens the auth screen with the current status, and its result (request code 10)
        // updates the badge. A failed request leaves the badge as it is.
        LiveRoomApi.getLiveAuth(new ResultCallback<AnchorStatusEntity>() {
            @Override
            public void onSuccess(final AnchorStatusEntity entity, int open) {
                mVerifyState.setImageResource("1".equals(entity.getStatus())?R.drawable.bg_verified:R.drawable.bg_unverify);
                mVerifyState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openBroadcastAuth(LiveShowPrepareActivity.this,entity.getStatus());
                    }
                });
            }

            @Override
            public void onFail(RequestError error, int open) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Later code reads the user's nickname for the default title, so a missing session sends
        // the user to login and ends this screen before permissions or the SDK config are touched.
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUser() == null) {
            ActivityNavigator.openLogin();
            finish();
        } else {
            checkAndRequestPermission();
            initSpSdkConfig();
        }
    }

    /**
     * 初始化SDK配置
     */
    private void initSpSdkConfig() {
        // Video settings come from StreamConfig. Audio capture is off, bitrate adapts
        // automatically, and manual focus is off.
        mSPConfig = SPManager.getConfig();
        mSPConfig.setRtmpUrl(mRoomEntity.getRtmp());//设置推流地址
        mSPConfig.setSurfaceView(mCameraPreview);
        mSPConfig.setCameraId(mCurrentCameraId);
        mSPConfig.setEncoderMode(liveOptions.getMode());
        mSPConfig.setMinFps(liveOptions.getFps());
        mSPConfig.setVideoBitrate(liveOptions.getBitrate());
        mSPConfig.setVideoResolution(liveOptions.getResolution());
        mSPConfig.setAppIdAndAuthKey(liveOptions.getAppId(), liveOptions.getSignKey());

        mSPConfig.setHasVideo(liveOptions.isVideoEnabled());
        mSPConfig.setHasAudio(false);//不采集音频
        mSPConfig.setAutoBitrate(true);//是否开启自适应码率调整
        mSPConfig.setCameraManualFocusMode(false);//关闭照相机手动对焦
    }

    /**
     * 初始化摄像机美颜
     */
    private void initSpSdk() {
        // Uses the mSPConfig built in initData, then applies the beauty filter on each init.
        SPManager.init(this, mSPConfig);
        SPManager.switchFilter(SPManager.FilterType.BEAUTY);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A successful share starts the show directly. A failed share asks the user, and only OK
        // continues to StartLiveShow, while Cancel stays on this screen.
        mShareBar.setOnShareCallBackListener(new OnShareCallBackAdapter() {
            @Override
            public void onShareSuccess() {
                super.onShareSuccess();
                StartLiveShow();
            }

            @Override
            public void onShareError(SHARE_TYPE shareType, Throwable throwable) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveShowPrepareActivity.this);
                builder.setMessage(R.string.share_failed_continue_to_openlive).setTitle(android.R.string.dialog_alert_title);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StartLiveShow();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create().show();

            }
        });

        // The OK button follows the rules checkbox, enabled only while it is checked.
        mChkRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnOK.setEnabled(isChecked);
            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.btn_switch_camera, R.id.btn_close, R.id.live_show_title, R.id.btn_add_photo, R.id.btn_take_photo, R.id.tv_change_cover, R.id.btn_delete, R.id.blueshark_manager_rule})
    protected void handleClick(View v) {
        if (v.getId() == R.id.live_show_title) {
            // On API levels above 16 the cursor is turned on only when it is hidden. Below that it
            // is set every time, so either way a tap shows the cursor.
            if (Build.VERSION.SDK_INT > 16) {
                if (!mLiveShowTitle.isCursorVisible()) {
                    mLiveShowTitle.setCursorVisible(true);
                }
            } else {
                mLiveShowTitle.setCursorVisible(true);
            }
        } else if (v.getId() == R.id.btn_ok) {
            shareAndStartLiveShow();
        } else if (v.getId() == R.id.btn_switch_camera) {

            // The id is toggled only when switchCamera reports success, so it keeps matching the
            // camera in use. Example: front (1) becomes back (0).
            if (SPManager.switchCamera()) {
                mCurrentCameraId = (mCurrentCameraId == 0) ? 1 : 0;
                mSPConfig.setCameraId(mCurrentCameraId);
            }


        } else if (v.getId() == R.id.btn_close) {
            // Closing returns to the main screen with no URL and ends this activity.
            ActivityNavigator.openMainWithUrl(null);
            finish();
        } else if (v.getId() == R.id.btn_add_photo) {
            PhotoPicker.getInstance().showPickDialog(this);
        } else if (v.getId() == R.id.btn_take_photo || v.getId() == R.id.tv_change_cover) {
            // The preview is paused and both cover buttons are disabled so repeated taps cannot
            // open the crop screen twice. onResume enables them again. The crop screen opens after
            // 500 ms, asking for the 752x420 size.
            SPManager.onPause();
            mBtnTakePhoto.setClickable(false);
            mTvChangeCover.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityForCropImg.openActivityForResult(LiveShowPrepareActivity.this, SET_WIDTH, SET_HEIGHT);
                }
            },500);

        } else if (v.getId() == R.id.btn_delete) {
            // Only the local state is cleared: the flag, the preview and the buttons. mRoomEntity
            // keeps its cover URL, but a new cover must be set before OK will proceed.
            mHasLiveCover = false;
            mPhotoView.setImageURI("");
            mImageCtrl.setVisibility(View.INVISIBLE);
            mBtnAddPhoto.setVisibility(View.VISIBLE);
            mTvPhotoTip.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.blueshark_manager_rule) {
            ActivityNavigator.openBrowser(this, "http://code.live-portal.example:8090/portal/web/user/managementregulations.htm", getString(R.string.blueshark_manager_rule),false);
        }
    }

    private void shareAndStartLiveShow() {
        // No show starts without a cover; this is the only place the flag is checked.
        if(!mHasLiveCover){
            ToastUtils.showLong("请设置直播封面");
            return;
        }
        String roomTitle = mLiveShowTitle.getText().toString();
        // An empty title falls back to the nickname followed by "的房间"; StartLiveShow computes the
        // same default.
        roomTitle = TextUtils.isEmpty(roomTitle) ? UserSession.getInstance().getUser().getNickName() + "的房间" : roomTitle;

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setAppName(getString(R.string.app_name));
        shareEntity.setSummary("我正在海豚开直播, " + roomTitle);
        shareEntity.setTargetUrl("http://www.live-portal.example/" + mRoomEntity.getRoomIdInt());
        shareEntity.setTitle("直播, 我有我态度");
        shareEntity.setImgBitmap(mPhotoView.getDrawingCache());
        shareEntity.setRoomIdInt(ChatUtils.parseIntOrDefault(mRoomEntity.getRoomIdInt()));

        // When startSocialShare returns false the show starts at once. Otherwise the share
        // callbacks in initListener decide whether to start.
        if (!mShareBar.startSocialShare(LiveShowPrepareActivity.this, shareEntity)) {
            StartLiveShow();
        }
    }

    final void StartLiveShow() {
        // Every permission in PERMISSIONS is required. When any is missing, isAllPermissionGranted
        // shows a toast and the show does not start.
        if(!isAllPermissionGranted()) return;

        String roomName = mLiveShowTitle.getText().toString();
        if (TextUtils.isEmpty(roomName))
            roomName = UserSession.getInstance().getUser().getNickName() + "的房间";
        final String finalRoomName = roomName;
        // Posts the room name with the user token. On success the room screen opens with the live
        // id from the reply and this screen finishes. On failure the server message is shown and
        // the user stays here.
        HttpClient.getInstance().url(NetworkConfig.getServerUrl() + "/m/room/startLive.html").post()
                .addToken().addParam("room_name", roomName)
                .build().execute(LiveShowStartResultEntity.class, new ResultParseCallback<LiveShowStartResultEntity>() {
            @Override
            public void onSuccess(LiveShowStartResultEntity resultEntity, String tips) {
                closeLoader();
                ActivityNavigator.openRoomActivity(mRoomEntity.getRoomIdInt(), mRoomEntity, finalRoomName, resultEntity.getLiveId(), LiveShowPrepareActivity.this);
                LiveShowPrepareActivity.this.finish();
            }

            @Override
            public void onFail(RequestError requestError) {
                closeLoader();
                showToast(requestError.getMessage() + "");
            }
        });
    }


    /**
     * The receiver is registered before LocationService is started, so a broadcast sent once the
     * service runs can reach it.
     */
    private void updateLocation() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garvator.bluesharktv.live.service.LOCATION");
        mLocationReceiver = new LocationBroadcastReceiver();
        registerReceiver(mLocationReceiver, intentFilter);

        Intent intent = new Intent();
        intent.setClass(this, LocationService.class);
        this.startService(intent);
    }

    /**
     * 仅判断摄像机权限是否已允许
     * */
    protected boolean isCameraPermissionGranted(){
        // Returns true only when the CAMERA entry is granted; grants for the other entries do not
        // change the result.
        boolean grantState=false;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PermissionChecker.checkCallingOrSelfPermission(this, PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED
                    && PERMISSIONS[i].equals(Manifest.permission.CAMERA)) {
                grantState=true;
                break;
            }
        }
        return grantState;
    }

    /**
     * 判断是否所有权限都允许 不允许则提示缺少的权限
     * */
    protected boolean isAllPermissionGranted(){
        // Gathers every ungranted entry and maps each one to its label. Example: camera and
        // microphone missing gives "相机,麦克风" in the toast. Returns true only when nothing is
        // missing.
        boolean grantState=false;
        ArrayList<String> listH = new ArrayList<>(PERMISSIONS.length);
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PermissionChecker.checkCallingOrSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                listH.add(PERMISSIONS[i]);
            }
        }
        if(listH.size() > 0)
        {
            StringBuilder srb=new StringBuilder();
            for (String permiss : listH) {
                for (int i = 0; i < PERMISSIONS.length; i++) {
                    if (PERMISSIONS[i].equals(permiss))
                        srb.append(PERMISSION_TOAST_STRING[i]).append(",");
                }
            }
            // The builder is never empty here, because each missing entry came from PERMISSIONS
            // and matched one label. Deleting the last character therefore removes just the
            // trailing comma.
            srb.deleteCharAt(srb.length() - 1);
            Toast.makeText(this,"应用需要如下权限： "+srb.toString()+"，请从“设置”中打开相应权限。",Toast.LENGTH_SHORT).show();
        }
        else grantState=true;
        return grantState;
    }

    /**
     * 6.0 权限检查 并要求用户确认授权
     */
    protected boolean checkAndRequestPermission() {
        // Returns true only when all permissions are already granted. Above API 22 the system asks
        // the user, and the answer arrives later in onRequestPermissionsResult. Below that, every
        // missing entry is reported as denied straight to the same handler, so the dialog lists
        // them all.
        boolean grantState=false;
        ArrayList<String> list = new ArrayList<>(PERMISSIONS.length);
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (PermissionChecker.checkCallingOrSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                list.add(PERMISSIONS[i]);
            }
        }
        if (list.size() > 0) {
            String[] permissions = new String[list.size()];
            list.toArray(permissions);
            if (android.os.Build.VERSION.SDK_INT > 22)
            {
                requestPermissions(permissions, 0);
                Logger.logInfo("requestPermissions " + list.toString() + " !");
            } else {
                int[] results = new int[permissions.length];
                for (int i = 0; i <  results.length; i++) {
                    results[i]=PackageManager.PERMISSION_DENIED;
                }
                onRequestPermissionsResult(0, permissions,results);
                Logger.logInfo("the platform versin below 23 M , cann't request permissions  !");
            }
        }
        else
        {
            Logger.logInfo("checkPermission success , All permission has granted !");
            grantState=true;
        }
        return grantState;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.logInfo("permissions :" + Arrays.toString(permissions));
        Logger.logInfo("grantResults :" + Arrays.toString(grantResults));
        // grantResults is read in step with permissions. Denied entries go to the dialog, and an
        // all-granted result shows nothing because showRequestPermissinDialog returns early on an
        // empty list.
        ArrayList<String> notgrantlist = new ArrayList<String>(PERMISSIONS.length);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notgrantlist.add(permissions[i]);
            }
        }
        showRequestPermissinDialog(notgrantlist);
    }

    /**
     * The dialog cannot be cancelled, and OK only dismisses it; nothing is requested again, and
     * the user is told to use Settings.
     */
    protected void showRequestPermissinDialog(List<String> noGrantedList) {
        if (noGrantedList == null || noGrantedList.size() == 0) return;
        StringBuilder srb=new StringBuilder();
        for (String permiss : noGrantedList) {
            for (int i = 0; i < PERMISSIONS.length; i++) {
                if (PERMISSIONS[i].equals(permiss))
                    srb.append(PERMISSION_TOAST_STRING[i]).append(",");
            }
        }
        srb.deleteCharAt(srb.length() - 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("应用需要如下权限： "+srb.toString()+"，请从“设置”中打开相应权限。");
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share bar sees every result first, so share callbacks work whatever the request
        // code.
        mShareBar.onActivityResult(requestCode, resultCode, data);

        // Code 0 carries a picked image in data, and it is sent to crop under code 3. Code 1 is a
        // capture into PhotoPicker's uri, sent to crop under code 2. Code 10 comes from the auth
        // screen. Codes 2 and 3 are crop results that lead to the upload.
        if (requestCode == 0) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                cropImageUri(uri, SET_WIDTH, SET_HEIGHT, 3);
            }

        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // 用户取消了图像选择
            } else if (resultCode == Activity.RESULT_OK && PhotoPicker.getInstance().getImageUri() != null) {

                cropImageUri(PhotoPicker.getInstance().getImageUri(), SET_WIDTH, SET_HEIGHT, 2);
            } else {
                showToast(R.string.get_pic_error);
            }
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // 用户取消了认证
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                // The auth screen returns its status here, and "1" again means verified.
                String authState = data.getStringExtra("AUTH_STATUS");
                mVerifyState.setImageResource("1".equals(authState)?R.drawable.bg_verified:R.drawable.bg_unverify);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // 用户取消了图像选择
            } else {
                // The crop intent wrote its output to PhotoPicker's uri (EXTRA_OUTPUT), so the
                // image is read back from that uri.
                tryUploadImg(FileCacheManager.getPathFromUri(LiveShowPrepareActivity.this,PhotoPicker.getInstance().getImageUri()));
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // 用户取消了图像选择
            } else {
                // A crop that returns a uri replaces PhotoPicker's uri. Otherwise the earlier uri
                // is used, and only when both are missing is an error shown.
                if (data != null && data.getData() != null)
                    PhotoPicker.getInstance().setImageUri(data.getData());
                else if (PhotoPicker.getInstance().getImageUri() == null) {
                    showToast(R.string.get_pic_error);
                    return;
                }
                tryUploadImg(FileCacheManager.getPathFromUri(LiveShowPrepareActivity.this,PhotoPicker.getInstance().getImageUri()));
            }
        }
    }

    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        if (uri == null) {
            showToast(R.string.get_pic_error);
            return;
        }
        // inJustDecodeBounds reads only the image size without decoding pixels. The requested
        // output is then shrunk to fit inside the source while keeping the 752:420 ratio.
        String path = FileCacheManager.getPathFromUri(this, uri);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);

        // Examples with the 752x420 request: 600x1000 gives calcOutY 600*420/752 = 335, so the
        // output is 600x335. 600x300 gives 335 > 300, so the output is 300*752/420 = 537 by 300.
        // 1000x300 has a short height, so it also becomes 537x300. Anything at least 752x420 keeps
        // 752x420.
        if (opt.outWidth < outputX) {
            int calcOutY = opt.outWidth * outputY / outputX;
            if (calcOutY > opt.outHeight) {
                outputX = opt.outHeight * outputX / outputY;
                outputY = opt.outHeight;
            } else {
                outputX = opt.outWidth;
                outputY = calcOutY;
            }
        } else {
            if (opt.outHeight < outputY) {
                outputX = opt.outHeight * outputX / outputY;
                outputY = opt.outHeight;
            }
        }
        // The crop intent uses the 188:105 aspect ratio and writes the result to PhotoPicker's
        // uri. return-data is false, so no bitmap comes back in the result. The given request code
        // tells onActivityResult which branch handles the output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX",188);
        intent.putExtra("aspectY",105);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoPicker.getInstance().getImageUri());
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * The preview and mHasLiveCover are updated before the upload runs, so a later upload failure
     * leaves the flag set.
     */
    private void tryUploadImg(String sourcePath) {
        if (sourcePath != null) {
            // The path becomes a file uri for Fresco; uploadLiveImage turns it back into a path.
            Uri uri = Uri.parse("file://" + sourcePath);
            load(uri, mPhotoView, mPhotoView.getWidth(), mPhotoView.getHeight());
            mHasLiveCover = true;
            mBtnAddPhoto.setVisibility(View.INVISIBLE);
            mTvPhotoTip.setVisibility(View.INVISIBLE);
            mImageCtrl.setVisibility(View.VISIBLE);
            //直接上传
            uploadLiveImage(uri);
        } else {
            showToast(R.string.get_pic_error);
        }
    }

    private class LocationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the location action is handled, and its "city" extra is shown as the location
            // text.
            if (intent.getAction().equals("com.garvator.bluesharktv.live.service.LOCATION")) {
                String address = intent.getStringExtra("city");

                mLocation.setText(address);
            }
        }
    }

    /**
     * @param imgWidth  图片要求的宽度
     * @param imgHeight 图片要求的高度
     */
    public static void load(Uri uri, SimpleDraweeView draweeView, int imgWidth, int imgHeight) {

        // Resizing and auto-rotation apply only when both sizes are positive. Example: a view that
        // is not laid out reports 0x0, so the image loads at full size. Passing the old controller
        // lets Fresco reuse the view's current controller.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);

        if (imgWidth > 0 && imgHeight > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(imgWidth, imgHeight));//资源图片处理
            requestBuilder.setAutoRotateEnabled(true);
        }

        com.facebook.imagepipeline.request.ImageRequest imageRequest = requestBuilder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().
                setImageRequest(imageRequest).
                setTapToRetryEnabled(true).
                setOldController(draweeView.getController()).
                build();
        draweeView.setController(controller);
    }

    /**
     * 上传直播封面
     * */
    public void uploadLiveImage(Uri uri) {
        // A null uri only shows a toast, and the loader is shown only after that check.
        if (uri == null) {
            showToast("请设置封面");
            return;
        }
        showLoader("正在上传封面...");
        final String imgPath = FileCacheManager.getPathFromUri(this, uri);
        final File file = new File(imgPath);
        // The loader is closed on this early exit, because no later step runs to close it.
        if(!file.exists()){
            showToast("图片不存在");
            closeLoader();
            return;
        }
        // The scaled copy goes to the "liveshow" cache folder under the source file's name, so a
        // later cover with the same name overwrites it.
        String cachePath = FileCacheManager.getInstance().getCachePath(this, "liveshow");
        final String storePath = cachePath + "/" + file.getName();
        new Async<Void,Void,Integer>()
        {
            @Override
            protected Integer doInBackground() {
                // Scaling to 752x420 JPEG runs off the main thread. A null result returns -1, and
                // onCompleted turns that into the "图片过大" toast. Otherwise the upload request
                // starts and 0 is returned, which means only that the upload was sent; its own
                // callbacks close the loader.
                String scalePath = ImageUtils.getScalePath( imgPath,storePath, SET_WIDTH,SET_HEIGHT,Bitmap.CompressFormat.JPEG);
                if (scalePath == null)
                    return -1;
                else {
                    HttpClient.getInstance().url(NetworkConfig.getServerUrl()
                            + "/m/userFile/uploadFile.html").post()
                            .build().uploadFile(LiveShowPrepareActivity.this, scalePath, file.getName(), new ResultParseCallback<UploadFileEntity>() {
                        @Override
                        public void onSuccess(UploadFileEntity uploadFileEntity, String tips) {
                            // 修改直播封面
                            final String url = uploadFileEntity.getUrl();
                            // The returned file URL becomes the room cover. Only after the server
                            // accepts it is the URL stored in mRoomEntity, and each outcome closes
                            // the loader.
                            LiveRoomApi.uploadLiveImage(url, new ResultCallback<EmptyEntity>() {
                                @Override
                                public void onSuccess(EmptyEntity entity, int code) {
                                    closeLoader();
                                    mRoomEntity.setLiveImgOriginal(url);
                                }

                                @Override
                                public void onFail(RequestError error, int http_code) {
                                    closeLoader();
                                    showToast(error.getMessage() + "");
                                }
                            });
                        }

                        @Override
                        public void onFail(RequestError requestError) {
                            closeLoader();
                            showToast(requestError.getMessage() + "");
                        }
                    });
                    return 0;
                }
            }

            @Override
            protected void onCompleted(Integer result, Async<Void, Void, Integer>.Option option, Throwable throwable) {
                // Only the scaling failure is handled here. For 0 the loader stays open until a
                // network callback closes it.
                if(result<0)
                {
                    closeLoader();
                    showToast("图片过大");
                }
            }
        }.execute();
    }
}
