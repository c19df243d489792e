package app.network.status

/** Whether the device has a usable network: [Connected] or [Offline]. */
sealed interface ConnectionStatus

/** The default network has a Wi-Fi, cellular, ethernet or VPN transport. */
data object Connected : ConnectionStatus

/** No default network, or one whose transport is none of those. */
data object Offline : ConnectionStatus
