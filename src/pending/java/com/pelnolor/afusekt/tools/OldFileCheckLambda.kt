/*
 * Fetches the TV data record that matches a file from the old file list, as a suspending
 * two-argument lambda. invoke copies the lambda, with its context and file, through create, then
 * runs invokeSuspend once. The result is whatever checkBySourceAndPath returns for that file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * suspend 子函数 (TV 文件存在性检查)
 * Drive123Tools.getAllDataOld 中的 suspend lambda
 */
internal class OldFileCheckLambda(
    val context: Context,
    val file: Drive123OldFileListDataFile,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<TvCheckData?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OldFileCheckLambda(context, file, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<TvCheckData?>): Any? {
        return (create(p1, p2) as OldFileCheckLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on start is rethrown before the database is opened.
        result.getOrThrow()

        val dao = AppDatabase.getDatabase(context).getTvDataDao()
        val dataFile = file

        // Source and path both come from the same filename, so two files with equal filenames map
        // to the same record.
        val source = NameTools.parseSource(dataFile.filename)
        val path = NameTools.parsePath(dataFile.filename)
        return dao.checkBySourceAndPath(source, path)
    }
}
