/*
 * Renders a form-filling screen. formScreen collects the view model's state, asks the view model
 * to load the form when formId or responseId changes, and passes it the current permission result.
 * It shows success or error messages in a snackbar. A load error replaces the whole screen with a
 * dialog; otherwise a Scaffold holds the top bar, bottom bar and content. navigationBar lays out
 * the step buttons. formSection draws one section's questions once per instance, and addresses
 * values, answers and errors through indexedKey so that each repeated instance keeps its own
 * entries.
 */
package app.form2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datetime.excludeConditionalQuestions
import app.datetime.indexedKey
import app.datetime.isRepeatable
import app.permissions.rememberAccessPermission
import app.permissions.state.AccessStatus
import app.form.actions.renderQuestionByType as QuestionField
import app.ui.AppButton
import app.ui.style.ButtonVariant
import app.formresponse.FormResponseViewModel
import com.elvovik.dimescollect.domain.model.FormSection
import org.koin.compose.viewmodel.koinViewModel

/**
 * Each shown button has weight 1f, so the buttons split the row evenly: Previous plus the two save
 * buttons gives three equal thirds. When showSave is true, Save draft and Ready to send take the
 * place of Next. All buttons are disabled while loading.
 */
@Composable
fun navigationBar(
    showSave: Boolean,
    loading: Boolean,
    showPrevious: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSave: () -> Unit,
    onSend: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.navigationBars).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (showPrevious) {
                AppButton(
                    text = "Previous",
                    onClick = onBack,
                    modifier = Modifier.weight(1f),
                    enabled = !loading,
                    variant = ButtonVariant.Outline
                )
            }
            if (showSave) {
                AppButton(
                    text = if (loading) "Saving..." else "Save draft",
                    onClick = onSave,
                    modifier = Modifier.weight(1f),
                    enabled = !loading,
                    variant = ButtonVariant.Outline
                )
                AppButton(
                    text = if (loading) "Saving..." else "Ready to send",
                    onClick = onSend,
                    modifier = Modifier.weight(1f),
                    enabled = !loading
                )
            } else {
                AppButton(text = "Next", onClick = onNext, modifier = Modifier.weight(1f), enabled = !loading)
            }
        }
    }
}

@Composable
fun formScreen(
    formId: String,
    responseId: String?,
    readOnly: Boolean,
    onCancel: () -> Unit,
    viewModel: FormResponseViewModel = koinViewModel()
) {
    val state = viewModel.state.collectAsState()
    // The permission callback is empty. The granted flag is recomputed from the status on each
    // recomposition, and a change restarts the effect below.
    val permissionGranted = rememberAccessPermission { }.status.value is AccessStatus.Granted
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on both ids, so load runs on first composition and again whenever either id changes.
    // It is not re-run on other recompositions.
    LaunchedEffect(formId, responseId) {
        viewModel.load(formId, responseId)
    }

    // Runs once at first composition, so the view model also receives the initial permission
    // value, and again each time the flag flips. There is nothing to release, so onDispose is
    // empty.
    DisposableEffect(permissionGranted) {
        viewModel.onPermissionResult(permissionGranted)
        onDispose { }
    }

    // A message wins over an error. resetState runs only after the snackbar closes, because
    // showSnackbar suspends until then.
    LaunchedEffect(state.value.successMessage, state.value.errorMessage) {
        (state.value.successMessage ?: state.value.errorMessage)?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.resetState()
        }
    }

    // A blocking error replaces the whole form. Both dismissing the dialog and pressing OK leave
    // through onCancel.
    if (state.value.loadError != null) {
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = { TextButton(onClick = onCancel) { Text("OK") } },
            icon = { Icon(Icons.Default.Warning, contentDescription = null) },
            title = { Text(state.value.loadError.orEmpty()) }
        )
        // Returning here skips the Scaffold, so the top bar, bottom bar and content are never
        // composed while loadError is non-null.
        return
    }

    // The State holder is passed rather than its value, so each child reads the current state
    // itself.
    Scaffold(
        topBar = { FormTopBar(viewModel, state, onCancel) },
        bottomBar = { FormBottomBar(readOnly, viewModel, onCancel, state) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        FormContent(viewModel, state, permissionGranted, responseId, readOnly, padding)
    }
}

/**
 * Every instance renders the same filtered question list. A field's own value and error are looked
 * up by the full indexed key. Nested answers and errors are handed over with the instance suffix
 * removed and are re-indexed when they change, so the parent only ever sees indexed keys.
 */
@Composable
fun formSection(
    section: FormSection,
    instanceCount: Int,
    values: Map<String, Any?>,
    answers: Map<String, Any?>,
    errors: Map<String, String>,
    readOnly: Boolean,
    formId: String?,
    onValueChange: (String, Any?) -> Unit,
    onAnswerChange: (String, Any?) -> Unit,
    onAddInstance: () -> Unit,
    onRemoveInstance: (Int) -> Unit
) {
    val repeated = isRepeatable(section)
    // Only questions that pass excludeConditionalQuestions are looped over below.
    val questions = excludeConditionalQuestions(section.questions)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = section.title, style = MaterialTheme.typography.headlineSmall)
        section.description?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // With instanceCount 0, only the title, the description and, when allowed, the Add another
        // button appear.
        repeat(instanceCount) { index ->
            if (repeated && instanceCount > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Instance ${index + 1}", style = MaterialTheme.typography.titleSmall)
                    if (index > 0 && !readOnly) {
                        IconButton(onClick = { onRemoveInstance(index) }) {
                            Icon(Icons.Default.Delete, contentDescription = "Remove")
                        }
                    }
                }
            }

            // For repeated sections keep only this instance's entries, keyed without the instance suffix
            val instanceAnswers = if (!repeated) {
                answers
            } else {
                // With index 2, the entry "q1__i2" becomes "q1" and "q1__i0" is dropped. The
                // nested field then sees plain question ids.
                answers.filterKeys { it.endsWith("__i$index") }.mapKeys { it.key.substringBeforeLast("__i") }
            }
            val instanceErrors = if (repeated) {
                errors.filterKeys { it.endsWith("__i$index") }.mapKeys { it.key.substringBeforeLast("__i") }
            } else {
                errors
            }

            for (question in questions) {
                // The same key is used to read the value and error and to report value changes, so
                // a field reads back what it wrote.
                val key = indexedKey(question.id, index, repeated)
                QuestionField(
                    question,
                    values[key],
                    { onValueChange(key, it) },
                    errors[key],
                    !readOnly,
                    instanceAnswers,
                    { id, value -> onAnswerChange(indexedKey(id, index, repeated), value) },
                    instanceErrors,
                    formId,
                    key
                )
            }
        }
        // Adding instances is offered only for repeatable sections in editable mode.
        if (repeated && !readOnly) {
            AppButton(text = "Add another", onClick = onAddInstance, variant = ButtonVariant.Outline)
        }
    }
}
