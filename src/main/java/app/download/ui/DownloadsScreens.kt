/*
 * Shows the device's downloaded forms with search, sort, multi-select and delete confirmation,
 * using a FormsViewModel supplied by Koin. The view model's flows are collected as Compose state,
 * filtered and sorted in a remembered block, and rendered as rows in a LazyColumn. A tap either
 * toggles selection or, outside selection mode, opens a single-form delete dialog; the bottom
 * bar's Delete opens a batch dialog. Both dialogs open only after the view model counts the forms'
 * responses. pendingDelete drives the dialog, and confirming calls the view model's delete and
 * clears both the selection and pendingDelete.
 */
package app.download.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms.FormsViewModel
import app.forms.model.SortOrder
import com.elvovik.dimescollect.domain.model.DownloadedForm
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinViewModel

// ─────────────────────────────────────────────────────────────────────────────
// Screens
// ─────────────────────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadsScreen(
    onBack: () -> Unit,
    viewModel: FormsViewModel = koinViewModel(),
) {
    // Only isDeleting is read from uiState; it disables the batch Delete button and shows the
    // progress bar.
    val uiState by viewModel.uiState.collectAsState()
    val allForms by viewModel.downloadedForms.collectAsState()
    val scope = rememberCoroutineScope()
    // Filter, sort, selection and dialog state use remember rather than rememberSaveable, so they
    // reset when the screen leaves composition.
    var filter by remember { mutableStateOf("") }
    var sort by remember { mutableStateOf(SortOrder.NEWEST) }
    // Selection holds the form objects themselves, so membership checks rely on DownloadedForm
    // equality.
    var selected by remember { mutableStateOf(emptySet<DownloadedForm>()) }
    var showSortMenu by remember { mutableStateOf(false) }
    // A non-null value shows the confirmation dialog and records whether it targets one form or a
    // batch.
    var pendingDelete by remember { mutableStateOf<FormTarget?>(null) }

    // Recomputed only when the forms, filter text or sort order change.
    val filteredSortedForms = remember(allForms, filter, sort) {
        val filtered = if (filter.isNotBlank()) {
            // Matching is a case-insensitive substring test: the filter "Farm" becomes "farm" and
            // matches a title "Farmer survey" or a project named "Farm A". The "== true" checks
            // make a null description or project name count as no match, so the other fields still
            // decide.
            val lower = filter.lowercase()
            allForms.filter { form ->
                form.title.lowercase().contains(lower) ||
                (form.description?.lowercase()?.contains(lower) == true) ||
                (form.projectName?.lowercase()?.contains(lower) == true)
            }
        } else {
            // A filter of only spaces counts as blank and shows every form.
            allForms
        }
        when (sort) {
            // Kotlin's sorts are stable, so forms with equal timestamps keep their order from
            // allForms.
            SortOrder.NEWEST -> filtered.sortedByDescending {
                return@sortedByDescending it.downloadedAt
            }
            SortOrder.OLDEST -> filtered.sortedBy {
                return@sortedBy it.downloadedAt
            }
            // Plain String comparison is case-sensitive, so "Zoo" sorts before "apple".
            SortOrder.TITLE -> filtered.sortedBy {
                return@sortedBy it.title
            }
            SortOrder.STATUS -> filtered.sortedBy {
                return@sortedBy it.title
            }
        }
    }

    // Selection mode is derived, so removing the last selected form leaves it automatically.
    val isSelectionMode = selected.isNotEmpty()

    // Remembering the function reference keeps the same instance across recompositions.
    val formatDate = remember { ::formatDownloadDate }

    Scaffold(
        // Top bar
        topBar = {
            TopAppBar(
                title = { Text("Downloads") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        // Selection actions
        bottomBar = {
            if (selected.isNotEmpty()) {
                BottomAppBar {
                    Text(
                        "${selected.size} selected",
                        modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    )
                    // Replaces the selection with the currently visible list. Forms hidden by the
                    // filter are not added, and any hidden ones already selected are dropped.
                    TextButton(onClick = { selected = filteredSortedForms.toSet() }) {
                        Text("Select all")
                    }
                    TextButton(
                        enabled = !uiState.isDeleting,
                        onClick = {
                            scope.launch {
                                // The selection is copied before the suspending count, so the ids
                                // and the response count describe the same forms even if the
                                // selection changes meanwhile.
                                val forms = selected.toList()
                                // countResponses suspends, so the dialog appears only after it
                                // returns.
                                pendingDelete = Batch(forms.map { it.formId }, viewModel.countResponses(forms))
                            }
                        },
                    ) {
                        Text("Delete")
                    }
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Toolbar (search and sort)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = filter,
                    onValueChange = { filter = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Search forms") },
                    singleLine = true,
                )
                Box {
                    TextButton(onClick = { showSortMenu = true }) {
                        Text(sort.name)
                    }
                    DropdownMenu(expanded = showSortMenu, onDismissRequest = { showSortMenu = false }) {
                        SortOrder.entries.forEach { order ->
                            DropdownMenuItem(
                                text = { Text(order.name) },
                                onClick = {
                                    sort = order
                                    showSortMenu = false
                                },
                            )
                        }
                    }
                }
            }

            if (uiState.isDeleting) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }

            // List
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are keyed by position because no key is given.
                items(filteredSortedForms) { form ->
                    InformDownloadedFormItem(
                        form = form,
                        downloadedDate = formatDate(form.downloadedAt),
                        isSelected = selected.contains(form),
                        isSelectionMode = isSelectionMode,
                        onClick = {
                            if (isSelectionMode) {
                                // Toggles membership; deselecting the last form exits selection
                                // mode.
                                selected = if (selected.contains(form)) selected - form else selected + form
                            } else {
                                scope.launch {
                                    // Outside selection mode, a tap asks to delete that single
                                    // form, with its response count.
                                    pendingDelete = Single(form, viewModel.countResponses(listOf(form)))
                                }
                            }
                        },
                        onLongClick = { selected = selected + form },
                    )
                }
            }
        }
    }

    // Delete confirmation dialog
    val request = pendingDelete
    if (request != null) {
        // A single delete is titled with the form's title; a batch of three is titled "Delete 3
        // forms?".
        val (title, message) = when (request) {
            is Single -> Pair(request.form.title, deleteMessage(request.responseCount, 1))
            else -> (request as Batch).let { batch ->
                Pair("Delete ${batch.formIds.size} forms?", deleteMessage(batch.responseCount, batch.formIds.size))
            }
        }
        // Confirm starts the deletion and closes the dialog at once without waiting for it;
        // progress then shows through uiState.isDeleting.
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        when (request) {
                            is Single -> viewModel.deleteForm(request.form.formId)
                            is Batch -> viewModel.deleteForms(request.formIds.map { it as String })
                        }
                        selected = emptySet()
                        pendingDelete = null
                    },
                ) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    // Cancel only closes the dialog and keeps the selection.
                    Text("Cancel")
                }
            },
            title = { Text(title) },
            text = { Text(message) },
        )
    }
}

/**
 * With responses, deleteMessage(5, 2) names both counts: "2 form(s) and 5 associated response(s)".
 * With zero responses the text ignores formCount and reads in the singular even for a batch.
 */
fun deleteMessage(responseCount: Int, formCount: Int): String {
    return if (responseCount > 0) {
        "This will delete $formCount form(s) and $responseCount associated response(s). This cannot be undone."
    } else {
        "This will delete the downloaded form from your device. This cannot be undone."
    }
}

/**
 * Formats a Unix timestamp (milliseconds) as "today", "yesterday", "N days ago"
 * within the last week, and as MM/dd/yyyy in the system time zone otherwise.
 */
private fun formatDownloadDate(millis: Long): String {
    // Days are counted from elapsed time, not calendar days. inWholeDays truncates, so 23 hours
    // ago is "today" and 47 hours ago is "yesterday".
    val now = Clock.System.now()
    val then = Instant.fromEpochMilliseconds(millis)
    val duration = now.minus(then)
    val days = duration.inWholeDays

    return when {
        // A timestamp in the future gives a negative day count and also shows "today".
        days <= 0 -> "today"
        days == 1L   -> "yesterday"
        // Covers 2 through 6 whole days.
        days < 7L  -> "$days days ago"
        else -> {
            // From 7 days on, the instant is converted to a local date in the system zone. Month
            // and day are padded to two digits, so month 3, day 5 gives "03/05/" followed by the
            // unpadded year.
            val localThen = then.toLocalDateTime(TimeZone.currentSystemDefault())
            "${localThen.monthNumber.toString().padStart(2, '0')}/" +
            "${localThen.dayOfMonth.toString().padStart(2, '0')}/" +
            "${localThen.year}"
        }
    }
}

/**
 * Draws one form row; the caller decides what tap and long press mean.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InformDownloadedFormItem(
    form: DownloadedForm,
    downloadedDate: String,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = onClick,
                // While selecting, a long press acts like a tap
                onLongClick = { if (isSelectionMode) onClick() else onLongClick() },
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(form.title, style = MaterialTheme.typography.titleMedium)
            // The project line appears only when the form has a project name.
            form.projectName?.let { projectName ->
                Text(
                    projectName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Puts the formatted date and the form's version on one line, separated by a middle
            // dot.
            Text(
                "Downloaded $downloadedDate \u00b7 v${form.version}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Selection is shown only as this text label on the right of the row.
        if (isSelected) {
            Text(
                "Selected",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
