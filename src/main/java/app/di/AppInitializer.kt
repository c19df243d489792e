package app.di

import app.capture.SyncScheduler
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus as SyncStatus
import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's start-up work, created once when Koin starts. (The first commit's file also held
 * library lambdas merged into this class by the shrinker: ProfileInstaller diagnostics,
 * CreationExtras keys, scroll feedback and okio path helpers; the build takes those libraries.)
 */
class AppInitializer {
  // Always 0: the other kinds were the library lambdas named above
  @JvmField val kind: Int

  constructor(settings: Settings, syncScheduler: SyncScheduler,
              database:  DimesDatabase, userAuth: UserAuthRepository) {
    kind = 0
    // Both loads below are launched on this scope and run without blocking construction.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // Responses left in syncing by a process that died are queued again; then the stored session
    // is restored, which takes the app past the login screen.
    scope.launch { database.formResponseDao().resetStaleSyncing(SyncStatus.SYNCING.value, SyncStatus.PENDING.value) }
    scope.launch { userAuth.restoreSession() }
    // A missing setting counts as enabled, so the ready-to-send sync is queued by default.
    if (settings.getBoolean("auto_sync_enabled", true)) {
      SyncScheduler.enqueueReadyToSend()
    }
  }
}
