// Stand-in for DanmakuFlameMaster's DanmakuFactory (no registry serves it): only the members this app uses.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** A new comment of the given type; only TYPE_SCROLL_RL is drawn by the stand-in view, so others give null. */
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku() : null;
    }
}
