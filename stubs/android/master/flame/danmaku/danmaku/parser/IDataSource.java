package master.flame.danmaku.danmaku.parser;

/**
 * Stand-in for DanmakuFlameMaster's IDataSource (not served): what a loader read.
 */
public interface IDataSource<T> {
    T data();

    void release();
}
