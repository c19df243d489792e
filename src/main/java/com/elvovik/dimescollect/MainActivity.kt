package com.elvovik.dimescollect

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.capture.SyncScheduler
import app.connectivity.ServiceLookup
import app.ui.AppTheme
import com.arkivanov.decompose.defaultComponentContext
import com.elvovik.dimescollect.navigation.Content
import com.elvovik.dimescollect.navigation.RootComponent

/**
 * The app's one activity: the root navigation stack in the app theme, and a sync when the network
 * comes back.
 */
class MainActivity : ComponentActivity() {
    private val syncScheduler by lazy { ServiceLookup(this, 0).invoke() as SyncScheduler }
    private val connectivityManager by lazy { ServiceLookup(this, 1).invoke() as ConnectivityManager }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            syncScheduler.enqueueSyncIfEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = RootComponent(defaultComponentContext())
        setContent {
            AppTheme {
                Content(root)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDestroy() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }
}
