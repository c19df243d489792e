/*
 * Schedules the sync worker through WorkManager, always requiring a connected network. It offers
 * an on-demand one-time run, which the auto_sync_enabled setting can block. It also offers a
 * 15-minute periodic run, which the companion functions start and cancel under one shared unique
 * name. Both use KEEP, so asking again while the named work is already queued leaves the existing
 * request in place.
 */
package app.capture

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.Dimensions
import com.elvovik.dimescollect.sync.SyncWorker
import java.util.concurrent.TimeUnit

class SyncScheduler(
    val settings: com.russhwolf.settings.Settings,
) {
    fun enqueueSyncIfEnabled() {
        // A missing key counts as enabled, so the one-time sync is queued unless the setting is
        // stored as false.
        if (!settings.getBoolean("auto_sync_enabled", true)) return

        val context = Dimensions.appContext
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "dimes_sync_now",
            ExistingWorkPolicy.KEEP,
            listOf(request),
        )
    }

    companion object {
        @JvmStatic
        fun enqueueReadyToSend() {
            val context = Dimensions.appContext
            val request = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "dimes_sync_ready_to_send",
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }

        /** Stops the periodic sync, e.g. when auto-sync is turned off in Settings. */
        @JvmStatic
        fun cancelReadyToSend() {
            // The unique name must match the one used in enqueueReadyToSend, or this call cancels
            // nothing.
            WorkManager.getInstance(Dimensions.appContext).cancelUniqueWork("dimes_sync_ready_to_send")
        }
    }
}
