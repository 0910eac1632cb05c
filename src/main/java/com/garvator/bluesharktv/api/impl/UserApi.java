/*
 * Sends the account requests: login with username, password and the three geetest_ fields, logout,
 * the captcha check by type, the device call carrying the app's device UUID, the account info call
 * and the SMS code request. Each method fills a fresh map and passes it with the caller's listener
 * to checkParams. It then hands the map, with the server URL plus a path, to requestEntity for a
 * typed entity or to postForBoolean for a yes/no answer. Logout and the info call pass true and
 * send only when checkParams returns true; the others pass false and send whatever it returns.
 */
package com.garvator.bluesharktv.api.impl;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.api.UserService;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.entity.CheckGtEntity;
import com.garvator.bluesharktv.entity.DeviceEntity;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.entity.UserEntity;
import com.garvator.bluesharktv.listener.ResultListener;

import java.util.HashMap;

/**
 * Account requests; each path is appended to NetworkConfig.getServerUrl().
 */
public class UserApi extends BaseApi implements UserService {

    /**
     * Relative paths; the server URL is read on every call, so a changed server takes effect on
     * the next request.
     */
    String loginPath = "/mobile/user/login.html";
    String logoutPath = "/mobile/user/logout.html";
    String checkGeetestPath = "/mobile/settings/checkGeetest.html";
    String devicePath = "/mobile/user/device.html";
    String infoPath = "/mobile/user/info.html";
    String sendCodePath = "/mobile/user/sendCode.html";

    @Override
    public void login(String username, String password, String challenge, String validate, String seccode,
                      ResultListener<UserEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("geetest_challenge", challenge);
        params.put("geetest_validate", validate);
        params.put("geetest_seccode", seccode);
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + loginPath, params, UserEntity.class, listener);
    }

    @Override
    public void logout(ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Logout adds no fields of its own; when checkParams returns false, this method posts
        // nothing.
        if (checkParams(params, true, listener))
            postForBoolean(NetworkConfig.getServerUrl() + logoutPath, params, listener);
    }

    @Override
    public void checkGeetest(String type, ResultListener<CheckGtEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + checkGeetestPath, params, CheckGtEntity.class, listener);
    }

    @Override
    public void requestDevice(ResultListener<DeviceEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Read from the application singleton at call time.
        params.put("deviceId", BlueSharkApplication.getInstance().getDeviceUuid());
        checkParams(params, false, listener);
        requestEntity(NetworkConfig.getServerUrl() + devicePath, params, DeviceEntity.class, listener);
    }

    @Override
    public void fetchPhoneNumber(ResultListener<InfoEntity> listener) {
        HashMap<String, Object> params = new HashMap<>();
        if (checkParams(params, true, listener))
            requestEntity(NetworkConfig.getServerUrl() + infoPath, params, InfoEntity.class, listener);
    }

    @Override
    public void sendCaptchaCode(String phone, int status, ResultListener<Boolean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        // status goes in as an Integer and the phone under the key telphone, exactly as written.
        params.put("status", status);
        checkParams(params, false, listener);
        postForBoolean(NetworkConfig.getServerUrl() + sendCodePath, params, listener);
    }
}
