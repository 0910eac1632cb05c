/*
 * Fetches a challenge from a configured URL and keeps the gt and challenge strings it returns.
 * loadChallenge downloads the body with fetchText and parses it as JSON. It stores gt and
 * challenge only when the success field is 1. It returns false on any other value and on any
 * exception, such as a network failure, a timeout or a missing key. url must be set, by the
 * constructor or setUrl, before loadChallenge is called. readStream is a separate static helper
 * that fetchText does not use.
 */
package com.garvator.bluesharktv.navigation.geetest;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class GeetestChallenge {
    public String url;
    public String token;

    /**
     * Filled only by a successful loadChallenge and null until then; a failed load leaves the
     * values from any earlier success.
     */
    private String gt;
    private String challenge;


    private CookieManager cookieManager;

    public GeetestChallenge() {

    }

    public GeetestChallenge(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean loadChallenge() {
        try {
            String infos = fetchText(url);
            Log.i("geetest info:", infos);

            JSONObject object = new JSONObject(infos);

            // getInt throws if success is absent or not a number, and the catch turns that into
            // false. For example, {"success":0} returns false and leaves gt and challenge
            // unchanged.
            if (object.getInt("success") == 1) {
                gt = object.getString("gt");
                challenge = object.getString("challenge");
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @SuppressWarnings("resource")
    private String fetchText(String url) throws IOException {
        URL destinationUrl = new URL(url);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        HttpURLConnection conn = (HttpURLConnection) destinationUrl.openConnection();
        // Both timeouts are 1000 ms, so a slower server makes the connect or read throw a timeout,
        // and loadChallenge returns false.
        conn.setConnectTimeout(1000);
        conn.setReadTimeout(1000);

        // A fresh CookieManager is made on each fetch. For each Set-Cookie header, the first
        // parsed cookie is stored with no associated URI.
        cookieManager = new CookieManager();

        // getHeaderFields implicitly opens the connection and reads the response headers, so the
        // later connect call doesn't send a second request.
        List<String> cookies = conn.getHeaderFields().get("Set-Cookie");

        if (cookies != null) {
            for (String cookie : cookies) {
                cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
            }
        }

        InputStream is = null;
        try {
            conn.connect();
            byte[] bytes = new byte[1024];
            is = conn.getInputStream();
            int len;

            while ((len = is.read(bytes)) != -1) {
                bo.write(bytes, 0, len);
            }
        } catch (EOFException e) {
            e.printStackTrace();
        } finally {
            // The nested finally makes sure disconnect runs even if closing the stream throws.
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
        }
        // The body is decoded as UTF-8, whatever charset the response declares.
        return new String(bo.toByteArray(), "UTF-8");
    }

    /**
     * Reads the stream to its end in 1024-byte chunks. On an IOException it stops and returns what
     * it has read so far. It does not close the stream.
     */
    public static String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = 0;
        byte[] buffer = new byte[1024];

        try {
            while ((i = is.read(buffer)) != -1) {
                bo.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset, unlike fetchText, which uses UTF-8.
        return new String(bo.toByteArray());
    }
}
