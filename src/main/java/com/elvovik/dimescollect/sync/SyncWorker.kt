package com.elvovik.dimescollect.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sync.FormResponseSync
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The background sync that SyncScheduler queues: sends the responses that are ready to send. A
 * response that fails is marked failed by the sync itself and is tried again on the next run.
 */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val responseSync: FormResponseSync by inject()

    override suspend fun doWork(): Result {
        responseSync.syncPendingResponses()
        return Result.success()
    }
}
