/*
 * Runs the anchor certification form that the host activity fills through update(), setMobile()
 * and onGameSelected(). OnClick dispatches every tap: photo slots, the game drawer, mobile
 * binding, the expiry date picker, cancel and submit. Photo picking is split in two steps: a tap
 * records the slot in type, and onActivityResult later stores the chosen file path in images[type]
 * and previews it. Submit lets CheckController copy the inputs into entity, then sends entity's
 * values and images through MyApi.submitLiveAuth; on success it broadcasts FLAG_MY_REFRESH and
 * closes the activity.
 */
package com.garvator.bluesharktv.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.TouchListeners;
import com.garvator.bluesharktv.my.activity.AnchorAuthActivity;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;
import com.garvator.bluesharktv.navigation.KeyboardUtils;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.RoundImageView;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播认证: the anchor certification form of AnchorAuthActivity (status not certified or refused).
 * Fields: bound mobile (editText1), real name (editText2), ID card number (editText7), its expiry
 * date (editText3), room name (editText5), game (editText6, picked in the activity's drawer),
 * room notice (editText9) and three ID photos; submitted to /m/auth/liveAuth.html.
 */
public class AnchorAuthFragment extends BaseFragment {
    @Nullable
    @BindView(R.id.editText1)
    protected TextView editText1;
    @Nullable
    @BindView(R.id.editText2)
    protected ClearEditText editText2;
    @Nullable
    @BindView(R.id.editText3)
    protected TextView editText3;
    @Nullable
    @BindView(R.id.editText5)
    protected ClearEditText editText5;
    @Nullable
    @BindView(R.id.editText6)
    protected TextView editText6;
    @Nullable
    @BindView(R.id.editText7)
    protected ClearEditText editText7;
    @Nullable
    @BindView(R.id.editText9)
    protected EditText editText9;
    @Nullable
    @BindView(R.id.layout1)
    protected RelativeLayout layout1;
    @Nullable
    @BindView(R.id.iconAuth)
    protected ImageView iconAuth;
    @Nullable
    @BindView(R.id.isAuth)
    protected TextView isAuth;
    @Nullable
    @BindView(R.id.pic1)
    protected RoundImageView pic1;
    @Nullable
    @BindView(R.id.pic2)
    protected RoundImageView pic2;
    @Nullable
    @BindView(R.id.pic3)
    protected RoundImageView pic3;

    /**
     * Created in initView; isUpdate() and isOk() report on the check call made just before them.
     */
    private CheckController checkController;
    /**
     * Null until the host calls update(); submit and onGameSelected leave it alone while it is
     * null.
     */
    private AuthDetailEntity entity;
    /**
     * Slot indices shared by images and imageViewList, in pic1, pic2, pic3 order.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    /**
     * Stays -1 until a photo slot is tapped, then keeps the last tapped slot; onActivityResult
     * ignores results while it is -1.
     */
    private int type = -1;
    /**
     * One photo per slot: the server's URL from update(), replaced by a local file path when a
     * photo is picked (MyApi uploads only local files).
     */
    private String[] images = new String[]{"", "", ""};
    /**
     * Filled in initView in TYPE order, so imageViewList.get(type) is the view that shows
     * images[type].
     */
    private List<RoundImageView> imageViewList = new ArrayList<>();
    /**
     * True when the server already holds the photos, so a resubmission need not pick new ones.
     */
    private boolean haveImages;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_anchor_auth;
    }


    @Override
    protected void initView() {
        super.initView();

        checkController = new CheckController(context);
        // This order must match TYPE1..TYPE3, or a picked photo would be previewed in the wrong
        // slot.
        imageViewList.add(pic1);
        imageViewList.add(pic2);
        imageViewList.add(pic3);
        UserEntity user = UserSession.getInstance().getUser();
        // With no logged-in user, setMobile(null) shows the unbound state, and that state blocks
        // submitting.
        setMobile(user == null ? null : user.getMobile());
    }

    @Override
    protected void initListener() {
        super.initListener();

        pic1.setOnTouchListener(TouchListeners.create());

        pic2.setOnTouchListener(TouchListeners.create());

        pic3.setOnTouchListener(TouchListeners.create());
    }

    @OnClick({R.id.toggle, R.id.layout1, R.id.cancel, R.id.sumbit,
            R.id.pic1, R.id.pic2, R.id.pic3, R.id.findUpload, R.id.editText3})
    protected void OnClick(View view){
        switch (view.getId()){
            case R.id.toggle:
                // The keyboard is hidden before the game drawer opens; if the host is not
                // AnchorAuthActivity, hiding the keyboard is all this tap does.
                KeyboardUtils.hideKeyboard(context, rootView);
                if(getActivity() instanceof AnchorAuthActivity){
                    AnchorAuthActivity anchorAuthActivity = (AnchorAuthActivity) getActivity();
                    anchorAuthActivity.openDrawer();
                }
                break;
            case R.id.layout1:
                // The bound number comes back to the activity (request 8), which calls setMobile.
                ActivityNavigator.openMobileBind(getActivity());
                break;
            case R.id.findUpload:
                DialogFractory.createDialogStyle5(context);
                break;
            // Back action: confirms before leaving only when checkUpdate finds edited fields.
            case R.id.cancel:
                checkUpdate();
                if(checkController.isUpdate()){
                    showCancelDialog();
                }else {
                    // Nothing was edited, so the activity closes without asking.
                    getActivity().finish();
                }
                break;
            case R.id.sumbit:
                // Submit needs a bound mobile number; this label text is set by setMobile.
                if(isAuth.getText().toString().equals("未认证")){
                    showToast("请先进行手机认证");
                    return;
                }
                // Nothing to submit into before the activity's load has filled the form.
                if (entity == null) {
                    return;
                }
                // The check copies the fields into entity and fills the result that isOk() reads.
                checkController.checkAnchorAuth(entity,editText2,editText7,editText3,editText5,editText9,haveImages,images);
                if(checkController.isOk()) {
                    // Shows the loader only when the context is a BaseFragmentActivity;
                    // closeLoader follows the same rule.
                    showLoader();
                    // Each images entry is either a server address kept from update() or a local
                    // path set in onActivityResult.
                    MyApi.submitLiveAuth(entity.getRealName(), entity.getIdentitycard(), entity.getExpirationTime(),
                            images[TYPE1], images[TYPE2], images[TYPE3], entity.getRoomName(), entity.getGameId(),
                            entity.getNotice(), new ResultCallback() {
                        @Override
                        public void onSuccess(Object response, int id) {
                            showToast("保存成功");
                            closeLoader();
                            // Tells any receiver of FLAG_MY_REFRESH to reload, since the
                            // certification status has changed.
                            context.sendBroadcast(new Intent("FLAG_MY_REFRESH"));
                            // The reply can arrive after the user has already left, so the
                            // activity is finished only if it is still alive.
                            if(getActivity()!=null&&!getActivity().isFinishing()){
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFail(RequestError error, int id) {
                            closeLoader();
                            // On failure the form stays open with its inputs, so the user can
                            // submit again.
                            showToast(error.toString());
                        }
                    });
                }
                break;
            case R.id.pic2:
            case R.id.pic1:
            case R.id.pic3:
                // Example: tapping pic2 sets type to 1, so the picked photo is stored in images[1]
                // and shown in pic2.
                type = view.getId() == R.id.pic1 ? TYPE1 : view.getId() == R.id.pic2 ? TYPE2 : TYPE3;
                PhotoPicker.getInstance().showPickDialog(getActivity());
                break;
            case R.id.editText3:
                // Opens a date picker that writes the chosen expiry date into editText3.
                DialogFractory.createDialogStyle6(context,editText3);
                break;
        }
    }

    /**
     * 检查更新
     */
    final void checkUpdate(){
        // Unlike the submit check, this comparison also passes editText6, so changing only the
        // game counts as an edit.
        checkController.checkAnchorAuthUpdate(entity, editText2, editText7, editText3, editText5, editText6, editText9);
    }

    /**
     * 显示提示框
     */
    final void showCancelDialog() {
        DialogFractory.createDialogStyle1(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through this dialog discards the edits.
                getActivity().finish();
            }
        });
    }

    /**
     * Replaces all form values and all three images with the server's data, so a photo picked
     * before this call is dropped.
     */
    public void update(AuthDetailEntity entity) {
        this.entity = entity;
        // A non-empty notice is also shown in a dialog when the form loads.
        if (!TextUtils.isEmpty(entity.getNotice())) {
            DialogFractory.createDialogStyle2(context, entity.getNotice());
        }
        editText2.setText(entity.getRealName());
        editText7.setText(entity.getIdentitycard());
        editText3.setText(entity.getExpirationTime());
        editText5.setText(entity.getRoomName());
        editText6.setText(entity.getGameName());
        editText9.setText(entity.getNotice());

        // Null addresses become "", so images never holds null; for example, a null pic2 gives
        // images[1] = "".
        images = new String[]{nonNull(entity.getPic1()), nonNull(entity.getPic2()), nonNull(entity.getPic3())};
        // All three server photos must be present; in the example above, the null pic2 makes this
        // false.
        haveImages = !TextUtils.isEmpty(entity.getPic1()) && !TextUtils.isEmpty(entity.getPic2())
                && !TextUtils.isEmpty(entity.getPic3());
        // Each slot has its own placeholder, shown until the server photo has loaded.
        Glide.with(context).load(entity.getPic1()).centerCrop().placeholder(R.mipmap.icon_take_photo_one).into(pic1);
        Glide.with(context).load(entity.getPic2()).centerCrop().placeholder(R.mipmap.icon_take_photo_two).into(pic2);
        Glide.with(context).load(entity.getPic3()).centerCrop().placeholder(R.mipmap.icon_take_photo_three).into(pic3);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The "未认证" text set here is the value submit checks; layout1 is enabled only while no number
     * is bound, so binding can only be started then.
     */
    public void setMobile(String mobile) {
        if(TextUtils.isEmpty(mobile)){
            iconAuth.setVisibility(View.INVISIBLE);
            editText1.setText("未绑定");
            isAuth.setText("未认证");
            layout1.setEnabled(true);
        }else{
            isAuth.setText("已认证");
            iconAuth.setVisibility(View.VISIBLE);
            editText1.setText(mobile);
            layout1.setEnabled(false);
        }
    }

    public void onGameSelected(String gameId, String gameName) {
        // The label changes even before update(), but entity is not yet loaded then, so the next
        // update() overwrites this choice.
        editText6.setText(gameName);
        if (entity != null) {
            entity.setGameId(gameId);
            entity.setGameName(gameName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 (gallery) reads the image uri from the result intent; code 1 (camera) reads the
        // uri kept by PhotoPicker. Both need a slot tapped first.
        if (type == -1) {
            // Returning here also skips super.onActivityResult.
            return;
        }
        Uri uri = null;
        switch (requestCode) {
            case 0:
                // A cancelled gallery pick returns no intent, so uri stays null and the slot keeps
                // its value.
                if (data != null) {
                    uri = data.getData();
                }
                break;
            case 1:
                // The camera writes to the uri held by PhotoPicker, so that uri is used only when
                // the result is RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    uri = PhotoPicker.getInstance().getImageUri();
                }
                break;
        }
        if (uri != null) {
            // An empty path leaves both images[type] and the preview unchanged.
            String path = FileCacheManager.getPathFromUri(context, uri);
            if (!TextUtils.isEmpty(path)) {
                images[type] = path;
                // The preview loads the uri itself rather than the resolved path.
                Glide.with(context).load(uri).centerCrop().placeholder(R.mipmap.icon_load_default).into(imageViewList.get(type));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLoader() {
        // Does nothing when the fragment is not hosted by a BaseFragmentActivity.
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).showLoader();
        }
    }

    final void closeLoader() {
        if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).closeLoader();
        }
    }
}
