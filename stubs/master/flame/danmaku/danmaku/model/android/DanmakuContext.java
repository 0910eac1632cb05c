// Stand-in for DanmakuFlameMaster's DanmakuContext (no registry serves it): only the members this app uses.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
}
