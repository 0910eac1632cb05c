// Stand-in for the Weibo SDK's WeiboParameters (no registry serves the SDK): only the members this app calls.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    String get(String key) {
        return values.get(key);
    }
}
