package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory (not served): makes an empty comment of a type.
 */
public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return new BaseDanmaku(type);
    }
}
