/*
 * Resolves a service on each call: kind 0 returns the SyncScheduler from the activity's Koin
 * scope, and any other kind returns the system ConnectivityManager. The file-wide opt-in is needed
 * because getKoinScope is Koin internal API.
 */
@file:OptIn(KoinInternalApi::class)

package app.connectivity

import android.net.ConnectivityManager
import app.action.NoArgAction
import app.capture.SyncScheduler
import com.elvovik.dimescollect.MainActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

internal class ServiceLookup(
    private val activity: MainActivity,
    private val kind: Int
) : NoArgAction {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.getKoinScope().get<SyncScheduler>()
        else -> activity.getSystemService(ConnectivityManager::class.java)
    }
}
