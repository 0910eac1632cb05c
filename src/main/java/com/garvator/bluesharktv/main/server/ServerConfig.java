/*
 * Keeps the server choice in a private shared-preferences file named by SERVER_INFO, under two
 * string keys: the server type and a custom address. The public getters and setters use the
 * application instance, so callers need no Context, and the getters return "" when a key is
 * absent. clearAll erases the whole file.
 */
package com.garvator.bluesharktv.main.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvator.bluesharktv.BlueSharkApplication;

public class ServerConfig {

    private static final String SERVER_INFO = "ServerInfo";
    private static final String SERVER_TYPE = "serverType";         // 线上服务器，测试服务器，自定义服务器
    private static final String CUSTOM_SERVER_ADDR = "customServer";// 自定义服务器地址

    public static void setServerType(String type) {
        saveValue(BlueSharkApplication.getInstance(), SERVER_TYPE, type);
    }

    public static String getServerType() {
        return loadValue(BlueSharkApplication.getInstance(),SERVER_TYPE,"");
    }

    public static void setCustomServer(String serverAddr) {
        saveValue(BlueSharkApplication.getInstance(), CUSTOM_SERVER_ADDR, serverAddr);
    }

    public static String getCustomServer() {
        return loadValue(BlueSharkApplication.getInstance(),CUSTOM_SERVER_ADDR,"");
    }

    /**
     * commit writes to storage before returning, so a value saved just before an activity finishes
     * is there for the next read; synchronized makes concurrent saves and loads wait on the class
     * lock.
     */
    private synchronized static void saveValue(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SERVER_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    private synchronized static String loadValue(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SERVER_INFO,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Removes every key in the file, not just the two named here, so both getters return "" until
     * something is saved again.
     */
    public static void clearAll(){
        SharedPreferences sharedPreferences = BlueSharkApplication.getInstance().getSharedPreferences(SERVER_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
    }
}
