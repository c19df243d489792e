/*
 * Builds the Home screen from two flows of the injected view model: the auth state (a loading flag
 * and the signed-in user) and the response counts. The counts choose each status card's subtitle.
 * The auth loading flag both shows a progress bar and disables the download card. Every card and
 * the settings action only call a navigation lambda passed in by the caller; the screen holds no
 * state of its own.
 */
package app.forms.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.HomeViewModel
import app.ui.AppTheme
import app.ui.lineIcon
import org.koin.compose.viewmodel.koinViewModel

/** The "download" line icon of the record. */
private val DownloadIcon: ImageVector by lazy {
    // Three stroked paths make up the icon; by lazy builds the vector on first use and then reuses
    // it.
    lineIcon(
        "download",
        { moveTo(12f, 15f); verticalLineTo(3f) },
        {
            // From (21,15) down 4 to (21,19), then a radius-2 corner arc to (19,21).
            moveTo(21f, 15f); verticalLineToRelative(4f)
            // Along the bottom to x=5, then a second corner arc to (3,19).
            arcToRelative(2f, 2f, 0f, false, true, -2f, 2f); horizontalLineTo(5f)
            // Up 4 to (3,15), leaving the tray open at the top; the other paths are the shaft from
            // (12,15) to (12,3) and the head from (7,10) through (12,15) to (17,10).
            arcToRelative(2f, 2f, 0f, false, true, -2f, -2f); verticalLineToRelative(-4f)
        },
        { moveTo(7f, 10f); lineToRelative(5f, 5f); lineToRelative(5f, -5f) },
    )
}

/**
 * Home (the record is FormsOverviewScreen.java): the signed-in user's name, the button that opens
 * form selection, the cards of drafts, ready to send and sent with their counts, download and
 * delete forms, and Settings in the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    onNavigateToFormSelect: () -> Unit,
    onNavigateToDrafts: () -> Unit,
    onNavigateToReadyToSend: () -> Unit,
    onNavigateToSent: () -> Unit,
    onNavigateToDownloadForm: () -> Unit,
    onNavigateToDeleteForm: () -> Unit,
    onNavigateToSettings: () -> Unit,
    viewModel: HomeViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen whenever the auth state changes.
    val authState by viewModel.authState.collectAsState()
    // The counts read as zero until the first list of active responses arrives.
    val counts by viewModel.formCounts.collectAsState()
    val scheme = MaterialTheme.colorScheme
    // AppTheme supplies the badge and text colours; the download and delete cards use the Material
    // scheme instead.
    val colors = AppTheme.colors
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("DIMES Collect") },
                actions = {
                    IconButton(onNavigateToSettings) { Icon(Icons.Default.Settings, contentDescription = "Settings") }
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
        ) {
            // While auth is loading, a bar appears above the content and the download card below
            // is disabled.
            if (authState.isLoading) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
                Spacer(Modifier.height(16.dp))
            }
            // Nothing is shown for the name when no user is signed in. The name joins first and
            // last name, dropping nulls: first name Ana with no last name gives "Ana", and with
            // both missing the blank result falls back to the email.
            authState.authenticatedUser?.let { user ->
                val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
                Text(
                    name.ifBlank { user.email },
                    color = colors.textColor,
                    style = AppTheme.typography.titleStyle.copy(fontSize = 28.sp, fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(16.dp))
            }
            // RoundedCornerShape(50) is 50 percent of the height, so the 48 dp button has fully
            // round ends.
            Button(
                onNavigateToFormSelect,
                Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(50),
            ) { Text("Fill a form") }
            Spacer(Modifier.height(24.dp))
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Each status card's subtitle switches on its count: 0 drafts shows the generic
                // hint, 3 shows "3 incomplete form(s)". The backgrounds are the badge colours at
                // 15 percent alpha.
                LabeledCard(
                    Icons.Default.Edit, colors.draftBadge.copy(alpha = 0.15f), colors.textColor, "Drafts",
                    if (counts.drafts > 0) "${counts.drafts} incomplete form(s)" else "View and edit incomplete forms",
                    onNavigateToDrafts,
                )
                // Unlike the drafts and sent cards, this one draws its content in the badge colour
                // itself.
                LabeledCard(
                    Icons.AutoMirrored.Filled.Send, colors.readyBadge.copy(alpha = 0.15f), colors.readyBadge, "Ready to send",
                    if (counts.ready > 0) "${counts.ready} form(s) ready" else "Forms ready for submission",
                    onNavigateToReadyToSend,
                )
                LabeledCard(
                    Icons.Default.CheckCircle, colors.sentBadge.copy(alpha = 0.15f), colors.textColor, "Sent",
                    if (counts.sent > 0) "${counts.sent} submitted form(s)" else "View submitted forms",
                    onNavigateToSent,
                )
                // Only this card is ever disabled, and only while auth is loading.
                LabeledCard(
                    DownloadIcon, scheme.primaryContainer, scheme.onPrimaryContainer, "Download form",
                    "Get forms from the server", onNavigateToDownloadForm, enabled = !authState.isLoading,
                )
                // The delete card stays enabled whatever the auth state.
                LabeledCard(
                    Icons.Default.Delete, scheme.errorContainer, scheme.onErrorContainer, "Delete form",
                    "Remove downloaded forms", onNavigateToDeleteForm,
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                "DIMES",
                Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 8.dp),
                color = colors.mutedColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.captionStyle,
            )
        }
    }
}

/** A Home card: its icon, title and subtitle on the card's colours; the whole card is the button. */
@Composable
fun LabeledCard(
    icon: ImageVector,
    containerColor: Color,
    contentColor: Color,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The clickable Card overload makes the whole surface the button; enabled passes straight
    // through to it.
    Card(
        onClick,
        modifier.fillMaxWidth(),
        enabled = enabled,
        colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        Row(
            Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the title beside it already labels the
            // card.
            Icon(icon, contentDescription = null, Modifier.size(28.dp))
            Column {
                Text(title, style = AppTheme.typography.bodyStyle.copy(fontWeight = FontWeight.SemiBold))
                Text(subtitle, style = AppTheme.typography.captionStyle)
            }
        }
    }
}
