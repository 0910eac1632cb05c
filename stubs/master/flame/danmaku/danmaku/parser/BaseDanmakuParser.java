// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (no registry serves it): the app only passes it around.
package master.flame.danmaku.danmaku.parser;

public abstract class BaseDanmakuParser {
}
