// Stand-in for the Peerstar Venus P2P MediaCache (native, no registry serves it): no P2P cache runs; the stream URL is played as given.
package com.peerstar.venus;

public class MediaCache {
    private String url;

    public void venus_setLib(String libPath) {
    }

    /** Returns -1: no P2P session is created. The URL is kept for venus_getPlayingUrl. */
    public long venus_create(String url, String appId, int netType, int format) {
        this.url = url;
        return -1L;
    }

    /** The URL given to venus_create, unchanged. */
    public String venus_getPlayingUrl(long handle) {
        return url;
    }

    public void venus_Parameters(long handle, int netType, String packageName) {
    }

    public void venus_stop(long handle) {
    }
}
