package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.CheckGtEntity;
import com.garvator.bluesharktv.entity.DeviceEntity;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;

/**
 * Account requests: login, logout, captcha check, device registration and the phone number.
 */
public interface UserService {

    /**
     * The three geetest values are "" when no captcha was solved.
     */
    void login(String username, String password, String challenge, String validate, String seccode,
               ResultListener<UserEntity> listener);

    void logout(ResultListener<Boolean> listener);

    /**
     * Asks whether the given action ("login") needs a geetest captcha first.
     */
    void checkGeetest(String type, ResultListener<CheckGtEntity> listener);

    void requestDevice(ResultListener<DeviceEntity> listener);

    /**
     * The user's info; its telphone is empty while no phone is bound.
     */
    void fetchPhoneNumber(ResultListener<InfoEntity> listener);

    /**
     * Sends an SMS code to phone; status 1 means the phone is the user's bound one, 0 a new one.
     */
    void sendCaptchaCode(String phone, int status, ResultListener<Boolean> listener);
}
