/*
 * Lists the forms stored on the device and lets the user start a response to one. The list comes
 * from the injected view model's downloadedForms flow, which follows the local database rows. A
 * saveable search text filters it, and the filtered result is recomputed only when the list or the
 * text changes. An empty result shows a message instead of the list, and a tap passes the chosen
 * form's formId to the caller.
 */
package app.formselect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.forms.FormsViewModel
import app.ui.AppTheme
import com.elvovik.dimescollect.domain.model.DownloadedForm
import org.koin.compose.viewmodel.koinViewModel

/**
 * Picks a downloaded form to fill in (the records are ComposeLambda.java kinds 6 and 7 and
 * ComposeLambda3.kt case 19): the forms on the device, searched by title, description or project;
 * a tap starts a new response of that form through [onFillForm].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun formSelect(onDone: () -> Unit, onFillForm: (String) -> Unit) {
    // koinViewModel supplies a FormsViewModel; its init starts observing the downloaded-form rows,
    // so the list fills in once they load.
    val viewModel: FormsViewModel = koinViewModel()
    val forms by viewModel.downloadedForms.collectAsState()
    // rememberSaveable keeps the typed search across configuration changes.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on both inputs, so the filter runs again only when the forms or the query change.
    val shown = remember(forms, query) {
        // Surrounding spaces are ignored: "  clinic " searches for "clinic", and a query of only
        // spaces shows every form.
        val text = query.trim()
        // A form matches when its title, description or project name contains the text in any
        // case; a null description or project is skipped. Query "health" finds a form titled
        // "Visit log" whose project is "Health Survey".
        if (text.isEmpty()) forms else forms.filter { form ->
            listOfNotNull(form.title, form.description, form.projectName).any { it.contains(text, ignoreCase = true) }
        }
    }
    // Back in the top bar calls onDone; the screen does no navigation itself.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Select form") },
                navigationIcon = { IconButton(onClick = onDone) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // Each keystroke updates the query, which reruns the filter above.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                placeholder = { Text("Search forms") },
                singleLine = true,
            )
            // The empty state fills the area below the search field and centres an icon with a
            // message.
            if (shown.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Default.Info, contentDescription = null, tint = AppTheme.colors.mutedColor)
                        // A blank search means there is nothing on the device at all.
                        Text(
                            if (query.isNotBlank()) "No matching forms" else "No downloaded forms",
                            Modifier.padding(top = 8.dp),
                            style = AppTheme.typography.bodyStyle,
                        )
                    }
                }
            } else {
                LazyColumn(contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are keyed by id so items stay stable as filtering changes; a tap passes
                    // formId, a separate field, to onFillForm.
                    items(shown, key = { it.id }) { form -> DownloadedFormItem(form) { onFillForm(form.formId) } }
                }
            }
        }
    }
}

/** A card with the form icon, title, one line of description, project and a chevron. */
@Composable
private fun DownloadedFormItem(form: DownloadedForm, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 40 dp rounded tile in the primary container colour holds the list icon.
            Box(
                Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.AutoMirrored.Filled.List, contentDescription = null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            }
            // weight(1f) gives the text all the width left over, pinning the chevron to the right
            // edge.
            Column(Modifier.weight(1f)) {
                Text(form.title, style = MaterialTheme.typography.titleMedium)
                // The description is cut to one line with an ellipsis; a null description or
                // project adds no line.
                form.description?.let {
                    Text(it, color = AppTheme.colors.secondaryTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.captionStyle)
                }
                form.projectName?.let {
                    Text(it, color = AppTheme.colors.secondaryTextColor, style = AppTheme.typography.captionStyle)
                }
            }
            // The chevron is decorative, so it has no content description.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, Modifier.size(18.dp), tint = AppTheme.colors.mutedColor)
        }
    }
}
