/*
 * Loads the user's bank-card record, shows it in a form, and submits either a first-time record or
 * an edited one. initData creates an empty bankEntity and calls request. On success, request
 * replaces that entity with the server's copy whenever it has a real name, and fills the form.
 * Clicks arrive at onClick: the city and bank cells pass the shared bankEntity to DialogFractory,
 * and the branch cell opens another screen. setBankInfo writes returned branch text into the
 * entity. Both the modify and commit buttons go through commit, which validates the form before
 * calling MyApi.submitBankAuth.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.network.okhttp.error.RequestError;
import com.garvator.bluesharktv.common.network.okhttp.callback.ResultCallback;
import com.garvator.bluesharktv.my.network.MyApi;
import com.garvator.bluesharktv.my.network.entity.BankAuthEntity;
import com.garvator.bluesharktv.my.view.BankViewCellStyle;
import com.garvator.bluesharktv.view.dialog.AuthDialog;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.util.ArrayList;

public class BankAuthFragment extends BaseFragment {
    @Nullable
    @BindView(R.id.et_bank_name)
    protected EditText etName;
    @Nullable
    @BindView(R.id.et_bank_card)
    protected EditText etCard;
    @Nullable
    @BindView(R.id.bvc_city)
    protected BankViewCellStyle bvcCity;
    @Nullable
    @BindView(R.id.bvc_bank)
    protected BankViewCellStyle bvcBank;
    @Nullable
    @BindView(R.id.bvc_subbranch)
    protected BankViewCellStyle bvcSubbranch;
    @Nullable
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @Nullable
    @BindView(R.id.tv_bank_modify)
    TextView tvModify;

    /**
     * Holds the form state that commit reads. City, province, bank and branch come only from here,
     * not from the views. request may swap in a new instance, so the latest response decides what
     * is submitted.
     */
    BankAuthEntity bankEntity;
    /**
     * Created on the first modify commit and reused afterwards, so its confirm listener is built
     * only once.
     */
    AuthDialog dialog;
    private ArrayList<String> data;
    private String smsCode;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_bankauth;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the request starts, so picker clicks made before the response arrives
        // still get a non-null entity.
        bankEntity = new BankAuthEntity();
        request();
    }


    /**
     * Dispatches the six bound views by id. Modify and commit share the same validation and differ
     * only in the isModify flag.
     */
    @OnClick({R.id.bvc_city, R.id.bvc_bank, R.id.bvc_subbranch, R.id.tv_bank_modify, R.id.tv_auth_cancel, R.id.tv_auth_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bvc_city:
                DialogFractory.createDialogStyle12(getContext(), bankEntity, bvcCity);
                break;
            case R.id.bvc_bank:
                DialogFractory.createDialogStyle11(getContext(), bankEntity, data, bvcBank);
                break;
            case R.id.bvc_subbranch:
                ActivityNavigator.openBankInfo(getActivity(), bankEntity.getBankInfo());
                break;
            case R.id.tv_bank_modify:
                commit(true);
                break;
            case R.id.tv_auth_cancel:
                getActivity().finish();
                break;
            case R.id.tv_auth_commit:
                commit(false);
                break;

        }

    }


    /**
     * Null or empty text is ignored, which keeps any branch already chosen. Otherwise the entity
     * and the branch cell are updated together, and the prompt is hidden.
     */
    public void setBankInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            bankEntity.setBankInfo(info);
            bvcSubbranch.setRightText(info);
            bvcSubbranch.hidePromptText();
        }
    }

    /**
     * Fetches the stored record. A response whose real name is null counts as no record: the form
     * stays blank, with a fresh entity. Otherwise the form is filled and switched to modify mode.
     */
    final void request() {
        MyApi.loadBankAuth(new ResultCallback<BankAuthEntity>() {
            @Override
            public void onSuccess(BankAuthEntity response, int id) {

                if (response.getRealName() != null) {
                    bankEntity = response;
                    etName.setText(response.getRealName());
                    etCard.setText(response.getCardNo());
                    // The city cell is updated only when a province is present. It shows province
                    // and city joined by one space, so province "A" and city "B" display as "A B".
                    if (!TextUtils.isEmpty(response.getProvince())) {
                        bvcCity.hidePromptText();
                        bvcCity.setRightText(response.getProvince() + " " + response.getCity());
                    }
                    if (!TextUtils.isEmpty(response.getBank())) {
                        bvcBank.hidePromptText();
                        bvcBank.setRightText(response.getBank());
                    }
                    if (!TextUtils.isEmpty(response.getBankInfo())) {
                        bvcSubbranch.setRightText(response.getBankInfo());
                        bvcSubbranch.hidePromptText();
                    }
                    // Hiding the bottom bar and showing the modify button marks the form as
                    // already registered.
                    llBottom.setVisibility(View.GONE);
                    tvModify.setVisibility(View.VISIBLE);
                } else {
                    bankEntity = new BankAuthEntity();
                }
            }

            @Override
            public void onFail(RequestError error, int id) {
                // A failed load only shows a toast and leaves the form and bankEntity as they are.
                showToast(error.toString());
            }
        });
    }

    /**
     * 提交
     */
    private void commit(boolean isModify) {
        // The first failing check shows its own toast and stops the submit. The order is: name
        // empty, name longer than 10 characters (11 is rejected), card empty, then city, bank and
        // branch missing on bankEntity.
        if (TextUtils.isEmpty(etName.getText())) {
            showToast("请填写开户人姓名");
        } else if (etName.getText().length() > 10) {
            showToast("开户人姓名长度不能超过10个汉字");
        } else if (TextUtils.isEmpty(etCard.getText())) {
            showToast("请填写银行卡号码");
        } else if (TextUtils.isEmpty(bankEntity.getCity())) {
            showToast("请选择开户行所在地");
        } else if (TextUtils.isEmpty(bankEntity.getBank())) {
            showToast("请选择开户银行");
        } else if (TextUtils.isEmpty(bankEntity.getBankInfo())) {
            showToast("请填写开户行支行");
        } else {
            if (isModify) {
                // The dialog supplies the SMS code needed for a modify submit, so the request is
                // sent from its confirm callback.
                if (dialog == null) {
                    dialog = new AuthDialog(getActivity(), new AuthDialog.OnAuthDialogClickListener() {
                        @Override
                        public void onConfirm(int type, String phone, String smscode) {
                            String name = etName.getText().toString();
                            String cardNo = etCard.getText().toString();
                            // Text containing "*" is treated as the masked value shown by request
                            // and is not copied in. For example, a card showing "6222****1234"
                            // leaves getCard unchanged, so the stored number is sent.
                            if (!name.contains("*")) {
                                if (!name.equals(bankEntity.getName())) {
                                    bankEntity.setName(name);
                                }
                            }
                            if (!cardNo.contains("*")) {
                                if (!cardNo.equals(bankEntity.getCard())) {
                                    bankEntity.setCard(cardNo);
                                }
                            }
                            // The modify path sends the dialog's smscode along with getCard and
                            // getName, not the cardNo and realName fields used for a first submit.
                            MyApi.submitBankAuth(smscode, bankEntity.getBank(), bankEntity.getBankInfo(), bankEntity.getCard(), bankEntity.getCity(), bankEntity.getProvince(), bankEntity.getName(), new ResultCallback() {
                                @Override
                                public void onSuccess(Object response, int id) {
                                    showToast("修改成功");
                                    llBottom.setVisibility(View.GONE);
                                    tvModify.setVisibility(View.VISIBLE);
                                    // After a successful modify, the record is reloaded so the
                                    // form shows what the server now holds.
                                    request();
                                }

                                @Override
                                public void onFail(RequestError error, int id) {
                                    showToast(error.toString());
                                }
                            });
                            // Runs right after the request is started, so the dialog closes
                            // without waiting for its result.
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            } else {
                // A first submit sends no SMS code and uses the typed name and card as they are,
                // storing them in realName and cardNo first.
                String name = etName.getText().toString();
                String cardNo = etCard.getText().toString();
                bankEntity.setRealName(name);
                bankEntity.setCardNo(cardNo);
                MyApi.submitBankAuth(null, bankEntity.getBank(), bankEntity.getBankInfo(), cardNo, bankEntity.getCity(), bankEntity.getProvince(), bankEntity.getRealName(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object response, int id) {
                        // Unlike the modify path, a successful first submit does not call request
                        // again. It only switches the buttons.
                        showToast("开户成功");
                        llBottom.setVisibility(View.GONE);
                        tvModify.setVisibility(View.VISIBLE);
                    }


                    @Override
                    public void onFail(RequestError error, int id) {
                        showToast(error.toString());
                    }
                });

            }

        }
    }


}
