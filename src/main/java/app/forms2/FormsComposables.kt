package app.forms2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.data.FormSortOrder
import app.data.FormTypeFilter

import app.forms.FormComparator
import app.forms.FormsViewModel
import app.forms.FormWithProject

import app.ui.AppButton
import app.ui.SelectionBarLambda
import app.ui.style.BadgeVariant
import app.ui.style.ButtonSize
import app.download.ui.DualActionContent
import app.download.ui.FormListContent

import app.network.rememberConnectivityMonitor
import app.network.status.Connected

import org.koin.compose.viewmodel.koinViewModel

import java.util.Locale

object FormsComposables {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun FormListItem(formWithProject: FormWithProject, isDownloaded: Boolean, isSelected: Boolean, enabled: Boolean, onAction: () -> Unit, onDownloadAction: () -> Unit) {
        val form = formWithProject.form
        // Downloaded rows ignore taps and long presses. Otherwise a tap runs onAction when
        // enabled, else onDownloadAction, and a long press always runs onAction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(enabled = !isDownloaded, onLongClick = onAction) { if (enabled) onAction.invoke() else onDownloadAction.invoke() }
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = form.title, style = MaterialTheme.typography.titleMedium)
                Text(text = formWithProject.projectName, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                form.description?.let {
                    Text(text = it, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, style = MaterialTheme.typography.bodySmall)
                }
                Text(text = "v${form.version}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            // Downloaded takes priority over Selected; only rows that are neither show the Get
            // button.
            if (isDownloaded) DualActionContent("Downloaded", variant = BadgeVariant.Secondary)
            else if (isSelected) DualActionContent("Selected", variant = BadgeVariant.Default)
            else AppButton("Get", onDownloadAction, size = ButtonSize.Small)
        }
    }

    @Composable
    fun FormsScreen(onBack: () -> Unit, viewModel: FormsViewModel = koinViewModel()) {
        val uiState by viewModel.uiState.collectAsState()
        val downloadedForms by viewModel.downloadedForms.collectAsState()
        val isOnline = rememberConnectivityMonitor { }.status.value is Connected
        val searchQuery = remember { mutableStateOf("") }
        val selectedFilter = remember { mutableStateOf(FormTypeFilter.ALL) }
        val currentSort = remember { mutableStateOf(FormSortOrder.NEWEST) }
        val selectedFormIds = remember { mutableStateOf<Set<String>>(emptySet()) }
        val isSelectionSheetOpen = remember { mutableStateOf(false) }
        val isSortMenuExpanded = remember { mutableStateOf(false) }
        // Rebuilt only when downloadedForms changes; the set keeps the per-row membership checks
        // cheap.
        val downloadedFormIdSet = remember(downloadedForms) { downloadedForms.map { it.formId }.toSet() }
        // Flattens every project's forms, pairing each with its project name; recomputed only when
        // accessibleForms changes.
        val allForms = remember(uiState.accessibleForms) { uiState.accessibleForms.values.flatMap { pf -> pf.forms.map { FormWithProject(it, pf.project.name) } } }
        // Every value read inside is a key, so any change to filter, query, sort or downloads
        // recomputes the list.
        val sortedForms = remember(allForms, downloadedFormIdSet, searchQuery.value, selectedFilter.value, currentSort.value) {
            val filteredForms: List<FormWithProject> = when (selectedFilter.value) {
                FormTypeFilter.ALL -> allForms
                FormTypeFilter.DOWNLOADED -> allForms.filter { downloadedFormIdSet.contains(it.form.id) }
                FormTypeFilter.NOT_DOWNLOADED -> allForms.filter { !downloadedFormIdSet.contains(it.form.id) }
            }.let { list ->
                if (searchQuery.value.isBlank()) list else {
                    // Lowercasing with Locale.ROOT keeps matching the same on every device locale.
                    val query = searchQuery.value.lowercase(Locale.ROOT)
                    list.filter {
                        it.form.title.lowercase(Locale.ROOT).contains(query) ||
                                it.form.description?.lowercase(Locale.ROOT)?.contains(query) == true ||
                                it.projectName.lowercase(Locale.ROOT).contains(query)
                    }
                }
            }
            when (currentSort.value) {
                FormSortOrder.NEWEST -> filteredForms.sortedWith(FormComparator(6))
                FormSortOrder.OLDEST -> filteredForms.sortedWith(FormComparator(4))
                FormSortOrder.NAME_ASC -> filteredForms.sortedWith(FormComparator(5))
                FormSortOrder.NAME_DESC -> filteredForms.sortedWith(FormComparator(7))
            }
        }
        val hasSelection = selectedFormIds.value.isNotEmpty()
        // Restarts only when isOnline changes, so the view model hears the first value and then
        // each transition once.
        LaunchedEffect(isOnline) { viewModel.onConnectivityChanged(isOnline) }
        Scaffold(
            topBar = { FormListContent(onBack) },
            bottomBar = { SelectionBarLambda(sortedForms, isOnline, downloadedFormIdSet, allForms, viewModel, selectedFormIds) },
            content = { FormsScreenContent(isOnline, allForms, viewModel, searchQuery, selectedFilter, isSelectionSheetOpen, isSortMenuExpanded, currentSort, uiState, sortedForms, downloadedFormIdSet, hasSelection, selectedFormIds) }
        )
    }
}
