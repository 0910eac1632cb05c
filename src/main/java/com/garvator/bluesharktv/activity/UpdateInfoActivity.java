/*
 * Edits one field of a MyInfoEntity that arrives in the intent: sex, nickname, age, personal
 * signature or mobile, chosen by an int type extra. initData shows the matching input and fills it
 * from the entity. The confirm view and both back routes send the fields through CheckController.
 * The edited entity is returned with result code 2 only when that check passes; otherwise the
 * screen stays open.
 */
package com.garvator.bluesharktv.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.controller.CheckController;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;
import com.garvator.bluesharktv.player.EditorActionBinder;
import com.garvator.bluesharktv.view.ClearEditText;

public class UpdateInfoActivity extends BaseActivity {

    /**
     * Sex codes stored in the entity; a value of "0" shows neither mark and lets either button set
     * a sex.
     */
    private static final String MALE = "1";
    private static final String FEMALE = "2";

    @Nullable
    @BindView(R.id.sexLayout)
    protected View sexLayout;

    @Nullable
    @BindView(R.id.nameEditText)
    protected ClearEditText nameEditText;

    @Nullable
    @BindView(R.id.numberEditText)
    protected ClearEditText numberEditText;

    @Nullable
    @BindView(R.id.maleImage)
    protected ImageView maleImage;

    @Nullable
    @BindView(R.id.femaleImage)
    protected ImageView femaleImage;

    @Nullable
    @BindView(R.id.sign)
    protected ClearEditText signEditText;

    private CheckController checkController;
    private MyInfoEntity entity;
    /**
     * Selects which field is edited; -1 is both the default and the sex editor.
     */
    private int type = -1;
    /**
     * These three flags record how the user asked to leave, toolbar back or hardware back, and are
     * read by setMyResult.
     */
    private boolean isBackOrBtn = false;
    private boolean isBackPressed = false;
    private boolean isFirst = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_updateinfo;
    }

    @Override
    protected void initListener() {
        super.initListener();
        //-----拦截输入法回车事件
        EditorActionBinder editorActionBinder = new EditorActionBinder();
        // Both text fields are tied to the rightImage view, the same view onClick handles as
        // confirm.
        editorActionBinder.bindClickOnEnter(numberEditText,findViewById(R.id.rightImage));
        editorActionBinder.bindClickOnEnter(nameEditText,findViewById(R.id.rightImage));
    }

    @Override
    protected void initData() {
        super.initData();
        entity = (MyInfoEntity) getIntent().getSerializableExtra("INFO_ENTITY");
        // A missing extra falls back to -1, which opens the sex editor.
        type = getIntent().getIntExtra("NICKNAME_PHONENUMBER_TYPE", -1);
        // The emoji bounds are a square of the face size, used only when building the signature
        // text.
        int emojiSize = (int) getResources().getDimension(R.dimen.comments_face_size);
        Rect rect = new Rect(0, 0, emojiSize, emojiSize);
        // Any type other than -1, 3, 5, 6 or 7 matches no case, so no title or input is set up.
        switch (type){
            case -1:
                setTitle("性别");
                showSexLayout();
                // For example, sex "1" shows the male mark and hides the female one, while "0"
                // hides both.
                maleImage.setVisibility(entity.getSex().equals("0") ? View.GONE : (entity.getSex().equals(MALE) ? View.VISIBLE : View.GONE));
                femaleImage.setVisibility(entity.getSex().equals("0") ? View.GONE : (entity.getSex().equals(FEMALE) ? View.VISIBLE : View.GONE));
                break;
            case 3:
                setTitle("昵称");
                nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                nameEditText.setText(entity.getNickname());
                // The cursor is moved to the end of the prefilled text; the null check avoids
                // calling length() on an unset value.
                if (entity.getNickname() != null) {
                    nameEditText.setSelection(entity.getNickname().length());
                }
                showNameLayout();
                break;
            case 5:
                setTitle("年龄");
                nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                nameEditText.setText(entity.getAge());
                if (entity.getAge() != null) {
                    nameEditText.setSelection(entity.getAge().length());
                }
                showNameLayout();
                break;
            case 6:
                setTitle("个性签名");
                // The signature is shown as a span string so emoji codes appear as images sized by
                // rect.
                SpannableStringBuilder emojiStr =  EmojiSpanHelper.buildEmojiText(getRootView().getContext(), entity.getSign(), rect, 0);
                signEditText.setText(emojiStr);
                if (entity.getSign() != null) {
                    signEditText.setSelection(entity.getSign().length());
                }
                showSignLayout();
                break;
            case 7:
                setTitle("手机号");
                numberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                numberEditText.setText(entity.getMobile());
                if (entity.getMobile() != null) {
                    numberEditText.setSelection(entity.getMobile().length());
                }
                showNumberLayout();
                break;
        }
    }


    /**
     * Each show* method makes exactly one of the four inputs visible and hides the other three.
     */
    protected void showSexLayout() {
        sexLayout.setVisibility(View.VISIBLE);
        nameEditText.setVisibility(View.GONE);
        numberEditText.setVisibility(View.GONE);
        signEditText.setVisibility(View.GONE);
    }

    protected void showNameLayout() {
        numberEditText.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        nameEditText.setVisibility(View.VISIBLE);
        signEditText.setVisibility(View.GONE);
    }

    protected void showSignLayout() {
        numberEditText.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        nameEditText.setVisibility(View.GONE);
        signEditText.setVisibility(View.VISIBLE);
    }

    protected void showNumberLayout() {
        numberEditText.setVisibility(View.VISIBLE);
        sexLayout.setVisibility(View.GONE);
        nameEditText.setVisibility(View.GONE);
        signEditText.setVisibility(View.GONE);
    }

    @Nullable
    @OnClick({R.id.male, R.id.female, R.id.rightImage})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.male:
                // A click only changes the value when it differs from the current sex or none is
                // set, and then marks the entity as updated.
                if (entity.getSex().equals(FEMALE) || entity.getSex().equals("0")) {
                    entity.setSex(MALE);
                    entity.isUpdate = true;
                    maleImage.setVisibility(View.VISIBLE);
                    femaleImage.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.female:
                if (entity.getSex().equals(MALE) || entity.getSex().equals("0")) {
                    entity.setSex(FEMALE);
                    entity.isUpdate = true;
                    maleImage.setVisibility(View.INVISIBLE);
                    femaleImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rightImage:
                // The controller is created fresh for each check and judges the input for the
                // current type.
                checkController = new CheckController(UpdateInfoActivity.this);
                checkController.checkInfoUpdate(type, numberEditText, nameEditText, signEditText, entity);
                // When the input fails the check, the screen stays open.
                if (!checkController.isOk())
                    return;
                setResultFinish();
                break;
        }
    }

    /**
     * Toolbar back path: records the route, then runs the same check-and-return logic as hardware
     * back.
     */
    @Override
    protected void back() {
        isBackOrBtn = true;
        isBackPressed = false;
        isFirst = true;
        setMyResult();
    }

    @Override
    public void onBackPressed() {
        // Hardware back does not call super directly; it goes through setMyResult, so closing
        // depends on the check.
        isBackOrBtn = false;
        isBackPressed = true;
        isFirst = true;
        setMyResult();
    }


    /**
     * Returns the possibly edited entity under the same extra key it arrived with, then closes.
     */
    private void setResultFinish() {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", entity);
        setResult(2, intent);
        finish();
    }

    private void setMyResult(){
        // When isFirst is false, the recorded route closes the screen without validation: toolbar
        // back finishes, hardware back falls back to the default back handling.
        if(!isFirst){
            if(isBackOrBtn){
                finish();
                return;
            }
            if(isBackPressed){
                super.onBackPressed();
                return;
            }
        }
        checkController = new CheckController(UpdateInfoActivity.this);
        checkController.checkInfoUpdate(type, numberEditText, nameEditText, signEditText, entity);
        // If the check fails, nothing finishes and the user stays on the screen.
        if (checkController.isOk()) {
            setResultFinish();
        }

    }

}
