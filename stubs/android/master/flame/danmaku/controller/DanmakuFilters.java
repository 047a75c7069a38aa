package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFilters (not served): the base of a filter that a
 * DanmakuContext holds; a comment the filter returns true for is not drawn.
 */
public class DanmakuFilters {
    private DanmakuFilters() {
    }

    public abstract static class BaseDanmakuFilter<T> {
        public abstract boolean filter(BaseDanmaku danmaku, int index, int totalsizeInScreen,
                                       DanmakuTimer timer, boolean fromCachingTask, DanmakuContext config);

        public abstract void setData(T data);
    }
}
