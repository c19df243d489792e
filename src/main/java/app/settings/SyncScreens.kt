/*
 * Builds the Settings screen from two view models. SettingsViewModel supplies theme, auto-sync and
 * the clearing flag, and LoginViewModel supplies the signed-in user and sign-out. Each control
 * calls back into its view model, and the screen redraws from the collected state flows rather
 * than from local copies, so a tapped theme chip shows as selected only after setTheme updates the
 * state. The only local state is the confirmation flag of the clear dialog. Sections are laid out
 * by the private Section card, and by lazy builds each theme icon once, the first time the screen
 * reads it.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.login.LoginViewModel
import app.ui.AppButton
import app.ui.AppTheme
import app.ui.lineIcon
import app.ui.style.ButtonVariant
import org.koin.compose.viewmodel.koinViewModel

/** The "sun", "moon" and "monitor" line icons of the record's theme options. */
private val SunIcon: ImageVector by lazy {
    // The first path is a circle of radius 4 around (12, 12), drawn as three arcs from (16, 12)
    // through (12, 16) and (8, 12) back to the start. The eight short strokes after it are the
    // rays: two vertical, two horizontal and four diagonal.
    lineIcon(
        "sun",
        {
            moveTo(16f, 12f); arcTo(4f, 4f, 0f, false, true, 12f, 16f)
            arcTo(4f, 4f, 0f, false, true, 8f, 12f); arcTo(4f, 4f, 0f, false, true, 16f, 12f); close()
        },
        { moveTo(12f, 2f); verticalLineToRelative(2f) },
        { moveTo(12f, 20f); verticalLineToRelative(2f) },
        { moveTo(4.93f, 4.93f); lineToRelative(1.41f, 1.41f) },
        { moveTo(17.66f, 17.66f); lineToRelative(1.41f, 1.41f) },
        { moveTo(2f, 12f); horizontalLineToRelative(2f) },
        { moveTo(20f, 12f); horizontalLineToRelative(2f) },
        { moveTo(6.34f, 17.66f); lineToRelative(-1.41f, 1.41f) },
        { moveTo(19.07f, 4.93f); lineToRelative(-1.41f, 1.41f) },
    )
}

/**
 * A single closed outline: an arc of radius 9 and an inner arc of radius 6, joined by two short
 * curves.
 */
private val MoonIcon: ImageVector by lazy {
    lineIcon("moon", {
        moveTo(20.985f, 12.486f); arcToRelative(9f, 9f, 0f, true, true, -9.473f, -9.472f)
        curveToRelative(0.405f, -0.022f, 0.617f, 0.46f, 0.402f, 0.803f)
        arcToRelative(6f, 6f, 0f, false, false, 8.268f, 8.268f)
        curveToRelative(0.344f, -0.215f, 0.825f, -0.004f, 0.803f, 0.401f)
    })
}

/**
 * A rectangle from (2, 3) to (22, 17) with corners rounded by radius 2. Below it are a base line
 * at y 21 and a post joining the base to the rectangle's lower edge.
 */
private val MonitorIcon: ImageVector by lazy {
    lineIcon(
        "monitor",
        {
            moveTo(4f, 3f); horizontalLineTo(20f); arcTo(2f, 2f, 0f, false, true, 22f, 5f); verticalLineTo(15f)
            arcTo(2f, 2f, 0f, false, true, 20f, 17f); horizontalLineTo(4f); arcTo(2f, 2f, 0f, false, true, 2f, 15f)
            verticalLineTo(5f); arcTo(2f, 2f, 0f, false, true, 4f, 3f); close()
        },
        { moveTo(8f, 21f); lineTo(16f, 21f) },
        { moveTo(12f, 17f); lineTo(12f, 21f) },
    )
}

/**
 * Settings (the records are SettingsScreen.java and SettingsContent.java): theme and auto-sync,
 * the signed-in account, clearing the sent responses after a confirmation, About, and sign out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyncScreen(
    onBack: () -> Unit,
    onSignOut: () -> Unit,
    viewModel: SettingsViewModel = koinViewModel(),
    authViewModel: LoginViewModel = koinViewModel(),
) {
    // Collecting both flows recomposes the screen whenever either view model changes its state.
    val state by viewModel.uiState.collectAsState()
    val authState by authViewModel.uiState.collectAsState()
    // Kept with plain remember, so the pending confirmation lives only as long as this
    // composition.
    var confirmClear by remember { mutableStateOf(false) }
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section("App") {
                Text("Theme", style = typography.labelStyle)
                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                    // Each Triple holds the stored theme value, the chip label and its icon;
                    // "system" is labelled "Auto".
                    for ((key, label, icon) in listOf(
                        Triple("light", "Light", SunIcon),
                        Triple("dark", "Dark", MoonIcon),
                        Triple("system", "Auto", MonitorIcon),
                    )) {
                        // A chip is selected when the stored theme equals its key. Tapping it
                        // stores the key through setTheme, and the new state then moves the
                        // selection. Weight 1 gives the three chips equal widths.
                        FilterChip(
                            state.theme == key,
                            { viewModel.setTheme(key) },
                            { Text(label) },
                            Modifier.weight(1f),
                            leadingIcon = { Icon(icon, contentDescription = null, Modifier.size(18.dp)) },
                        )
                    }
                }
                // Any value other than "system" is shown by name, so "dark" gives "Using dark
                // theme".
                Text(
                    if (state.theme == "system") "Follows your device settings" else "Using ${state.theme} theme",
                    color = colors.mutedColor,
                    style = typography.captionStyle,
                )
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("Auto-sync", style = typography.bodyStyle)
                        Text("Send ready responses when online", color = colors.mutedColor, style = typography.captionStyle)
                    }
                    // The switch hands its new value straight to setAutoSync, which stores it and
                    // schedules or cancels the background sync.
                    Switch(state.autoSync, viewModel::setAutoSync)
                }
            }
            // The Account section is drawn only while the auth state holds a signed-in user.
            authState.authenticatedUser?.let { user ->
                Section("Account") {
                    Text("Name", color = colors.mutedColor, style = typography.captionStyle)
                    // Null name parts are skipped, so a first name alone shows just that name.
                    // With both parts missing the joined string is empty, and ifBlank shows a dash
                    // instead.
                    val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
                    Text(name.ifBlank { "—" }, style = typography.bodyStyle)
                    Text("Email", Modifier.padding(top = 8.dp), color = colors.mutedColor, style = typography.captionStyle)
                    Text(user.email, style = typography.bodyStyle)
                }
            }
            Section("Data") {
                // Tapping only opens the confirmation dialog. The button is disabled while
                // clearingSent is true, so a second clear cannot be started during the first one.
                AppButton(
                    "Clear sent responses",
                    { confirmClear = true },
                    Modifier.fillMaxWidth(),
                    enabled = !state.clearingSent,
                    variant = ButtonVariant.Destructive,
                )
                Text(
                    "Removes sent responses stored on this device. Drafts and ready-to-send items are kept.",
                    color = colors.mutedColor,
                    style = typography.captionStyle,
                )
            }
            Section("About") {
                Text("Version", color = colors.mutedColor, style = typography.labelStyle)
                Text("1.0.0", style = typography.bodyStyle)
                Text(
                    "DIMES Collect — field data collection",
                    Modifier.padding(top = 8.dp),
                    color = colors.mutedColor,
                    style = typography.captionStyle,
                )
            }
            // onSignOut runs after the sign-out attempt even when that attempt throws, because
            // signOut wraps it in runCatching.
            AppButton(
                "Sign out",
                { authViewModel.signOut(onSignOut) },
                Modifier.fillMaxWidth(),
                variant = ButtonVariant.Outline,
            )
        }
    }
    // The dialog is drawn outside the Scaffold and shows while confirmClear is true. Dismissing it
    // or pressing Cancel only resets the flag.
    if (confirmClear) {
        AlertDialog(
            onDismissRequest = { confirmClear = false },
            confirmButton = {
                TextButton({
                    // The flag is reset first so the dialog closes at once. clearSentResponses
                    // then sets clearingSent, which keeps the button disabled until the deletion
                    // finishes.
                    confirmClear = false
                    viewModel.clearSentResponses()
                }) { Text("Clear") }
            },
            dismissButton = { TextButton({ confirmClear = false }) { Text("Cancel") } },
            title = { Text("Clear cache") },
            text = { Text("Delete all locally stored sent responses? This cannot be undone.") },
        )
    }
}

/** A titled card of the Settings screen. */
@Composable
private fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The title sits above the card, and the card's inner column spaces the caller's content 4 dp
    // apart inside 16 dp of padding.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppTheme.colors.textColor, style = AppTheme.typography.labelStyle)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
        }
    }
}
