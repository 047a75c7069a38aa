/*
 * danmakuShown and drawingFinished are never called in this stub, while the library calls them as
 * comments appear and frames end.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (the library is not served by Maven Central). It
 * keeps the comments it is fed (from a parser or addDanmaku), runs a clock that the app's
 * DrawHandler.Callback sets from the video position on every frame, and draws the comments whose
 * time has come, scrolling from right to left, through the DanmakuContext's settings and filters.
 */
public class DanmakuView extends View {
    private static final long FRAME_MS = 16;
    /** A scrolling comment's time on screen, times the context's scroll speed factor (larger is slower), as in the library. */
    private static final long DURATION_MS = 3800;

    private final Danmakus danmakus = new Danmakus();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean paused = true;
    private boolean shown = true;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (paused) return;
            long now = android.os.SystemClock.uptimeMillis();
            // With a callback set, the clock moves only as updateTimer sets it, while the
            // library's draw loop advances the clock itself before calling updateTimer.
            if (callback != null) {
                callback.updateTimer(timer);
            } else {
                timer.update(timer.currMillisecond + (now - lastFrame));
            }
            lastFrame = now;
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        if (config != null) this.config = config;
        IDanmakus loaded = parser.setConfig(this.config).getDanmakus();
        for (BaseDanmaku item : loaded.getCollection()) danmakus.addItem(item);
        prepared = true;
        if (callback != null) handler.post(() -> { if (callback != null) callback.prepared(); });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        postInvalidate();
    }

    /**
     * Resumes from the current clock here, where the library's start() begins at zero.
     */
    public void start() {
        start(timer.currMillisecond);
    }

    public void start(long position) {
        timer.update(position);
        resume();
    }

    public void restart() {
        danmakus.clear();
        start();
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void resume() {
        if (!prepared) return;
        handler.removeCallbacks(frame);
        paused = false;
        lastFrame = android.os.SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void seekTo(Long position) {
        timer.update(position);
        invalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    public void showAndResumeDrawTask(Long position) {
        show();
        if (position != null) timer.update(position);
        resume();
    }

    public void hideAndPauseDrawTask() {
        hide();
        pause();
    }

    public void release() {
        pause();
        danmakus.clear();
        prepared = false;
        callback = null;
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    /** The comments on screen at the clock's time. */
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus visible = new Danmakus();
        if (!shown) return visible;
        long now = timer.currMillisecond;
        long duration = (long) (DURATION_MS * Math.max(0.1f, config.scrollSpeedFactor));
        int index = 0;
        for (BaseDanmaku item : danmakus.getCollection()) {
            if (item.getTime() > now) break;
            if (now - item.getTime() <= duration && !filtered(item, index++)) visible.addItem(item);
        }
        return visible;
    }

    private boolean filtered(BaseDanmaku item, int index) {
        for (DanmakuFilters.BaseDanmakuFilter<?> filter : config.filters) {
            // Filters get zero as the on-screen count here, where the library passes the real
            // count.
            if (filter.filter(item, index, 0, timer, false, config)) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) return;
        long now = timer.currMillisecond;
        long duration = (long) (DURATION_MS * Math.max(0.1f, config.scrollSpeedFactor));
        Integer lines = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        // With no line limit set, scrolling comments cycle through four lines here, while the
        // library then uses the view's whole height.
        int maxLines = lines == null || lines <= 0 ? 4 : lines;
        int line = 0;
        for (BaseDanmaku item : getCurrentVisibleDanmakus().getCollection()) {
            paint.setTextSize((item.textSize > 0 ? item.textSize : 25f) * config.scaleTextSize);
            paint.setColor(item.textColor == 0 ? Color.WHITE : item.textColor);
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, config.transparency))));
            String text = String.valueOf(item.text);
            float textWidth = paint.measureText(text);
            float lineHeight = paint.getTextSize() * 1.2f;
            float y;
            float x;
            // Fixed top and bottom comments all share one centered line here, while the library
            // stacks them.
            if (item.getType() == BaseDanmaku.TYPE_FIX_TOP || item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
                x = (getWidth() - textWidth) / 2f;
                y = item.getType() == BaseDanmaku.TYPE_FIX_TOP ? lineHeight : getHeight() - lineHeight / 2f;
            } else {
                float progress = (now - item.getTime()) / (float) duration;
                x = getWidth() - progress * (getWidth() + textWidth);
                y = lineHeight * (1 + line++ % maxLines);
            }
            canvas.drawText(text, x, y, paint);
        }
    }
}
