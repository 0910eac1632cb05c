/*
 * Chooses the API URL, IM host and port, and signs request parameters. Each getter and signParams
 * branch on the same literal comparison and, inside it, on ServerConfig.getServerType().
 * releaseServer maps to the release endpoints and key, and testServer, customServer or any other
 * value maps to the staging ones, except that getServerUrl uses a configured custom server.
 * signParams takes an access key from a sadasdsafrgeg instance and hands it to getString, which
 * builds the signature.
 */
package com.garvator.bluesharktv.common.network;

import android.text.TextUtils;

import com.garvator.bluesharktv.common.util.Md5Utils;
import com.garvator.bluesharktv.main.server.ServerConfig;
import com.garvator.liverecorder.jni.sadasdsafrgeg;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class NetworkConfig {
    // 签名类
    private static sadasdsafrgeg signer = new sadasdsafrgeg();

    public static String getServerUrl() {
        if ("_Dev".equals("yingyongbao")) {
            if (!TextUtils.isEmpty(ServerConfig.getServerType())) {
                switch (ServerConfig.getServerType()) {
                    case "customServer":
                        // An empty custom server falls back to the release URL rather than to
                        // staging.
                        return TextUtils.isEmpty(ServerConfig.getCustomServer()) ? "http://api.service.example"
                                : ServerConfig.getCustomServer();
                    case "releaseServer":
                        return "http://api.service.example";
                    case "testServer":
                    default:
                        // An unknown server type lands here with testServer, so only customServer
                        // and releaseServer avoid the staging URL.
                        return "http://staging.service.example:8090";
                }
            } else {
                // An empty or null server type gives the release choice in every getter and in
                // signParams.
                return "http://api.service.example";
            }
        } else {
            return "http://api.service.example";
        }
    }

    public static String getImHost() {
        if ("_Dev".equals("yingyongbao")) {
            if (!TextUtils.isEmpty(ServerConfig.getServerType())) {
                switch (ServerConfig.getServerType()) {
                    case "releaseServer":
                        return "chat.service.example";
                    case "testServer":
                    case "customServer":
                    default:
                        return "staging.service.example";
                }
            } else {
                return "chat.service.example";
            }
        } else {
            return "chat.service.example";
        }
    }

    public static int getServerPort() {
        if ("_Dev".equals("yingyongbao")) {
            if (!TextUtils.isEmpty(ServerConfig.getServerType())) {
                switch (ServerConfig.getServerType()) {
                    case "releaseServer":
                        return 5432;
                    case "testServer":
                    case "customServer":
                    default:
                        // The ports follow getImHost branch for branch, so the host and port
                        // always come from the same environment.
                        return 5222;
                }
            } else {
                return 5432;
            }
        } else {
            return 5432;
        }
    }

    public static String signParams(HashMap<String, Object> map) throws Exception {
        String accesskey;
        if ("_Dev".equals("yingyongbao")) {
            if (!TextUtils.isEmpty(ServerConfig.getServerType())) {
                switch (ServerConfig.getServerType()) {
                    case "releaseServer":
                        accesskey = signer.gfgsfwfwefwef();
                        break;
                    case "testServer":
                    case "customServer":
                    default:
                        accesskey = new sadasdsafrgeg().gasdasfsdet();
                        break;
                }
            } else {
                accesskey = signer.gfgsfwfwefwef();
            }
        } else {
            accesskey = signer.gfgsfwfwefwef();
        }
        return getString(map, accesskey);
    }

    /**
     * Builds the signature. Keys are sorted ascending, each kept key and value is URL-encoded in
     * UTF-8, and they are joined with no separator. The access key is appended, then MD5 is
     * applied twice with lower-casing. Example: {b=2, a="x y", f=<File>, lanshaSign=s} yields
     * "ax+yb2" plus the access key before hashing.
     */
    private static String getString(HashMap<String, Object> requestParams, String accesskey) throws Exception {
        // TreeMap uses the keys' natural order, so a null key in the HashMap makes putAll throw
        // NullPointerException.
        Map<String, Object> treemap = new TreeMap<String, Object>();// 自动按key升序
        treemap.putAll(requestParams);
        StringBuilder tmp = new StringBuilder();
        for (String str : treemap.keySet()) {
            // 过滤掉file，及非请求参数
            if (treemap.get(str) instanceof File || "lanshaSign".equals(str)) {
                continue;
            }
            String temp = String.valueOf(treemap.get(str));
            // A null value becomes "null" through String.valueOf and is dropped like an empty one,
            // as is a value whose text really is "null".
            if ("".equals(temp.toString()) || "null".equals(temp.toString())) {
                continue;
            }
            tmp.append(URLEncoder.encode(str, "utf-8") + URLEncoder.encode(String.valueOf(temp), "utf-8"));
        }
        String md5 = Md5Utils.md5(tmp.toString() + accesskey);
        // The first digest is lower-cased before the second MD5, so the result does not depend on
        // the letter case Md5Utils returns.
        String lanshaSign = Md5Utils.md5(md5.toLowerCase()).toLowerCase();
        return lanshaSign;
    }
}
