/*
 * Builds a form for entering a verification code, with a phone number that the user either types
 * or that is shown masked when already known. The get-code button validates a typed number and
 * forwards the click through onChildViewClick. A CountDownButton handles the waiting period that
 * startTimerCount begins. setPhoneNum chooses which of the two phone modes is shown and sets
 * hasPhoneNum, which controls both the button's validation and what getPhoneNum returns.
 */
package com.garvator.bluesharktv.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.navigation.CountDownButton;
import com.garvator.bluesharktv.navigation.PhoneUtils;
import com.garvator.bluesharktv.view.base.BaseRelativeLayout;

public class ChatCodeVeriInputView extends BaseRelativeLayout {
    @Nullable
    @BindView(R.id.inputView)
    protected ChatEditText inputView;
    @Nullable
    @BindView(R.id.phoneInputView)
    protected ChatEditText phoneInputView;
    @Nullable
    @BindView(R.id.phoneNumTv)
    protected TextView phoneNumTv;
    @Nullable
    @BindView(R.id.getCodeBtn)
    protected TextView getCodeBtn;
    @Nullable
    @BindView(R.id.phoneTv)
    protected TextView phoneTv;
    protected int max;//最大能够显示的文字
    protected boolean isSingleLine = false;//是否只显示一行
    protected String title;//左侧的标题
    protected int numeratorColor;
    /**
     * Set only by setPhoneNum with a non-empty value, at which point hasPhoneNum becomes true.
     */
    private String phoneNum="";
    boolean hasPhoneNum=false;

    public ChatCodeVeriInputView(Context context) {
        super(context);
    }

    public ChatCodeVeriInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_chat_code_verify_inputview;
    }

    @Override
    protected void initView() {
        // The code input is capped by max from the attributes, and the typed phone number is
        // capped at 11 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        phoneInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        if (getCodeBtn != null) {
            getCodeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (phoneInputView.getText() != null) {
                        // The unbraced if covers the whole if/else-if chain, so validation runs
                        // only when no number was supplied through setPhoneNum; a known number
                        // goes straight to onChildViewClick.
                        if(!hasPhoneNum)       //输入手机号码验证
                        if(TextUtils.isEmpty(phoneInputView.getText().toString())){
                            ToastUtils.showLong("手机号不能为空");
                            return;
                        }else if(!PhoneUtils.isPhoneNumber(phoneInputView.getText().toString())){
                            ToastUtils.showLong("请输入正确的手机号码");
                            return;
                        }
                        // Passes the button id as the position and this view's id as the payload.
                        onChildViewClick(view, view.getId(),getId());
                    }
                }
            });

        }
        // The countdown helper is created here, so startTimerCount works only after initListener
        // has run; its finish listener sets the button's text colour back.
        countUtil = new CountDownButton(getCodeBtn,"获取验证码", 60,1);
        countUtil.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void finish() {
                getCodeBtn.setTextColor(Color.parseColor("#3ba2ef"));
            }
        });
    }
    private CountDownButton countUtil;
    /**
     * Greys the button text first, then starts the countdown whose end triggers the finish
     * listener.
     */
    public void startTimerCount(){
        getCodeBtn.setTextColor(Color.parseColor("#99666666"));
        countUtil.startCountDown();
    }

    @Override
    protected void initAttributeSet(AttributeSet attrs) {
        if (attrs != null) {
            // Reads the same styleable and indices as BaseLimitedLengthInputView; of these values,
            // this view uses only max.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BaseLimitedLengthInputView);
            max = array.getInteger(0, 100);
            isSingleLine = array.getBoolean(1,true);
            title = array.getString(2);
            numeratorColor = array.getColor(3, Color.BLACK);
            array.recycle();
        }
    }


    public String getContent() {
        return inputView == null ? "" : inputView.getText().toString();
    }

    /**
     * An empty or null value shows the phone input for typing instead. Any other value must have
     * at least 11 characters: the mask keeps characters 0 to 2 and 8 to 10 with six asterisks
     * between them, which gives a 12-character label.
     */
    public void setPhoneNum(String phoneNum) {
        if(TextUtils.isEmpty(phoneNum)){
            phoneNumTv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
            phoneInputView.setVisibility(View.VISIBLE);
        }else{
            phoneNumTv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            phoneInputView.setVisibility(View.GONE);
            hasPhoneNum = true;
            this.phoneNum =phoneNum;
            StringBuilder finalPhone = new StringBuilder();
            finalPhone.append(phoneNum.substring(0,3));
            finalPhone.append("******");
            finalPhone.append(phoneNum.substring(8, 11));
            if (phoneNumTv != null)
                phoneNumTv.setText(finalPhone);
        }

    }

    /**
     * Returns the stored number when one was supplied, otherwise the typed text, or an empty
     * string when the input has no text.
     */
    public String getPhoneNum() {
        return hasPhoneNum?phoneNum:phoneInputView.getText()==null?"":phoneInputView.getText().toString();
    }

    public boolean isHasPhoneNum() {
        return hasPhoneNum;
    }

}
