package com.pelnolor.afusekt.viewModle

/**
 * A file that a source's scan still has to work on; VideoSourceModel queues them in runTasks.
 * Nothing reads a member of it yet.
 */
class FileInfo
