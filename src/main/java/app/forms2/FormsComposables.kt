/*
 * Builds the screen for picking forms to download: a list of accessible forms from FormsViewModel
 * that is filtered, searched and sorted in place, with single and batch download. FormsScreen
 * collects the view model's state flows and keeps all UI state in remembered MutableStates. It
 * passes those states down, so the selection bar, the controls and the rows all read and write the
 * same values. A plain tap on a row downloads its form until something is selected; from then on,
 * taps and long presses both toggle selection, and the bottom bar downloads the chosen set.
 * Offline, only a hint to connect is shown, and each change of connectivity is reported to the
 * view model.
 */
package app.forms2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import app.data.FormSortOrder
import app.data.FormTypeFilter

import app.forms.FormBatchAction
import app.forms.FormComparator
import app.forms.FormManagementUiState
import app.forms.FormsViewModel
import app.forms.FormWithProject

import app.ui.AppBadge
import app.ui.AppButton
import app.ui.AppTheme
import app.ui.style.BadgeVariant
import app.ui.style.ButtonSize
import app.ui.style.ButtonVariant

import app.network.rememberConnectivityMonitor
import app.network.status.Connected

import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

import java.util.Locale

object FormsComposables {

    /**
     * Downloaded rows take no clicks at all, because combinedClickable is disabled for them. A
     * long press always toggles selection through onAction. A plain tap toggles selection only
     * when enabled is true, which the list sets when anything is selected; otherwise the tap
     * downloads the form.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun FormListItem(formWithProject: FormWithProject, isDownloaded: Boolean, isSelected: Boolean, enabled: Boolean, onAction: () -> Unit, onDownloadAction: () -> Unit) {
        val form = formWithProject.form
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
            // The right side shows one of three things, in this order of precedence: a Downloaded
            // badge, a Selected badge, or a Get button that downloads the form at once.
            if (isDownloaded) AppBadge("Downloaded", variant = BadgeVariant.Secondary)
            else if (isSelected) AppBadge("Selected", variant = BadgeVariant.Default)
            else AppButton("Get", onDownloadAction, size = ButtonSize.Small)
        }
    }

    /**
     * The search text, the filter (ALL at first), the sort (NEWEST at first), the selection and
     * both menu flags live here. They are handed down as MutableStates, so children change them by
     * writing .value and this function recomposes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FormsScreen(onBack: () -> Unit, viewModel: FormsViewModel = koinViewModel()) {
        val uiState by viewModel.uiState.collectAsState()
        val downloadedForms by viewModel.downloadedForms.collectAsState()
        // Online means the monitor's current status is a Connected; any other status shows the
        // offline hint.
        val isOnline = rememberConnectivityMonitor { }.status.value is Connected
        val searchQuery = remember { mutableStateOf("") }
        val selectedFilter = remember { mutableStateOf(FormTypeFilter.ALL) }
        val currentSort = remember { mutableStateOf(FormSortOrder.NEWEST) }
        val selectedFormIds = remember { mutableStateOf<Set<String>>(emptySet()) }
        // This is passed to FormsScreenContent as the filter menu's expanded flag.
        val isSelectionSheetOpen = remember { mutableStateOf(false) }
        val isSortMenuExpanded = remember { mutableStateOf(false) }
        // This set is rebuilt only when the downloaded list changes, so the filters and rows test
        // membership with set lookups.
        val downloadedFormIdSet = remember(downloadedForms) { downloadedForms.map { it.formId }.toSet() }
        // Flattens each project's forms into rows tagged with the project name. For example, two
        // projects with 3 and 2 forms give 5 rows, in the map's iteration order.
        val allForms = remember(uiState.accessibleForms) { uiState.accessibleForms.values.flatMap { pf -> pf.forms.map { FormWithProject(it, pf.project.name) } } }
        // Recomputed whenever any key changes. The steps run in order: filter first, then search,
        // then sort.
        val sortedForms = remember(allForms, downloadedFormIdSet, searchQuery.value, selectedFilter.value, currentSort.value) {
            val filteredForms: List<FormWithProject> = when (selectedFilter.value) {
                FormTypeFilter.ALL -> allForms
                FormTypeFilter.DOWNLOADED -> allForms.filter { downloadedFormIdSet.contains(it.form.id) }
                FormTypeFilter.NOT_DOWNLOADED -> allForms.filter { !downloadedFormIdSet.contains(it.form.id) }
            }.let { list ->
                if (searchQuery.value.isBlank()) list else {
                    val query = searchQuery.value.lowercase(Locale.ROOT)
                    list.filter {
                        it.form.title.lowercase(Locale.ROOT).contains(query) ||
                                it.form.description?.lowercase(Locale.ROOT)?.contains(query) == true ||
                                it.projectName.lowercase(Locale.ROOT).contains(query)
                    }
                }
            }
            // Each order maps to one fixed FormComparator, and sortedWith returns a new list.
            when (currentSort.value) {
                FormSortOrder.NEWEST -> filteredForms.sortedWith(FormComparator(6))
                FormSortOrder.OLDEST -> filteredForms.sortedWith(FormComparator(4))
                FormSortOrder.NAME_ASC -> filteredForms.sortedWith(FormComparator(5))
                FormSortOrder.NAME_DESC -> filteredForms.sortedWith(FormComparator(7))
            }
        }
        // Any selection switches plain row taps from download to toggle.
        val hasSelection = selectedFormIds.value.isNotEmpty()
        // Runs on first composition and again each time isOnline flips, telling the view model the
        // new state.
        LaunchedEffect(isOnline) { viewModel.onConnectivityChanged(isOnline) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Download forms") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
                )
            },
            bottomBar = { SelectionBarLambda(sortedForms, isOnline, downloadedFormIdSet, allForms, viewModel, selectedFormIds) },
            content = { padding -> Column(Modifier.padding(padding)) { FormsScreenContent(isOnline, allForms, viewModel, searchQuery, selectedFilter, isSelectionSheetOpen, isSortMenuExpanded, currentSort, uiState, sortedForms, downloadedFormIdSet, hasSelection, selectedFormIds) } }
        )
    }

    /** Bottom bar, shown online while the list has rows: "Select all" and "Download (n)". */
    @Composable
    private fun SelectionBarLambda(forms: List<FormWithProject>, isOnline: Boolean, downloadedIds: Set<String>, allForms: List<FormWithProject>, viewModel: FormsViewModel, selectedIds: MutableState<Set<String>>) {
        // The bar appears only online and only when the filtered list has rows; the selection is
        // kept while the bar is hidden. Select all replaces the selection rather than adding to
        // it, so ids hidden by the current filter or search are dropped.
        if (forms.isNotEmpty() && isOnline) Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Selects the shown forms that are not on the device yet.
            AppButton(
                "Select all",
                { selectedIds.value = forms.map { it.form.id }.filterNot(downloadedIds::contains).toSet() },
                Modifier.fillMaxWidth(),
                variant = ButtonVariant.Outline,
                size = ButtonSize.Small
            )
            // For example, three chosen ids label the button "Download (3)". With none, it reads
            // "Download" and is disabled.
            val count = selectedIds.value.size
            AppButton(if (count == 0) "Download" else "Download ($count)", {
                // Chosen forms are taken from allForms, not the filtered list, so selected forms
                // hidden by a later search or filter are still downloaded. Ids no longer in
                // allForms are skipped.
                val chosen = allForms.filter { it.form.id in selectedIds.value }.map { it.form to it.projectName }
                // The batch runs in viewModelScope, so it outlives this composable. The selection
                // is cleared at once, before the downloads finish.
                viewModel.viewModelScope.launch { FormBatchAction().downloadForms(viewModel, chosen) }
                selectedIds.value = emptySet()
            }, Modifier.fillMaxWidth(), enabled = count > 0)
        }
    }

    /**
     * Offline, the hint to connect. Online, search; filter, sort and Refresh; the error and info
     * lines; then the list under pull to refresh, or a spinner while the first load runs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun FormsScreenContent(
        isOnline: Boolean, allForms: List<FormWithProject>, viewModel: FormsViewModel, searchQuery: MutableState<String>,
        filter: MutableState<FormTypeFilter>, showFilter: MutableState<Boolean>, showSort: MutableState<Boolean>, sort: MutableState<FormSortOrder>,
        uiState: FormManagementUiState, forms: List<FormWithProject>, downloadedIds: Set<String>, hasSelection: Boolean, selectedIds: MutableState<Set<String>>
    ) {
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Offline, the whole area is the hint; the search field, the controls and the list are
            // not composed.
            if (!isOnline) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(wifiOff, contentDescription = null, tint = AppTheme.colors.mutedColor)
                        Text(
                            "Connect to the internet to download forms",
                            Modifier.padding(top = 8.dp),
                            color = AppTheme.colors.mutedColor,
                            style = AppTheme.typography.bodyStyle
                        )
                    }
                }
            } else {
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    label = { Text("Search") },
                    placeholder = { Text("Title, description, project\u2026") },
                    singleLine = true
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The filter button names the current choice, such as "Filter: not
                    // downloaded"; the sort button does not show the current order.
                    OptionMenu("Filter: ${optionLabel(filter.value)}", showFilter, FormTypeFilter.entries) { filter.value = it }
                    OptionMenu("Sort", showSort, FormSortOrder.entries) { sort.value = it }
                    // Refresh shows its loading state while the accessible forms load.
                    AppButton("Refresh", viewModel::loadAccessibleForms, loading = uiState.isLoadingAccessible, variant = ButtonVariant.Ghost, size = ButtonSize.Small)
                }
                uiState.errorMessage?.let {
                    Text(it, Modifier.padding(vertical = 8.dp), color = AppTheme.colors.errorColor, style = AppTheme.typography.captionStyle)
                }
                uiState.successMessage?.let {
                    Text(it, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = AppTheme.typography.captionStyle)
                }
                // The spinner replaces the list only during a load that has no forms yet. A
                // refresh over forms already loaded keeps the list and shows the pull-to-refresh
                // indicator instead.
                if (!uiState.isLoadingAccessible || allForms.isNotEmpty()) {
                    // Pulling down calls loadAccessibleForms, and the indicator follows
                    // isLoadingAccessible.
                    PullToRefreshBox(uiState.isLoadingAccessible, viewModel::loadAccessibleForms, Modifier.fillMaxSize()) {
                        FormsListContent(forms, downloadedIds, hasSelection, viewModel, searchQuery.value, filter.value, uiState, selectedIds)
                    }
                } else {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
            }
        }
    }

    /** An outline button opening a menu of the enum's entries, each labelled by [optionLabel]. */
    @Composable
    private fun <T : Enum<T>> OptionMenu(label: String, expanded: MutableState<Boolean>, options: List<T>, onPick: (T) -> Unit) {
        Box {
            AppButton(label, { expanded.value = true }, variant = ButtonVariant.Outline, size = ButtonSize.Small)
            // The expanded flag belongs to the caller, so each menu needs its own state. Picking
            // an entry or dismissing the menu closes it.
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                options.forEach { option ->
                    DropdownMenuItem(text = { Text(optionLabel(option)) }, onClick = {
                        onPick(option)
                        expanded.value = false
                    })
                }
            }
        }
    }

    // NOT_DOWNLOADED reads "not downloaded"; Locale.ROOT keeps it the same under every locale.
    private fun optionLabel(option: Enum<*>): String = option.name.lowercase(Locale.ROOT).replace('_', ' ')

    /** The rows, or when there are none an empty state whose texts tell no forms from no matches. */
    @Composable
    private fun FormsListContent(
        forms: List<FormWithProject>, downloadedIds: Set<String>, hasSelection: Boolean, viewModel: FormsViewModel,
        query: String, filter: FormTypeFilter, uiState: FormManagementUiState, selectedIds: MutableState<Set<String>>
    ) {
        if (forms.isEmpty()) {
            // The "no forms available" texts show only with an empty query and the ALL filter. Any
            // search text or other filter means the list was narrowed, so the "no matching forms"
            // texts show instead; the sort order plays no part.
            val nothingToDownload = query.isBlank() && filter == FormTypeFilter.ALL
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    Icon(Icons.Default.Info, contentDescription = null, tint = AppTheme.colors.mutedColor)
                    Text(if (nothingToDownload) "No forms available" else "No matching forms", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium)
                    Text(
                        if (nothingToDownload) "There are no forms available to download" else "Try adjusting your search or filter",
                        Modifier.padding(top = 4.dp, bottom = 12.dp),
                        color = AppTheme.colors.mutedColor,
                        style = AppTheme.typography.bodyStyle
                    )
                    // This Refresh calls the same loadAccessibleForms as the top row.
                    AppButton("Refresh", viewModel::loadAccessibleForms, loading = uiState.isLoadingAccessible, variant = ButtonVariant.Outline, size = ButtonSize.Small)
                }
            }
        } else {
            LazyColumn(contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Rows are keyed by form id, so a row's state follows its form when the order
                // changes. Keys must be unique within the list.
                items(forms, key = { it.form.id }) { item ->
                    val id = item.form.id
                    // hasSelection is passed as enabled, which makes plain taps toggle selection
                    // once anything is selected.
                    FormListItem(
                        item, id in downloadedIds, id in selectedIds.value, hasSelection,
                        onAction = { selectedIds.value = if (id in selectedIds.value) selectedIds.value - id else selectedIds.value + id },
                        onDownloadAction = { viewModel.downloadForm(item.form, item.projectName) }
                    )
                }
            }
        }
    }

    // Lucide "wifi-off": 24 by 24, stroke 2 with round caps and joins.
    private val wifiOff: ImageVector by lazy {
        // Width, height and viewport are all 24, so path coordinates map one to one onto dp.
        // Because the vector is lazy, it is built once, on first use.
        ImageVector.Builder("wifi-off", 24.dp, 24.dp, 24f, 24f).apply {
            listOf(
                "M12 20h.01", "M8.5 16.429a5 5 0 0 1 7 0", "M5 12.859a10 10 0 0 1 5.17-2.69", "M19 12.859a10 10 0 0 0-2.007-1.523",
                "M2 8.82a15 15 0 0 1 4.177-2.643", "M22 8.82a15 15 0 0 0-11.288-3.764", "M2 2l20 20"
            ).forEach {
                // Each path is stroked in black with no fill; Icon applies its tint over it.
                addPath(addPathNodes(it), stroke = SolidColor(Color.Black), strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round)
            }
        }.build()
    }
}
