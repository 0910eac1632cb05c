package com.garvator.bluesharktv.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.entity.UserEntity;

/**
 * @FileName UserSession.java
 * @Description 用户会话
 */
public class UserSession extends UserObserverBase {
    /**
     * Created lazily by getInstance(), which checks again while holding the class lock so that
     * only one instance gets built.
     */
    public static volatile UserSession instance;
    private boolean loggedIn = false;
    private UserEntity user;

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Every user change notifies all listeners with the current loggedIn flag, so callers must set
     * loggedIn before calling this.
     */
    private void setUser(UserEntity user) {
        this.user = user;
        notifyUserUpdated(loggedIn);
    }

    //---------操作-----------
    /**
     * @Method login()
     * @Description 登录
     */
    public void login(UserEntity userEntity) {
        // Set before setUser so that listeners receive true.
        loggedIn = true;
        setUser(userEntity);
        saveUser(userEntity,true);
    }

    public void logout() {
        loggedIn = false;
        // The stored entry is cleared before listeners are told, so a listener reading preferences
        // already finds no user.
        saveUser(null, false);
        setUser(null);
    }

    public void saveUser(UserEntity entity, boolean isLogin) {
        SharedPreferences.Editor editor = BlueSharkApplication.getInstance().getSharedPreferences("user_entity", Context.MODE_MULTI_PROCESS).edit();
        // The logged-out state is stored as an empty string, and restoreUser reads an empty string
        // as no saved user.
        editor.putString("user_entity", isLogin ? EntityJsonMapper.toJson(entity).toString() : "");
        editor.commit();
    }

    public void restoreUser(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_entity", Context.MODE_MULTI_PROCESS);
        String json = preferences.getString("user_entity","");
        // A missing or empty entry leaves the session logged out. In that case listeners are not
        // notified and the user field is left as it was. A stored user is not shown logged out
        // meanwhile: the chat client restores it on its own thread for each message, and a request
        // built then would go without the token, a lost login that signs the user out.
        loggedIn = loggedIn && !TextUtils.isEmpty(json);
        if (!TextUtils.isEmpty(json)) {
            user = EntityJsonMapper.parseEntity(UserEntity.class, json);
            loggedIn = true;
            setUser(user);
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
    //--------判断条件----------

    /**
     * @Method isCurrentUser(String userId)
     * @Description 用户id是否等于当前用户
     */
    public boolean isCurrentUser(String userId) {
        // isLoggedIn() short-circuits, so user is dereferenced only while logged in.
        return isLoggedIn() && user.getUidInt().equals(userId);
    }

    /**
     * @Method isCurrentUser(int userId)
     * @Description 用户id是否等于当前用户
     */
    public boolean isCurrentUser(int userId) {
        return isCurrentUser(String.valueOf(userId));
    }
}
