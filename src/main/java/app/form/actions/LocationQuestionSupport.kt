package app.form.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.form.actions.AddMediaAction
import app.ui.action.ConditionalAction
import app.ui.action.NoArgAction
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.LocationCapture
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

internal val json = Json { ignoreUnknownKeys = true }

@Composable
fun LocationQuestion(
    question: FormQuestion,
    value: Any?,
    onChange: ConditionalAction,
    label: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    addMediaAction: AddMediaAction = koinInject(),
) {
    val uiScope = rememberCoroutineScope()
    val isCapturing = remember { mutableStateOf(false) }
    val captureError = remember { mutableStateOf<String?>(null) }
    val capture = remember(value) {
        when (value) {
            is String -> runCatching { json.decodeFromString(LocationCapture.serializer(), value) }.getOrNull()
            is Map<*, *> -> {
                // Latitude and longitude are required; the other fields are optional.
                val lat = (value["latitude"] as? Number)?.toDouble()
                val lon = (value["longitude"] as? Number)?.toDouble()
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
    RenderQuestionFrame(question, label ?: captureError.value, modifier) {
        val onClick: NoArgAction = LocationCaptureClickAction(
            scope = uiScope,
            isEnabled = enabled,
            isCapturing = isCapturing,
            captureError = captureError,
            addMediaAction = addMediaAction,
            question = question,
            onChange = onChange,
        )
        LocationCaptureContentBridge(
            state = capture?.toCapturedLocationState(),
            isEnabled = enabled,
            isCapturing = isCapturing.value,
            errorText = captureError.value,
            onClick = onClick,
        )()
    }
}
