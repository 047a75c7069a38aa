/*
 * Setters only store values. A null line map leaves the stub view drawing four scrolling lines,
 * while the library then lifts the line limit.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import master.flame.danmaku.controller.DanmakuFilters;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuContext (not served): the display settings a
 * DanmakuView reads when it draws (speed, text scale, transparency, lines per type, filters).
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public float transparency = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final List<DanmakuFilters.BaseDanmakuFilter<?>> filters = new ArrayList<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = alpha;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) maximumLines.putAll(lines);
        return this;
    }

    public DanmakuContext registerFilter(DanmakuFilters.BaseDanmakuFilter<?> filter) {
        filters.add(filter);
        return this;
    }
}
