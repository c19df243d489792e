/*
 * Runs one location capture for a question and reports it through the states the UI reads. It sets
 * loading and clears the error, asks for the fine and coarse location permissions, and runs
 * LocationCaptureJob on the IO dispatcher. It then passes the encoded capture to the callback. A
 * failure other than cancellation becomes the error text.
 */
package app.form.actions

import android.Manifest
import androidx.compose.runtime.MutableState
import app.capture.ClockState
import app.platform.ActivityBridge
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.LocationCapture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun captureLocationTask(
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    locationService: ClockState,
    question: FormQuestion,
    onCaptured: (Any?) -> Unit,
) {
    // Setting loading first switches the button to "Capturing..." and disables it before the
    // permission request.
    loadingState.value = true
    errorState.value = null
    try {
        val granted = ActivityBridge.requestPermissions(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ))
        // error() throws IllegalStateException, so a denial reaches the catch below and its
        // message becomes the error text.
        if (!granted) {
            error("Location permission denied")
        }
        // A missing includeAddress key or a non-boolean primitive gives false. A non-primitive
        // value makes jsonPrimitive throw, and that also ends as error text.
        val cfg = question.config
        val capture = withContext(Dispatchers.IO) {
            app.capture.LocationCaptureJob(
                locationService = locationService,
                accuracy = question.accuracy,
                includeAddress = cfg?.get("includeAddress")?.jsonPrimitive?.booleanOrNull ?: false
            ).invoke()
        }
        // The callback receives a String, which LocationQuestion decodes back through its String
        // branch.
        onCaptured(json.encodeToString(LocationCapture.serializer(), capture))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing as an error.
        throw e
    } catch (t: Throwable) {
        errorState.value = t.message ?: "Failed to capture location"
    }
    loadingState.value = false
}
