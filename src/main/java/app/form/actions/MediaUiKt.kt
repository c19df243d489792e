/*
 * Compose UI for media-upload questions. MediaQuestionField keeps the attachment list, the busy
 * flag and the error text as remembered states, and runs MediaLoadingTask with the shared json
 * whenever the response id, question key or value changes. Inside the question frame it renders
 * MediaUploadContent, which draws one MediaItemCard per attachment. Removing a card deletes the
 * stored media, and the add button starts AddMediaAction. Both paths rewrite the same attachment
 * state and report the list through onChange as JSON encoded by the shared json instance.
 */
package app.form.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.capture.FilePicker
import app.sync.FormRepository
import app.ui.AppButton
import app.ui.style.ButtonVariant
import coil3.compose.AsyncImage
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.MediaFileMetadata
import com.elvovik.dimescollect.domain.model.QuestionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

/**
 * This instance is shared with AddMediaAction. ignoreUnknownKeys lets decoding skip fields that
 * MediaFileMetadata lacks, and encodeDefaults writes properties that hold default values too.
 */
val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/**
 * Draws a cropped preview only when type is exactly "image", then the name, a size line when size
 * is non-null, and a remove button only when removable.
 */
@Composable
fun MediaItemCard(
    metadata: MediaFileMetadata,
    removable: Boolean,
    onRemove: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (metadata.type == "image") {
            AsyncImage(
                model = metadata.uri,
                contentDescription = metadata.name,
                modifier = Modifier.fillMaxWidth().size(160.dp),
                contentScale = ContentScale.Crop,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = metadata.name, style = MaterialTheme.typography.bodyMedium)
                metadata.size?.let {
                    Text(
                        text = "${it / 1024} KB",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            if (removable) {
                AppButton("Remove", onRemove, variant = ButtonVariant.Destructive)
            }
        }
    }
}

/**
 * The picker and repository default to Koin injection, so callers pass them only to override the
 * injected instances.
 */
@Composable
fun MediaQuestionField(
    question: FormQuestion,
    value: Any?,
    onChange: (String?) -> Unit,
    label: String?,
    questionId: String?,
    questionKey: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    mediaPicker: FilePicker = koinInject(),
    mediaRepository: FormRepository = koinInject(),
) {
    val scope = rememberCoroutineScope()

    // The list is keyed on questionKey and questionId, so a change to either starts a fresh empty
    // list; the busy and error states are not keyed and survive such changes.
    val attachments = remember(questionKey, questionId) { mutableStateOf<List<MediaFileMetadata>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }

    // A question without maxFiles is limited to a single attachment.
    val maxAllowed = question.maxFiles ?: 1

    // A change to any key cancels the running task and starts a new one with the current value.
    LaunchedEffect(questionId, questionKey, value) {
        MediaLoadingTask(questionId, mediaRepository, questionKey, onChange, value, attachments).run(json)
    }

    // A non-null label takes precedence, so the error text is passed to the frame only when label
    // is null.
    renderQuestionFrame(question, label ?: errorMessage.value, modifier) {
        MediaUploadContent(
            enabled,
            maxAllowed,
            question,
            questionId,
            scope,
            mediaPicker,
            mediaRepository,
            questionKey,
            attachments,
            onChange,
            isLoading,
            errorMessage
        )
    }
}

/**
 * One card per attached file, then the add button while the question is editable and holds fewer
 * than [maxCount] files. Files are attached to the saved response [questionId] under [questionKey].
 */
@Composable
fun MediaUploadContent(
    enabled: Boolean,
    maxCount: Int,
    question: FormQuestion,
    questionId: String?,
    scope: CoroutineScope,
    mediaPicker: FilePicker,
    mediaRepository: FormRepository,
    questionKey: String,
    mediaFiles: MutableState<List<MediaFileMetadata>>,
    onChange: (String?) -> Unit,
    pickerBusy: MutableState<Boolean>,
    launchingState: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Cards are removable only while the question is enabled.
        mediaFiles.value.forEach { file ->
            MediaItemCard(file, enabled) {
                scope.launch {
                    // The media is deleted first. If deleteMedia throws, the list keeps the entry.
                    mediaRepository.deleteMedia(file.id)
                    mediaFiles.value = mediaFiles.value.filter { it.id != file.id }
                    // An empty list sends null rather than an encoded empty array.
                    onChange(mediaFiles.value.takeIf { it.isNotEmpty() }?.let {
                        json.encodeToString(ListSerializer(MediaFileMetadata.serializer()), it)
                    })
                }
            }
        }
        // The add button disappears once the count reaches maxCount; with the default of 1, it is
        // gone after one file is attached.
        if (enabled && mediaFiles.value.size < maxCount) {
            // While pickerBusy is set, the label reads "Selecting..." and the button is disabled,
            // which keeps a second AddMediaAction from starting during a pick.
            val label = if (pickerBusy.value) "Selecting..." else when (question.type) {
                QuestionType.IMAGE_UPLOAD -> "Choose image"
                QuestionType.VIDEO_UPLOAD -> "Choose video"
                QuestionType.AUDIO_UPLOAD -> "Choose audio"
                else -> "Choose file"
            }
            AppButton(
                text = label,
                onClick = {
                    if (questionId == null) {
                        // Without a saved response id there is nothing to attach media to, so only
                        // an error message is set and the picker never opens.
                        launchingState.value = "Save draft first to attach media"
                    } else {
                        scope.launch {
                            // pickerBusy is passed as the action's loading state and
                            // launchingState as its error state, so the action drives this
                            // button's label and the frame's error text.
                            AddMediaAction(pickerBusy, launchingState, mediaPicker, question, mediaRepository, questionId, questionKey, onChange, mediaFiles)()
                        }
                    }
                },
                enabled = !pickerBusy.value,
                variant = ButtonVariant.Outline,
            )
        }
    }
}
