/*
 * Turns the platform's default-network callbacks into a Compose State that reads Connected or
 * Offline. The monitor composable seeds the state with a one-off check of the active network. It
 * then follows a callback flow that registers when collection starts and unregisters when it
 * stops.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.network.status.Connected
import app.network.status.ConnectionStatus
import app.network.status.Offline
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The device's connection [status], kept current by the default network callback. */
class ConnectivityMonitor(val status: State<ConnectionStatus>)

/** Watches the default network while the caller is composed; [configure] runs once on the new monitor. */
@Composable
fun rememberConnectivityMonitor(configure: ConnectivityMonitor.() -> Unit): ConnectivityMonitor {
    val manager = LocalContext.current.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Remembered per manager, so recomposition does not register a second callback.
     */
    val updates = remember(manager) { manager.statusUpdates() }
    /**
     * The initial value is read from the current network rather than assumed.
     */
    val status = updates.collectAsState(remember(manager) { manager.currentStatus() })
    return remember(status) { ConnectivityMonitor(status).apply(configure) }
}

/**
 * No active network, no capabilities for it, or no known transport all give Offline.
 */
private fun ConnectivityManager.currentStatus(): ConnectionStatus =
    activeNetwork?.let { network -> getNetworkCapabilities(network)?.let(::statusOf) } ?: Offline

// A capability set with none of the known transports counts as offline.
private fun statusOf(capabilities: NetworkCapabilities): ConnectionStatus? =
    listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_VPN)
        .firstOrNull(capabilities::hasTransport)?.let { Connected }

private fun ConnectivityManager.statusUpdates(): Flow<ConnectionStatus> = callbackFlow {
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Each capability change is mapped again; trySend does not suspend inside the
            // callback.
            trySend(statusOf(capabilities) ?: Offline)
        }

        override fun onLost(network: Network) {
            trySend(Offline)
        }
    }
    registerDefaultNetworkCallback(callback)
    // The current status is sent right after registering, so collectors start with a value.
    trySend(currentStatus())
    // Leaving composition cancels collection, which unregisters the callback.
    awaitClose { unregisterNetworkCallback(callback) }
}
