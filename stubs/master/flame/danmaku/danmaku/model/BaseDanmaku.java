// Stand-in for DanmakuFlameMaster's BaseDanmaku (no registry serves it): only the members this app uses.
package master.flame.danmaku.danmaku.model;

/** One comment: its text and how to draw it. time is on the view's clock (DanmakuView.getCurrentTime). */
public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public long reachTime;
}
