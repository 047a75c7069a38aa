package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuTimer (not served): the clock the comments are drawn
 * against, in milliseconds of video time.
 */
public class DanmakuTimer {
    public long currMillisecond;

    /** Sets the clock and returns how far it moved. */
    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
