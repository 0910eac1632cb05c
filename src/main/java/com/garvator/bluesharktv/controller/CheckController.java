/*
 * Validates user-entered form fields and, for several of them, copies accepted trimmed values into
 * the entity it is given. Each validator stops at the first failing rule and usually shows a toast
 * for it. Every check method writes its verdict to the shared isOk flag. The *Update methods
 * instead compare fields against an entity and write isUpdate, so a caller must run a check and
 * then read isOk() or isUpdate() before the next call overwrites it. Nickname rules rely on a
 * weighted length in which CJK ideographs count double.
 */
package com.garvator.bluesharktv.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.entity.AddressEntity;
import com.garvator.bluesharktv.my.network.entity.AuthDetailEntity;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import com.garvator.bluesharktv.navigation.IdCardUtils;
import com.garvator.bluesharktv.navigation.PhoneUtils;
import com.garvator.bluesharktv.view.ClearEditText;
import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种验证的公共类
 */
public class CheckController extends BaseController{

    /**
     * Result of the most recent validation. Each check method sets it to true first and clears it
     * on the first failure, so it only means something right after a check.
     */
    private boolean isOk = false;
    /**
     * Set by the *Update comparison methods, and by setUpdate, to tell whether the form contents
     * differ from the stored entity. Those methods reset it to false before comparing.
     */
    private boolean isUpdate = false;

    public CheckController(Context context) {
        super(context);
    }

    public boolean isOk() {
        return isOk;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Validates one profile field chosen by type: 7 checks the phone, 3 the nickname, 5 the age
     * and 6 the signature. When the field passes and differs from the entity, it is stored there
     * and entity.isUpdate is set. Any other type leaves isOk true and changes nothing.
     */
    public void checkInfoUpdate(int type, ClearEditText phoneEdit, ClearEditText inputEdit, ClearEditText signEdit, MyInfoEntity entity) {
        isOk = true;
        if (type == 7) {
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                showToast("手机号不能为空");
                isOk = false;
            } else if (!PhoneUtils.isMobile(phoneEdit.getText().toString().trim())) {
                showToast("手机号码不对");
                isOk = false;
            } else if (!entity.getMobile().equals(phoneEdit.getText().toString().trim())) {
                entity.setMobile(phoneEdit.getText().toString().trim());
                entity.isUpdate = true;
            }
        } else if (type == 3) {
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                showToast("昵称不能为空");
                isOk = false;
            } else if (getNickNameMaxLength(inputEdit) < 2) {
                showToast("昵称不能小于2个字符");
                isOk = false;
            } else if (getNickNameMaxLength(inputEdit) > 16) {
                showToast("昵称不能大于8个汉字或16个字符");
                isOk = false;
            } else if (isContainsEmoji(inputEdit)) {
                showToast("昵称中不能包含表情");
                isOk = false;
            } else if (getNickNameMaxLength(inputEdit) > 16) {
                showToast("昵称不能大于8个汉字或16个字符");
                isOk = false;
            } else if (entity.getNickname() != null && !entity.getNickname().equals(inputEdit.getText().toString().trim())) {
                entity.isUpdate = true;
                entity.setNickname(inputEdit.getText().toString().trim());
            }
        } else if (type == 5) {
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                showToast("年龄不能为空");
                isOk = false;
            } else {
                int age = 0;
                try {
                    // The untrimmed text is parsed, so surrounding spaces make parseInt throw and
                    // the catch below rejects the input without any toast. For example, "25"
                    // passes, while "4" and "100" fail the 5..99 range.
                    age = Integer.parseInt(inputEdit.getText().toString());
                    if (age < 5 || age > 99) {
                        showToast("请输入准确的年龄");
                        isOk = false;
                        return;
                    }
                } catch (Exception e) {
                    isOk = false;
                    return;
                }
                // As with the nickname, a null stored age is never replaced.
                if (entity.getAge() != null && !entity.getAge().equals(inputEdit.getText().toString().trim())) {
                    entity.isUpdate = true;
                    entity.setAge(inputEdit.getText().toString());
                }
            }
        } else if (type == 6) {
            // The signature may be empty and is only limited to a weighted length of 30. It is
            // then passed through EmojiParser before comparison, and unlike the other fields a
            // null stored value is replaced.
            if (getNickNameMaxLength(signEdit) > 30) {
                showToast("个性签名不能大于30个字符");
                isOk = false;
            } else {
                String sign = EmojiParser.getInstance(context).parseEmoji(signEdit.getText().toString().trim());
                if (entity.getSign() == null || !entity.getSign().equals(sign)) {
                    entity.isUpdate = true;
                    entity.setSign(sign);
                }
            }
        }
    }

    /**
     * 检测字符串中是否包含表情
     */
    public boolean isContainsEmoji(ClearEditText editText) {
        // Treats the text as containing an emoji when the EmojiParser output contains a '['
        // character.
        return EmojiParser.getInstance(context).parseEmoji(editText.getText().toString()).contains("[");
    }

    /**
     * Returns a weighted length of the untrimmed text: each char in the CJK Unified Ideographs
     * block counts 2 and every other char counts 1. So "ab中" gives 4, and a surrogate-pair emoji
     * gives 2.
     */
    public int getNickNameMaxLength(EditText editText) {
        char[] temp = editText.getText().toString().toCharArray();
        int n = 0;
        for (int i = 0; i < temp.length; i++) {
            if (Character.UnicodeBlock.of(temp[i]) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                n = n + 2;
            } else {
                n = n + 1;
            }
        }
        return n;
    }

    public boolean checkNickNameFormat(ClearEditText editText) {
        String nickname = editText.getText().toString().trim();
        // The whole trimmed nickname must consist of digits, ASCII letters, underscores and
        // characters in the given Unicode range. The + quantifier makes an empty string fail.
        String regex = "^[0-9a-zA-Z_\u3e00-\u9fa5]+$";
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(nickname);
        return m.matches();
    }

    /**
     * Validates the phone first. Only when isCheck is true does it also require a verification
     * code and a trimmed password of at least 6 chars; with isCheck false, just the phone is
     * checked.
     */
    public void checkRegister(EditText phoneEdit, EditText passwordEdit, EditText verfiyEdit, boolean isCheck) {
        isOk = true;
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast("手机号不能为空");
            isOk = false;
        } else if (!PhoneUtils.isMobile(phoneEdit.getText().toString().trim())) {
            showToast(R.string.check_tel_error);
            isOk = false;
        } else if (isCheck) {
            if (TextUtils.isEmpty(verfiyEdit.getText().toString().trim())) {
                showToast(R.string.check_code_empty);
                isOk = false;
            } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                showToast(R.string.check_pwd_empty);
                isOk = false;
            } else if (passwordEdit.getText().toString().trim().length() < 6) {
                showToast(R.string.check_pwd_low6);
                isOk = false;
            }
        }
    }

    /**
     * 验证注册
     *
     * @param phoneEdit    电话
     * @param verfiyEdit   验证码
     * @param passwordEdit 密码
     * @param nickname     昵称
     */
    public void checkRegister(EditText phoneEdit, EditText verfiyEdit, EditText passwordEdit, EditText nickname) {
        isOk = true;
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast("手机号不能为空");
            isOk = false;
        } else if (!PhoneUtils.isMobile(phoneEdit.getText().toString().trim())) {
            showToast("无效手机号");
            isOk = false;
        } else if (TextUtils.isEmpty(verfiyEdit.getText().toString().trim())) {
            showToast("验证码不能为空");
            isOk = false;
        } else if (verfiyEdit.getText().toString().trim().length() < 6) {
            showToast("验证码不能小于6个字符");
            isOk = false;
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            showToast("密码不能为空");
            isOk = false;
        } else if (passwordEdit.getText().toString().trim().length() < 6) {
            showToast(R.string.check_pwd_low6);
            isOk = false;
        } else if (passwordEdit.getText().toString().trim().length() > 16) {
            showToast("密码不能大于16个字符");
            isOk = false;
        } else if(TextUtils.isEmpty(nickname.getText())) {
            showToast("用户昵称不能为空");
            isOk = false;
        } else {
            // Weighted length must be 2..16. For example, "中中" (4) and "ab" (2) pass, while "a"
            // (1) and nine ideographs (18) fail.
            int length = getNickNameMaxLength(nickname);
            if (length > 16) {
                showToast("昵称长度不能大于8个汉字或16个字母");
                isOk = false;
            } else if (length < 2) {
                showToast("昵称长度不能小于1个汉字或2个字母");
                isOk = false;
            }
        }
    }

    /**
     * Reuses the first checkRegister overload with isFrom as its isCheck flag; in that signature
     * passwordEdit comes before verfiyEdit. Only when that passes and isFrom is true does it also
     * require the two trimmed passwords to match.
     */
    public void checkResetPasswd(EditText phoneEdit, EditText passwordEdit, EditText passwordEdit2, EditText verfiyEdit, boolean isFrom) {
        checkRegister(phoneEdit, passwordEdit, verfiyEdit, isFrom);
        if (isOk) {
            if (isFrom) {
                if (!passwordEdit.getText().toString().trim().equals(passwordEdit2.getText().toString().trim())) {
                    showToast(R.string.check_passwd_unsame);
                    isOk = false;
                }
            }
        }
    }

    public void checkLogin(ClearEditText usernameEdit, ClearEditText passwordEdit) {
        isOk = true;
        // Emptiness is tested on the raw text but length on the trimmed text, so a password of
        // spaces passes the empty check and then fails the 6-char minimum.
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            isOk = false;
            showToast(R.string.check_username_empty);

        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            isOk = false;
            showToast(R.string.check_pwd_empty);
        } else if (passwordEdit.getText().toString().trim().length() < 6) {
            isOk = false;
            showToast(R.string.check_pwd_low6);
        }
    }

    /**
     * Sets isUpdate when any of the six form values, after trimming, differs from the entity; a
     * null entity leaves it false. Each getter must return non-null, since equals is called on it.
     */
    public void checkAnchorAuthUpdate(AuthDetailEntity entity, ClearEditText realNameEdit, ClearEditText cardNumEdit, TextView expiredEdit, ClearEditText roomEdit, TextView gameEdit, EditText noticeEdit) {
        isUpdate = false;
        if (entity == null) return;
        if (!entity.getRealName().equals(realNameEdit.getText().toString().trim())
                || !entity.getIdentitycard().equals(cardNumEdit.getText().toString().trim())
                || !entity.getExpirationTime().equals(expiredEdit.getText().toString().trim())
                || !entity.getRoomName().equals(roomEdit.getText().toString().trim())
                || !entity.getGameName().equals(gameEdit.getText().toString().trim())
                || !entity.getNotice().equals(noticeEdit.getText().toString().trim()))
            isUpdate = true;
    }

    /**
     * 验证主播认证
     */
    public void checkAnchorAuth(AuthDetailEntity entity, ClearEditText realNameEdit, ClearEditText cardNumEdit, TextView expiredEdit, ClearEditText roomEdit, EditText noticeEdit, boolean isEdit, String[] urls) {
        // Each rule returns at once on failure, but fields validated before it have already been
        // written into the entity. A rejected form can therefore leave the entity partly updated.
        isOk = true;
        //空
        String realName = String.valueOf(realNameEdit.getText().toString().trim());
        // The real name must be 1 to 10 chars after trimming.
        if (TextUtils.isEmpty(realName) || realName.length() > 10) {
            isOk = false;
            showToast(R.string.check_realname_empty);
            return;
        } else {
            entity.setRealName(realNameEdit.getText().toString().trim());
        }
        // checkIdCard gives an empty result for an accepted number and otherwise a message, which
        // becomes the toast.
        String resutlt = IdCardUtils.checkIdCard(cardNumEdit.getText().toString().trim());
        if (!TextUtils.isEmpty(resutlt)) {
            isOk = false;
            showToast(resutlt);
            return;
        } else {
            entity.setIdentitycard(cardNumEdit.getText().toString().trim());
        }
        if (TextUtils.isEmpty(expiredEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_card_date);
            return;
        }
        //过期日期
        if (!IdCardUtils.isValidDate(expiredEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_date_error);
            return;
        } else {
            entity.setExpirationTime(expiredEdit.getText().toString().trim());
        }
        //房间名
        if (TextUtils.isEmpty(roomEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_roomname_empty);
            return;
        } else {
            entity.setRoomName(roomEdit.getText().toString().trim());
        }
        //房间公告
        if (TextUtils.isEmpty(noticeEdit.getText().toString().trim())) {
            // An empty notice falls back to the field's hint text, and a non-empty one is stored
            // untrimmed. Neither case fails validation.
            entity.setNotice(noticeEdit.getHint().toString());
        } else {
            entity.setNotice(noticeEdit.getText().toString());
        }
        // Only a new submission (isEdit false) requires every image url to be non-empty. A null
        // array or null entries pass.
        if (!isEdit) {
            if (urls != null) {
                for (int i = 0; i < urls.length; i++) {
                    if ("".equals(urls[i])) {
                        isOk = false;
                        showToast(R.string.check_card_empty);
                        return;
                    }
                }
            }
        }
    }


    /**
     * 验证收货地址
     *
     * @param entity    实体类
     * @param phoneEdit 电话输入框
     * @param nameEdit  收货人姓名
     * @param addressEdit 收货地址
     * @param qqEdit    QQ号
     */
    public void checkAddress(AddressEntity entity, ClearEditText phoneEdit, ClearEditText nameEdit, ClearEditText addressEdit, ClearEditText qqEdit) {
        // Checks run in the order phone, name, address, QQ, and each passing value is stored
        // trimmed in the entity. The first failure returns with isOk false.
        isOk = true;
        //验证电话是否为空
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_tel_empty);
            return;
        } else {
            //电话不为空，验证是否符合规则
            if (!PhoneUtils.isMobile(phoneEdit.getText().toString().trim())) {
                isOk = false;
                showToast(R.string.check_tel_error);
                return;
            } else {
                entity.setTelphone(phoneEdit.getText().toString().trim());
            }
        }
        //验证姓名是否为空
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_receivename_empty);
            return;
        } else {
            //姓名长度超过10，返回
            if (nameEdit.getText().toString().trim().length() > 10) {
                isOk = false;
                showToast(R.string.check_namelength);
                return;
            } else {
                entity.setRealname(nameEdit.getText().toString().trim());
            }
        }
        //验证地址是否为空
        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            isOk = false;
            showToast(R.string.check_address_empty);
            return;
        } else {
            //地址超过长度验证
            if (addressEdit.getText().toString().trim().length() > 30) {
                isOk = false;
                showToast(R.string.check_addresslength);
                return;
            } else {
                entity.setAddress(addressEdit.getText().toString().trim());
            }
        }
        //验证QQ是否超过长度，非空
        if (!TextUtils.isEmpty(qqEdit.getText().toString().trim())) {
            if (qqEdit.getText().toString().trim().length() > 11) {
                isOk = false;
                showToast(R.string.check_qqlength);
                return;
            } else {
                entity.setQq(qqEdit.getText().toString().trim());
            }
        }else {
            entity.setQq(qqEdit.getText().toString().trim());
        }
    }


    /**
     * 验证收货地址是否有修改
     */
    public void checkAddressUpdate(AddressEntity entity, ClearEditText phoneEdit, ClearEditText nameEdit,
                                   ClearEditText addressEdit, ClearEditText qqEdit){
        // Compares the trimmed form values with the entity and sets isUpdate if any differ. Every
        // getter must return non-null, since equals is called on it.
        isUpdate = false;
        if(entity == null){
            return;
        }
        if(!entity.getTelphone().equals(phoneEdit.getText().toString().trim())
                || !entity.getRealname().equals(nameEdit.getText().toString().trim())
                || !entity.getAddress().equals(addressEdit.getText().toString().trim())
                || !entity.getQq().equals(qqEdit.getText().toString().trim())){
            isUpdate = true;
        }
    }

    /**
     * 更新view的值
     */
    public void setAddressText(AddressEntity entity, ClearEditText telphone, ClearEditText realname,
                               ClearEditText address, ClearEditText qq){
        // A null entity leaves the fields untouched.
        if(entity != null){
            telphone.setText(entity.getTelphone());
            realname.setText(entity.getRealname());
            address.setText(entity.getAddress());
            qq.setText(entity.getQq());
        }
    }

    /**
     * 验证QQ号码
     */
    public void checkQQ(ClearEditText qq, AddressEntity entity){
        // Unlike in checkAddress, the QQ number is required here; a non-empty value of up to 11
        // chars is stored in the entity.
        isOk = true;
        if (TextUtils.isEmpty(qq.getText().toString().trim())) {
            isOk = false;
            showToast("QQ号码不能为空");
            return;
        } else {
            //QQ号码长度超过11，返回
            if (!TextUtils.isEmpty(qq.getText().toString().trim()) &&
                    qq.getText().toString().trim().length() > 11) {
                isOk = false;
                showToast(R.string.check_qqlength);
                return;
            } else {
                entity.setQq(qq.getText().toString().trim());
            }
        }
    }


    /**
     * 验证QQ是否有更新
     */
    public void checkQQUpdate(ClearEditText qq, AddressEntity entity){
        isUpdate = false;
        if(entity == null){
            return;
        }
        // getQq() must be non-null. An empty field counts as changed whenever a non-empty QQ is
        // stored.
        if(!entity.getQq().equals(qq.getText().toString().trim())){
            isUpdate = true;
        }
    }

    /**
     * 验证手机号码
     */
    public void checkPhone(String phone){
        // The phone arrives as a plain string, so no trimming happens before the checks.
        isOk = true;
        if(TextUtils.isEmpty(phone)){
            showToast("手机号不能为空");
            isOk = false;
        }else if(!PhoneUtils.isMobile(phone)){
            showToast(R.string.check_tel_error);
            isOk = false;
        }
    }

}
