/*
 * Shows and edits an anchor authentication form. update fills the bound views from an
 * AnchorAuthEntity, the user edits text fields or picks up to three photos, and map_left validates
 * through CheckController and submits through UserApi. entity, images, type and isUpdate are
 * shared state: update must run before map_left or onGameSelected use entity, and a photo click
 * sets type before onActivityResult writes images[type]. map_right asks CheckController whether
 * anything changed and confirms before closing the screen.
 */
package com.garvator.bluesharktv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.a.a.h_2;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.AnchorAuthActivity;
import com.garvator.bluesharktv.activity.MobileBandActivity;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.AnchorAuthEntity;
import com.garvator.bluesharktv.fragment.base.BaseFragment;
import com.garvator.bluesharktv.listener.OnResultListener;
import com.garvator.bluesharktv.listener.TouchListenerFactory;
import com.garvator.bluesharktv.global.MyApplication;
import com.garvator.bluesharktv.net.ErrorParser;
import com.garvator.bluesharktv.net.UserApi;
import com.garvator.bluesharktv.util.PhotoHelper;
import com.garvator.bluesharktv.util.FileUtil;
import com.garvator.bluesharktv.util.KeyboardUtil;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播认证
 */
public class AnchorAuthFragment extends BaseFragment {
    @Nullable
    @Bind(R.id.text_1)
    protected TextView editText1;
    @Nullable
    @Bind(R.id.text_2)
    protected ClearEditText editText2;
    @Nullable
    @Bind(R.id.text_3)
    protected TextView editText3;
    @Nullable
    @Bind(R.id.text_5)
    protected ClearEditText editText5;
    @Nullable
    @Bind(R.id.text_6)
    protected TextView editText6;
    @Nullable
    @Bind(R.id.text_7)
    protected ClearEditText editText7;
    @Nullable
    @Bind(R.id.text_9)
    protected EditText editText9;
    @Nullable
    @Bind(R.id.layout_1)
    protected RelativeLayout layout1;
    @Nullable
    @Bind(R.id.is_auth_icon)
    protected ImageView iconAuth;
    @Nullable
    @Bind(R.id.is_auth)
    protected TextView isAuth;
    @Nullable
    @Bind(R.id.pic_1)
    protected RoundImageView pic1;
    @Nullable
    @Bind(R.id.pic_2)
    protected RoundImageView pic2;
    @Nullable
    @Bind(R.id.pic_3)
    protected RoundImageView pic3;

    /**
     * Validates the form for map_left and records whether fields changed, which isUpdate() reads
     * after checkUpdate.
     */
    private CheckController checkController;
    /**
     * Set only by update; map_left and onGameSelected use it, so they rely on update having run
     * first.
     */
    private AnchorAuthEntity entity;
    /**
     * Indexes into images and imageViewList, in the order pic1, pic2, pic3 that initView adds
     * them.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    /**
     * Set true once a photo result comes back; isUpdate() then reports a change without asking
     * checkController.
     */
    private boolean isUpdate;
    /**
     * Slot of the last photo clicked; while it stays -1 no photo was picked and map_left submits
     * null instead of images.
     */
    private int type = -1;
    /**
     * Paths of newly picked photos, one per slot, written at images[type] in onActivityResult and
     * passed to both the check and the submit.
     */
    private String[] images = new String[]{"", "", ""};
    private List<RoundImageView> imageViewList = new ArrayList<>();
    private boolean haveImages;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_anchor_auth;
    }


    @Override
    protected void initView() {
        super.initView();

        checkController = new CheckController(context);
        // The add order must match TYPE1 to TYPE3 so imageViewList.get(type) shows a picked photo
        // in the view that was clicked.
        imageViewList.add(pic1);
        imageViewList.add(pic2);
        imageViewList.add(pic3);
    }

    @Override
    protected void initListener() {
        super.initListener();

        pic1.setOnTouchListener(TouchListenerFactory.create());

        pic2.setOnTouchListener(TouchListenerFactory.create());

        pic3.setOnTouchListener(TouchListenerFactory.create());
    }

    @Nullable
    @OnClick({R.id.lin_right_cancel,R.id.layout_1,R.id.map_right,R.id.map_left,
            R.id.pic_1,R.id.pic_2,R.id.pic_3,R.id.voide_update,R.id.text_3})
    protected void OnClick(View view){
        switch (view.getId()){
            case R.id.lin_right_cancel:
                KeyboardUtil.hideKeyboard(context,rootView);
                if(getActivity() instanceof AnchorAuthActivity){
                    AnchorAuthActivity anchorAuthActivity = (AnchorAuthActivity) getActivity();
                    anchorAuthActivity.openDrawer();
                }
                break;
            case R.id.layout_1:
                next(MobileBandActivity.class);
                break;
            case R.id.voide_update:
                DialogFractory.createDialogStyle5(context);
                break;
            // Back action: confirms before leaving when checkUpdate finds edited fields or a
            // new photo was picked.
            case R.id.map_right:
                checkUpdate();
                if(isUpdate()){
                    showCancelDialog();
                }else {
                    getActivity().finish();
                }
                break;
            case R.id.map_left:
                // The phone state is read back from the label update writes, so an unbound phone
                // blocks submission before any validation.
                if(isAuth.getText().toString().equals("未认证")){
                    showToast("请先进行手机认证");
                    return;
                }
                checkController.checkAnchorAuth(entity,editText2,editText7,editText3,editText5,haveImages,images);
                if(checkController.isOk()) {
                    showLoader();
                    // With type still -1 no paths are sent; otherwise the whole images array goes,
                    // including slots that were never picked.
                    UserApi.getInstance().submitAnchorAuth(entity, type == -1 ? null : images, new OnResultListener<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            closeLoader();
                            showToast(ErrorParser.getMessage(e));
                        }

                        @Override
                        public void onSuccess(Boolean obj) {
                            showToast("保存成功");
                            closeLoader();
                            // The broadcast lets screens listening for FLAG_MY_REFRESH reload;
                            // finish is guarded because the activity may already be gone or
                            // closing when the response arrives.
                            context.sendBroadcast(new Intent("FLAG_MY_REFRESH"));
                            if(getActivity()!=null&&!getActivity().isFinishing()){
                                getActivity().finish();
                            }
                        }
                    });
                }
                break;
            case R.id.pic_2:
            case R.id.pic_1:
            case R.id.pic_3:
                // Maps the clicked view to its slot, e.g. pic_2 gives TYPE2 = 1, so the later
                // result in onActivityResult is stored in images[1] and shown in pic2.
                type = view.getId() == R.id.pic_1 ? TYPE1 : view.getId() == R.id.pic_2 ? TYPE2 : TYPE3;
                PhotoHelper.getInstance().showPicker(getActivity());
                break;
            case R.id.text_3:
                DialogFractory.createDialogStyle6(context,editText3);
                break;
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate(){
        checkController.checkAnchorAuthUpdate(entity, editText2, editText7, editText3, editText5, editText6, editText9);
    }

    /**
     * 显示提示框
     */
    public void showCancelDialog() {
        DialogFractory.createDialogStyle1(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    public void update(AnchorAuthEntity entity) {
        this.entity = entity;
        // A non-empty notice from the server is shown in a dialog before the form is filled.
        if (!TextUtils.isEmpty(entity.getNotice())) {
            DialogFractory.createDialogStyle2(context, entity.getNotice());
        }

        // An empty mobile means no phone is bound: the label reads 未认证, which map_left checks, and
        // layout1 stays enabled so it can open MobileBandActivity; with a bound phone it is
        // disabled.
        if(TextUtils.isEmpty(entity.getMobile())){
            iconAuth.setVisibility(View.INVISIBLE);
            editText1.setText("未绑定");
            isAuth.setText("未认证");
            layout1.setEnabled(true);
        }else{
            isAuth.setText("已认证");
            iconAuth.setVisibility(View.VISIBLE);
            editText1.setText(entity.getMobile());
            layout1.setEnabled(false);
        }
        editText2.setText(entity.getName());
        editText7.setText(entity.getIdNumber());
        editText3.setText(entity.getPickedValue());

        // Set true whatever photo values the entity holds.
        haveImages = true;
        h_2.b(context).a(entity.getPhotoOne()).a().a(R.mipmap.icon_take_photo_one).a(pic1);
        h_2.b(context).a(entity.getPhotoTwo()).a().a(R.mipmap.icon_take_photo_two).a(pic2);
        h_2.b(context).a(entity.getPhotoThree()).a().a(R.mipmap.icon_take_photo_three).a(pic3);
        editText5.setText(entity.getContact());
        editText6.setText(entity.getGameName());
        editText9.setText(entity.getDescription());
    }

    public void onGameSelected(String gameName, String gid) {
        editText6.setText(gameName);
        // Writes the game id straight into entity, so this must not run before update.
        entity.setGameId(gid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 carries the image uri in data; request 1 reads it from PhotoHelper instead,
        // since data is not used there.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        // Set before the path lookup, so even if FileUtil.getPath throws, the form
                        // still counts as changed.
                        isUpdate = true;
                        images[type] = FileUtil.getPath(context, uri);
                        h_2.b(MyApplication.getInstance()).a(data.getData()).a(R.mipmap.icon_load_default)
                                .a().a(imageViewList.get(type));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null result returns early and skips the super call below.
                    return;
                }
                break;
            case 1:
                // Cancel returns without the super call; RESULT_OK with no photo uri, or any other
                // code, reaches break with nothing stored.
                if (resultCode == getActivity().RESULT_CANCELED) {
                    return;
                }
                if (resultCode == getActivity().RESULT_OK && PhotoHelper.getInstance().getPhotoUri() != null) {
                    isUpdate = true;
                    images[type] = FileUtil.getPath(context, PhotoHelper.getInstance().getPhotoUri());
                    h_2.b(MyApplication.getInstance()).a(images[type]).a(R.mipmap.icon_load_default)
                            .a().a(imageViewList.get(type));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the host activity's loader when context is one of the two base activity types,
     * otherwise does nothing; closeLoader below mirrors this.
     */
    private void showLoader() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).showLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoader();
        }
    }

    final void closeLoader() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).closeLoader();
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeLoader();
        }
    }


    /**
     * fragment 是否被修改
     */
    public boolean isUpdate() {
        // A picked photo counts as a change by itself; otherwise the answer is what
        // checkController recorded in its last checkAnchorAuthUpdate, so checkUpdate must run
        // first, as map_right does.
        if (isUpdate) {
            return true;
        }
        return checkController.isUpdate();
    }
}
