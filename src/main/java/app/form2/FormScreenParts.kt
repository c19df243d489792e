package app.form2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datetime.repeatCount
import app.formresponse.FormFillUiState
import app.formresponse.FormResponseViewModel
import app.ui.AppTheme
import kotlinx.coroutines.flow.update

/** The form's title ("Fill form" while there is none) and, once loaded, "Section X of N". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormTopBar(viewModel: FormResponseViewModel, state: State<FormFillUiState>, onCancel: () -> Unit) {
    TopAppBar(
        title = {
            Column {
                Text(state.value.form?.title ?: "Fill form", style = AppTheme.typography.titleStyle, maxLines = 1)
                val form = state.value.form
                if (!state.value.isLoading && form != null) {
                    Text(
                        "Section ${state.value.currentSectionIndex + 1} of ${form.sections.size}",
                        color = AppTheme.colors.secondaryTextColor,
                        style = AppTheme.typography.captionStyle
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onCancel) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        }
    )
}

/**
 * Previous / Next, and on the last section Save draft / Ready to send. Next checks the section and
 * saves; Ready to send checks the whole form, stores it as ready and leaves through [onCancel].
 * Read-only, the sections are only paged, and Next on the last one leaves.
 */
@Composable
fun FormBottomBar(readOnly: Boolean, viewModel: FormResponseViewModel, onCancel: () -> Unit, state: State<FormFillUiState>) {
    val current = state.value
    val form = current.form ?: return
    val index = current.currentSectionIndex
    val last = index >= form.sections.lastIndex
    navigationBar(
        showSave = last && !readOnly,
        loading = current.isSaving,
        showPrevious = index > 0,
        onBack = { viewModel.mutableState.update { it.copy(currentSectionIndex = it.currentSectionIndex - 1, errors = emptyMap()) } },
        onNext = {
            when {
                !readOnly -> viewModel.nextSection()
                last -> onCancel()
                else -> viewModel.mutableState.update { it.copy(currentSectionIndex = it.currentSectionIndex + 1) }
            }
        },
        onSave = viewModel::submitResponse,
        onSend = { viewModel.readyToSend(onCancel) }
    )
}

/**
 * The screen body: a spinner while loading; then the newer-version notice (its Update button only
 * when editable), the section progress and the current section with its instances.
 */
@Composable
fun FormContent(
    viewModel: FormResponseViewModel,
    state: State<FormFillUiState>,
    permissionGranted: Boolean,
    responseId: String?,
    readOnly: Boolean,
    padding: PaddingValues,
) {
    val current = state.value
    Column(Modifier.fillMaxSize().padding(padding)) {
        if (current.isLoading) {
            Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) { CircularProgressIndicator() }
            return@Column
        }
        val form = current.form ?: return@Column
        if (current.formVersionNeedsUpdate) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically
            ) {
                Text(
                    current.formVersionMessage ?: "A newer version of this form is available.",
                    Modifier.weight(1f),
                    color = AppTheme.colors.textColor,
                    style = MaterialTheme.typography.bodyLarge
                )
                if (!readOnly) {
                    TextButton(onClick = viewModel::applyFormVersionUpdate) { Text("Update") }
                }
            }
        }
        // With 4 sections and index 1 the bar is at (1 + 1) / 4.
        LinearProgressIndicator(
            progress = { if (form.sections.isEmpty()) 0f else (current.currentSectionIndex + 1f) / form.sections.size },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        )
        val section = form.sections.getOrNull(current.currentSectionIndex) ?: return@Column
        // Media are attached to the saved response: the one in the state, else the one opened.
        formSection(
            section,
            repeatCount(section, current.sectionInstanceCounts),
            current.answers,
            current.conditionalAnswers,
            current.errors,
            readOnly,
            current.response?.id ?: responseId,
            viewModel::updateAnswer,
            viewModel::updateConditionalAnswer,
            { viewModel.addSectionInstance(section) },
            { viewModel.removeSectionInstance(section, it) }
        )
    }
}
