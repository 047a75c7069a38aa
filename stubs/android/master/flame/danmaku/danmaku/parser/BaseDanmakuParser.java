/*
 * getDanmakus makes a default context when none was set, where the library's parser needs
 * setConfig first.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (not served): turns a loaded data source
 * into comments once, on first request.
 */
public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    protected DanmakuTimer mTimer = new DanmakuTimer();
    private IDanmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            if (mContext == null) mContext = DanmakuContext.create();
            mDanmakus = parse();
            if (mDataSource != null) mDataSource.release();
            mDataSource = null;
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();
}
