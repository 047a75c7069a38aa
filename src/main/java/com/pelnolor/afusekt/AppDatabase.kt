/*
 * Defines the app's Room database over six entity tables and gives out one shared instance for the
 * process. Callers go through getDatabase, which builds the database on first use with
 * double-checked locking on the volatile instance field and returns the cached object on every
 * later call. Schema changes from version 9 up to the declared version 24 are carried by fifteen
 * hand-written Migration objects. Room runs each step whose start matches the stored version, in
 * order, so a device at 17 runs 17→18 through 23→24. A stored version below 9 has no path, and
 * opening fails.
 */
package com.pelnolor.afusekt

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelnolor.afusekt.dao.MediaServerLineDao
import com.pelnolor.afusekt.dao.MovieDataDao
import com.pelnolor.afusekt.dao.PlayHistoryDao
import com.pelnolor.afusekt.dao.TvDataDao
import com.pelnolor.afusekt.dao.VideoDataDao
import com.pelnolor.afusekt.dao.VideoInfoDao
import com.pelnolor.afusekt.dao.VideoSourceDao
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoInfoTable
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * DataBase类使用注解 Database，其中包含的属性具体如下：
 * entities： 数组类型，用来指定该数据库有哪些表
 * version: 用来指定该数据库的版本号，以后升级数据库的时候需要指定此版本号
 * exportSchema: 表示是否导出数据库 schema
 * 继承了 RoomDatabase 的抽象类 AppDatabase，用静态单例模式设计了 getDatabase() 方法获得
 * AppDatabase 实例，该方法接受一个 Context 参数
 * */
@Database ( // 指定实体类
    entities = [
        MovieData::class,
        TvData::class,
        VideoSource::class,
        PlayHistoryData::class,
        VideoInfoTable::class,
        MediaServerLineTable::class
    ],
    version = 24,//版本
    exportSchema = true,//导出schema
    autoMigrations = []
)

/**
 * Room generates the concrete subclass and each DAO getter's implementation, and the version in
 * the annotation must equal the end of the migration chain below, here 24.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getMovieDataDao(): MovieDataDao
    abstract fun getTvDataDao(): TvDataDao
    abstract fun getVideoSourceDao(): VideoSourceDao
    abstract fun getPlayHistoryDao(): PlayHistoryDao
    abstract fun getVideoInfoDao(): VideoInfoDao
    abstract fun getMediaServerLineDao(): MediaServerLineDao
    abstract fun getVideoDataDao(): VideoDataDao
    companion object {
        /**
         * Volatile makes a write done inside the lock visible to threads that read instance
         * without taking it, and the fast path in getDatabase relies on that.
         */
        @Volatile
        private var instance: AppDatabase? = null
        @JvmStatic
        val migration9To10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE VideoSource ADD sort INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE MovieData ADD logo TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD logo TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration10To11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE VideoSource ADD icon TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE PlayHistoryData ADD logo TEXT NOT NULL DEFAULT ''")
                // The VideoData columns added here and in the next two steps are lost when
                // migration15To16 drops that table.
                db.execSQL("ALTER TABLE VideoData ADD videoYear TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE VideoData ADD voteAverage REAL NOT NULL DEFAULT 0.0")
                db.execSQL("ALTER TABLE VideoData ADD backdropPath TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE VideoData ADD path TEXT NOT NULL DEFAULT ''")
                // ADD COLUMN and the bare ADD used elsewhere are the same statement in SQLite,
                // where the COLUMN keyword is optional.
                db.execSQL("ALTER TABLE TvData ADD COLUMN progress INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE TvData ADD COLUMN progressTotal INTEGER NOT NULL DEFAULT 0")
            }
        }
        @JvmStatic
        val migration12To13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE PlayHistoryData ADD videoId TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration13To14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD collectionBackdropPath TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD collectionId TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD collectionName TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD collectionPosterPath TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD finish INTEGER  NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE TvData ADD finish INTEGER  NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE VideoData ADD finish INTEGER  NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE MovieData ADD traktId TEXT  NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD traktId TEXT  NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE VideoData ADD updateTime INTEGER NOT NULL DEFAULT 0")
            }
        }
        @JvmStatic
        val migration14To15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE PlayHistoryData ADD imdb TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration15To16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Dropping VideoData deletes all of its rows, and IF EXISTS keeps this step from
                // failing when the table is already absent.
                db.execSQL("DROP TABLE IF EXISTS VideoData")
                // Unlike the other integer columns added in these steps, show defaults to 1, so
                // every existing history row starts with show = 1.
                db.execSQL("ALTER TABLE PlayHistoryData ADD show  INTEGER NOT NULL DEFAULT 1")
            }
        }
        @JvmStatic
        val migration16To17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD size INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE TvData ADD size INTEGER NOT NULL DEFAULT 0")
            }
        }
        @JvmStatic
        val migration17To18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD certification TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD productionCompanies TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD externalUrls TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD certification TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD productionCompanies TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD externalUrls TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration18To19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // After a migration Room checks the resulting tables against the entity classes.
                // The columns, types, nullability and primary key created here must match
                // VideoInfoTable, or opening the database fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoInfoTable` (\n" +
                        "    `id` TEXT NOT NULL PRIMARY KEY,\n" +
                        "    `videoInfo` TEXT NOT NULL DEFAULT ''\n" +
                        ")"
                )
            }
        }
        @JvmStatic
        val migration19To20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD tagline TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD tagline TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD seasonTotalNumber INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE TvData ADD unplayedItemCount INTEGER NOT NULL DEFAULT 0")
            }
        }
        @JvmStatic
        val migration20To21 = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT makes SQLite give out ids that are never reused, even after the
                // row with the largest id is deleted. A row inserted without an id gets the next
                // one.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS MediaServerLineTable (
    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    serverName TEXT NOT NULL DEFAULT '',
    sourceId TEXT NOT NULL DEFAULT '',
    serverLine TEXT NOT NULL DEFAULT '',
    isNow INTEGER NOT NULL DEFAULT 0
)"""
                )
            }
        }
        @JvmStatic
        val migration21To22 = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD pickCode TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE MovieData ADD parentId TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD pickCode TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD parentId TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration22To23 = object : Migration(22, 23) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE MovieData ADD lastParentPath TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD lastParentPath TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE VideoSource ADD lockPassword TEXT NOT NULL DEFAULT ''")
            }
        }
        @JvmStatic
        val migration23To24 = object : Migration(23, 24) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // PlayHistoryData indexes
                db.execSQL("CREATE INDEX IF NOT EXISTS index_PlayHistoryData_videoId_date ON PlayHistoryData(videoId, date)")
                // A composite index serves lookups on its leading columns: WHERE finish = 1 AND
                // show = 1 can use it, and so can finish alone, but a filter on show alone cannot.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_PlayHistoryData_finish_show ON PlayHistoryData(finish, show)")

                // TvData indexes
                db.execSQL("CREATE INDEX IF NOT EXISTS index_TvData_tvID_finish_date ON TvData(tvID, finish, date)")

                // MovieData indexes
                db.execSQL("CREATE INDEX IF NOT EXISTS index_MovieData_videoId_finish_date ON MovieData(videoId, finish, date)")

                // sourceId indexes
                db.execSQL("CREATE INDEX IF NOT EXISTS index_TvData_sourceId_show ON TvData(sourceId, show)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_MovieData_sourceId_show ON MovieData(sourceId, show)")

                // Add tmdbid to MovieData and TvData
                db.execSQL("ALTER TABLE MovieData ADD tmdbid TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE TvData ADD tmdbid TEXT NOT NULL DEFAULT ''")
            }
        }


        /**
         * Any Context works, because only its applicationContext is kept and the database never
         * holds on to an Activity. Every caller in the process receives the same object.
         */
        fun getDatabase(context: Context): AppDatabase {
            // This is double-checked locking. The unlocked read serves every call after the first.
            // The second check inside synchronized(this), which locks the companion object, stops
            // two racing first callers from building two databases.
            return instance ?: synchronized(this) {
                // allowMainThreadQueries lets DAO calls run on the UI thread, as SplashView does,
                // where Room would otherwise throw. All fifteen migrations are registered so Room
                // can chain them from any stored version from 9 through 23. The file name is
                // AppDatabase.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "AppDatabase"
                ).allowMainThreadQueries(
                ).addMigrations(
                    migration9To10,
                    migration10To11,
                    migration11To12,
                    migration12To13,
                    migration13To14,
                    migration14To15,
                    migration15To16,
                    migration16To17,
                    migration17To18,
                    migration18To19,
                    migration19To20,
                    migration20To21,
                    migration21To22,
                    migration22To23,
                    migration23To24,
                )
                    .build().also { instance = it }
            }
        }
    }
}
