/*
 * Turns a latitude and longitude into the first address line the platform Geocoder finds, or null
 * when there is none. On API 33 and up, the callback form is bridged into a suspending call, and
 * an error also yields null. Below that, the blocking overload is called directly.
 */
package app.capture

import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

@Suppress("DEPRECATION")
suspend fun lookupAddress(context: android.content.Context, latitude: Double, longitude: Double): String? {
    val geocoder = Geocoder(context, Locale.getDefault())
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        suspendCancellableCoroutine { continuation ->
            geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(results: MutableList<Address>) {
                    // Only the first result's first address line is kept, so an empty result list
                    // gives null.
                    continuation.resume(results.firstOrNull()?.getAddressLine(0))
                }

                override fun onError(errorMessage: String?) {
                    continuation.resume(null)
                }
            })
            continuation.invokeOnCancellation { }
        }
    } else {
        geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
    }
}
