/*
 * Hosts the app's screen tree. onCreate hands this activity and two result launchers to
 * ActivityBridge, builds the root navigation component, and sets Compose content themed from the
 * dark-theme setting. It then registers a default-network callback that asks for a sync each time
 * a network becomes available, and onDestroy unregisters that callback.
 */
package com.elvovik.dimescollect

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.capture.SyncScheduler
import app.connectivity.ServiceLookup
import app.platform.ActivityBridge
import app.settings.darkThemeSetting
import app.ui.AppTheme
import com.russhwolf.settings.ObservableSettings
import org.koin.compose.KoinContext
import org.koin.compose.koinInject
import com.arkivanov.decompose.defaultComponentContext
import com.elvovik.dimescollect.navigation.Content
import com.elvovik.dimescollect.navigation.RootComponent

/**
 * The app's one activity: the root navigation stack in the app theme, and a sync when the network
 * comes back.
 */
class MainActivity : ComponentActivity() {
    /**
     * Both services come from ServiceLookup and are cast, so a lookup that returns another type
     * throws at first use. Because they are lazy, the connectivity manager is fetched during
     * onCreate, while the scheduler is fetched only when the first network callback arrives.
     */
    private val syncScheduler by lazy { ServiceLookup(this, 0).invoke() as SyncScheduler }
    private val connectivityManager by lazy { ServiceLookup(this, 1).invoke() as ConnectivityManager }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            syncScheduler.enqueueSyncIfEnabled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file chooser and permission requests of the form screen go through these.
        ActivityBridge.activity = this
        // The launchers are registered in onCreate, before the activity starts, as activity result
        // registration requires. Their results go to whatever callbacks ActivityBridge holds when
        // they arrive.
        ActivityBridge.pickContentLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { ActivityBridge.pickContentCallback(it) }
        ActivityBridge.permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ActivityBridge.permissionCallback(it) }
        val root = RootComponent(defaultComponentContext())
        setContent {
            KoinContext {
                AppTheme(darkTheme = darkThemeSetting(koinInject<ObservableSettings>())) {
                    Content(root)
                }
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDestroy() {
        // This undoes the registration made in onCreate, so the callback stops once this activity
        // is gone.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }
}
