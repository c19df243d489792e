/*
 * Takes one location fix and packs it into a LocationCapture. captureLocation picks a provider and
 * waits up to 30 seconds for a fix through suspendCancellableLocationListener. It then optionally
 * adds an address from lookupAddress, run on the IO dispatcher. LocationCaptureJob only forwards
 * its stored settings into that path. A separate helper saves a form response as a draft, raising
 * and clearing the view model's saving flag around the send call.
 */
package app.capture

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import app.formresponse.FormFillUiState
import app.formresponse.FormResponseViewModel
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.LocationCapture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * One location fix for a location question, taken with [locationService]'s context: "low" [accuracy]
 * asks the network provider; [includeAddress] adds the Geocoder's address.
 */
class LocationCaptureJob(
    private val locationService: ClockState,
    private val accuracy: String?,
    private val includeAddress: Boolean,
) {
    suspend operator fun invoke(): LocationCapture = captureLocation(locationService.context, accuracy, includeAddress)
}

/** The provider's current fix, or null when it has none. */
@SuppressLint("MissingPermission")
private suspend fun suspendCancellableLocationListener(
    context: Context,
    manager: LocationManager,
    provider: String,
): Location? = suspendCancellableCoroutine { continuation ->
    if (Build.VERSION.SDK_INT >= 30) {
        // On API 30 and up a fresh fix is requested, and the callback can deliver null when the
        // provider finds none, which resumes with null.
        manager.getCurrentLocation(provider, null, context.mainExecutor) { continuation.resume(it) }
    } else {
        // Below API 30 a cached fix is used first, so no listener is registered when one exists.
        val lastKnownLocation = manager.getLastKnownLocation(provider)
        if (lastKnownLocation != null) {
            continuation.resume(lastKnownLocation)
        } else {
            val listener = LocationListener { continuation.resume(it) }
            manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
            // Unregisters the single-update listener when the 30-second timeout in captureLocation
            // cancels this wait.
            continuation.invokeOnCancellation { manager.removeUpdates(listener) }
        }
    }
}

private suspend fun captureLocation(
    context: android.content.Context,
    accuracy: String?,
    addressLookup: Boolean,
): LocationCapture {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // "low" accuracy always uses the network provider; otherwise GPS is used when enabled,
    // else passive.
    val provider = if (accuracy == "low") {
        LocationManager.NETWORK_PROVIDER
    } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        LocationManager.GPS_PROVIDER
    } else {
        LocationManager.PASSIVE_PROVIDER
    }
    // A null fix from the provider and a timeout both end as null here, so both throw the same
    // exception.
    val location = withTimeoutOrNull(30_000L) {
        suspendCancellableLocationListener(context, manager, provider)
    } ?: throw IllegalStateException("Timed out waiting for GPS location")

    val address = if (addressLookup) {
        // Any failure in the address lookup is swallowed and leaves address null, so the fix
        // itself is still returned.
        runCatching {
            withContext(Dispatchers.IO) { lookupAddress(context, location.latitude, location.longitude) }
        }.getOrNull()
    } else {
        null
    }
    // A NaN altitude or accuracy becomes null rather than a stored number, and accuracy is widened
    // from Float to Double.
    return LocationCapture(
        latitude = location.latitude,
        longitude = location.longitude,
        altitude = location.altitude.takeUnless { it.isNaN() },
        accuracy = location.accuracy.takeUnless { it.isNaN() }?.toDouble(),
        timestamp = location.time,
        address = address,
    )
}

private suspend fun saveDraft(
    viewModel: FormResponseViewModel,
    form: Form,
    state: FormFillUiState,
    silent: Boolean,
) {
    // The saving flag is raised and old messages are cleared before the send, so no stale message
    // shows while the save runs.
    viewModel.mutableState.update { it.copy(isSaving = true, successMessage = null, errorMessage = null) }
    runCatching {
        viewModel.sendResponse(form, state, ResponseStatus.DRAFT)
    }.onSuccess { response ->
        viewModel.mutableState.update {
            // On success the returned response replaces the stored one and the unsaved-changes
            // flag is cleared; a silent save sets no message.
            it.copy(
                response = response,
                isSaving = false,
                successMessage = if (silent) null else "Draft saved",
                hasUnsavedChanges = false,
            )
        }
    }.onFailure { throwable ->
        viewModel.mutableState.update {
            // On failure hasUnsavedChanges is left as it was; a non-silent save shows the
            // throwable's message, or the fixed text when that message is null.
            it.copy(
                isSaving = false,
                errorMessage = if (silent) null else throwable.message ?: "Failed to save draft",
            )
        }
    }
}
