package com.garvator.bluesharktv.common.util;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.navigation.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * API接口url构造器
 * 添加公共参数 appver,appname,ostype，按参数名排序后拼接到url上
 */
public class UrlBuilder {
    /**
     * Sends only "id" plus the common parameters, with no timestamp.
     */
    public static String buildUrlWithId(String url, String id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return buildSignedUrl(url, params, false);
    }

    /**
     * URI builder
     *
     * @param url        api request url
     * @param params     request params
     * @param needSignin whether to add a timestamp param
     * @return request url with params
     */
    public static String buildSignedUrl(String url, HashMap<String, Object> params,
                                        boolean needSignin) {
        StringBuffer builder = new StringBuffer();    //access apiUri
        StringBuffer keyBuffer = new StringBuffer();
        keyBuffer.append("POST");

        keyBuffer.append(url);    //uri need append apiUrl string
        // Uses "&" when the url already has a query, so existing parameters are kept.
        builder.append(url).append(url.contains("?") ? "&" : "?");
        // These overwrite caller entries with the same keys and change the caller's map itself.
        params.put("appver", AppUtils.getVersionName());    //common request params
        params.put("appname", BlueSharkApplication.getInstance().getPackageName());    //common request params
        params.put("ostype", 1);

        if (needSignin) {
            //add time stamp params
            params.put("timestamp", new Date().getTime() / 1000L);
        }

        //make sure params ordered
        Object[] paramKeys = params.keySet().toArray();
        // Sorting fixes the order alphabetically, e.g. appname, appver, id, ostype, timestamp.
        Arrays.sort(paramKeys);
        int builderPrefixLength = builder.length();
        for (Object key : paramKeys) {
            // A null value drops the whole pair, key included.
            if (params.get(key) == null)
                continue;
            keyBuffer.append(key.toString()).append("=").append(params.get(key).toString());
            // "&" goes only between pairs, never straight after the "?" or "&" added above.
            if (builder.length() > builderPrefixLength)
                builder.append("&");
            builder.append(key.toString() + "=" + params.get(key).toString());
        }

        Logger.logError("share-url" + builder.toString());
        return builder.toString();
    }
}
