/*
 * Dialog form for imposing a broadcast ban on a room. It shows the target's nickname, room ID, ban
 * count and amount, lets the user pick one of three ban types and enter a reason, plus hours and
 * an amount for the third type, and submits everything through LiveRoomApi.banUser. initView reads
 * the four setter values only once, so the setters must come first; any that is missing appears as
 * "null" in the text. The radio listener keeps mRadioId and mReportType in step, and handleClick
 * checks them and the text fields before sending, closing the dialog only on success.
 */
package com.garvator.bluesharktv.live.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseDialogFragment;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;
import com.garvator.bluesharktv.live.api.LiveRoomApi;

public class BanShowFragmentDialog extends BaseDialogFragment {


    @BindView(R.id.tv_nickname_and_id)
    TextView mTvNickName;
    @BindView(R.id.tv_ban_times)
    TextView mTvBanTimes;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.edt_hours)
    EditText mEdtHours;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.titleText)
    TextView mTvTitle;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rightText)
    IconTextView mRightText;
    private String mNickName;
    private String mBanTimes;
    private String mMoney;
    /**
     * Room ID string used both in the header text and as the first argument to banUser.
     */
    private String mRoomIdInt;

    /**
     * -1 in mRadioId means no ban type chosen yet; handleClick blocks submission until the radio
     * listener sets it.
     */
    int mRadioId = -1;
    int mReportType = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_ban_show;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the no-title theme to
        // apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //dialog透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps radio_1 to 2, radio_2 to 3 and radio_3 to 4; any other checked ID keeps the
                // previous report type.
                mRadioId = group.getCheckedRadioButtonId();
                switch (mRadioId) {
                    case R.id.radio_1:
                        mReportType = 2;
                        break;
                    case R.id.radio_2:
                        mReportType = 3;
                        break;
                    case R.id.radio_3:
                        mReportType = 4;
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(R.string.ban_live_show);
        mTvTitle.setVisibility(View.VISIBLE);

        mTvNickName.setText(mNickName + "(ID:" + mRoomIdInt + ")");
        mTvBanTimes.setText(mBanTimes + "次");
        mTvMoney.setText(mMoney + "元");

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.rightText})
    protected void handleClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            // The check uses mRadioId, so the request is never sent with mReportType still at -1
            // from one of the three known buttons.
            if (mRadioId == -1) {
                ToastUtils.showLong("请选择禁播类型");
            } else {
                // Only the third type requires hours and an amount; for the other types those
                // fields are sent as typed, possibly empty.
                if (mRadioId == R.id.radio_3) {
                    if (TextUtils.isEmpty(mEdtHours.getText().toString())) {
                        ToastUtils.showLong("请输入时间");
                        return;
                    }
                    if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                        ToastUtils.showLong("请输入金额");
                        return;
                    }
                }
                // Every type requires a reason; the check is on the raw text, so whitespace alone
                // passes.
                if (TextUtils.isEmpty(mEdtContent.getText().toString())) {
                    ToastUtils.showLong("请输入处罚原因");
                } else {
                    // Hours and amount go to banUser as raw strings; nothing here parses or
                    // range-checks them.
                    LiveRoomApi.banUser(mRoomIdInt, mReportType, mEdtContent.getText().toString(), mEdtHours.getText().toString(), mEdtMoney.getText().toString(), new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, int statusCode) {
                            // The dialog closes only on success; on failure it stays open with the
                            // entries intact and shows the server message.
                            dismiss();
                        }

                        @Override
                        public void onFail(RequestError error, int statusCode) {
                            ToastUtils.showLong(error.getMessage());
                        }
                    });
                }
            }
        } else if (i == R.id.btn_cancel || i == R.id.rightText) {
            // The cancel button and the title bar's right icon both just close the dialog without
            // sending anything.
            dismiss();
        }
    }

    public void setRoomIdInt(String roomIdInt) {
        mRoomIdInt = roomIdInt;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setbanTimes(String banTimes) {
        mBanTimes = banTimes;
    }

    public void setMoney(String money) {
        mMoney = money;
    }
}
