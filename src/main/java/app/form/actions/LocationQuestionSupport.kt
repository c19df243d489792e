/*
 * Renders a location question. LocationQuestion keeps the capture's progress and error in
 * remembered state and turns the current answer into a LocationCapture. It passes the display data
 * and a click action from LocationCaptureClickAction to LocationCaptureContentBridge inside the
 * question frame. A click runs captureLocationTask, which updates those states and reports the new
 * capture through onChange. The new value is then decoded again when it comes back as value.
 */
package app.form.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.ClockState
import app.ui.AppButton
import app.ui.AppTheme
import app.ui.style.ButtonVariant
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.LocationCapture
import org.koin.compose.koinInject

@Composable
fun LocationQuestion(
    question: FormQuestion,
    value: Any?,
    onChange: (Any?) -> Unit,
    label: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    locationService: ClockState = koinInject(),
) {
    // The scope belongs to the composition, so a running capture is cancelled when the question
    // leaves it.
    val uiScope = rememberCoroutineScope()
    val isCapturing = remember { mutableStateOf(false) }
    val captureError = remember { mutableStateOf<String?>(null) }
    // This is recomputed only when value changes. A String is decoded, and a malformed string
    // gives null. A Map is read field by field, and anything else, null included, shows no fix.
    val capture = remember(value) {
        when (value) {
            is String -> runCatching { json.decodeFromString(LocationCapture.serializer(), value) }.getOrNull()
            is Map<*, *> -> {
                // Latitude and longitude are required; the other fields are optional.
                val lat = (value["latitude"] as? Number)?.toDouble()
                val lon = (value["longitude"] as? Number)?.toDouble()
                // Any Number type is accepted. A missing timestamp is filled with the current time
                // when the map is read.
                if (lat == null || lon == null) null else LocationCapture(
                    latitude = lat,
                    longitude = lon,
                    altitude = (value["altitude"] as? Number)?.toDouble(),
                    accuracy = (value["accuracy"] as? Number)?.toDouble(),
                    timestamp = (value["timestamp"] as? Number)?.toLong() ?: System.currentTimeMillis(),
                    address = value["address"] as? String,
                )
            }
            else -> null
        }
    }
    // An explicit label wins, and the capture error is passed as the frame's text only when label
    // is null.
    renderQuestionFrame(question, label ?: captureError.value, modifier) {
        // A new click action is built each time this content recomposes.
        val onClick: () -> Unit = LocationCaptureClickAction(
            scope = uiScope,
            isEnabled = enabled,
            isCapturing = isCapturing,
            captureError = captureError,
            locationService = locationService,
            question = question,
            onChange = onChange,
        )
        // With no valid answer, state is null and only the button is shown.
        LocationCaptureContentBridge(
            state = capture?.toCapturedLocationState(),
            isEnabled = enabled,
            isCapturing = isCapturing.value,
            errorText = captureError.value,
            onClick = onClick,
        )
    }
}

/** A captured fix as the question shows it. */
data class CapturedLocationState(val coordinates: String, val accuracy: String?, val address: String?)

/**
 * For example, latitude 51.5, longitude -0.12 and accuracy 4.6 give "51.500000, -0.120000" and
 * "Accuracy: ±5 m". format uses the default locale, so the decimal separator can differ.
 */
fun LocationCapture.toCapturedLocationState() = CapturedLocationState(
    coordinates = "%.6f, %.6f".format(latitude, longitude),
    accuracy = accuracy?.let { "Accuracy: ±%.0f m".format(it) },
    address = address,
)

/** The captured fix (coordinates, accuracy, address) and the capture button; the frame shows [errorText]. */
@Composable
fun LocationCaptureContentBridge(
    state: CapturedLocationState?,
    isEnabled: Boolean,
    isCapturing: Boolean,
    errorText: String?,
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each line appears only when its value exists.
        state?.let {
            Text(it.coordinates, style = MaterialTheme.typography.bodyLarge)
            it.accuracy?.let { accuracy -> Text(accuracy, color = AppTheme.colors.secondaryTextColor, style = MaterialTheme.typography.bodySmall) }
            it.address?.let { address -> Text(address, style = MaterialTheme.typography.bodyMedium) }
        }
        // When disabled, the button is hidden and only the stored fix remains.
        if (isEnabled) {
            // The button is disabled while capturing, which keeps this question to one capture at
            // a time.
            AppButton(
                text = if (isCapturing) "Capturing..." else "Capture location",
                onClick = onClick,
                enabled = !isCapturing,
                variant = ButtonVariant.Outline,
            )
        }
    }
}
