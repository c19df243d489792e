/*
 * Provides the shared button and badge, each mapping a style enum onto Material 3 components and
 * theme colours. AppButton takes its padding from the size and its component from the variant.
 * Every variant gets the same content lambda and the same active flag, so loading and disabled
 * behave alike across all of them. AppBadge takes a container and text colour pair from the
 * variant and draws the text on a small-shaped Surface.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.style.BadgeVariant
import app.ui.style.ButtonSize
import app.ui.style.ButtonVariant

/**
 * The app's button. While [loading] it shows a spinner and takes no clicks.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    variant: ButtonVariant = ButtonVariant.Primary,
    size: ButtonSize = ButtonSize.Medium,
) {
    // Medium keeps Material's default button padding, while Small and Large set their own padding.
    val padding = when (size) {
        ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 4.dp)
        ButtonSize.Medium -> ButtonDefaults.ContentPadding
        ButtonSize.Large -> PaddingValues(horizontal = 24.dp, vertical = 14.dp)
    }
    // The spinner replaces the label rather than sitting beside it, so the text is hidden while
    // loading.
    val content: @Composable () -> Unit = {
        if (loading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(text)
    }
    // Loading overrides enabled: enabled true with loading true still gives an inactive button
    // that ignores clicks.
    val active = enabled && !loading
    when (variant) {
        ButtonVariant.Primary -> Button(onClick, modifier, active, contentPadding = padding) { content() }
        // Destructive is the filled Button with the scheme's error colour as its container; its
        // other colours keep the Material defaults.
        ButtonVariant.Destructive -> Button(
            onClick, modifier, active, contentPadding = padding,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) { content() }
        ButtonVariant.Outline -> OutlinedButton(onClick, modifier, active, contentPadding = padding) { content() }
        ButtonVariant.Ghost -> TextButton(onClick, modifier, active, contentPadding = padding) { content() }
    }
}

/** A small label, e.g. "Downloaded" or a count. */
@Composable
fun AppBadge(text: String, modifier: Modifier = Modifier, variant: BadgeVariant = BadgeVariant.Default) {
    val scheme = MaterialTheme.colorScheme
    // Outline has a transparent container, so whatever lies behind the badge shows through. It is
    // the only variant that gets the 1 dp outline border below.
    val (container, textColor) = when (variant) {
        BadgeVariant.Default -> scheme.primary to scheme.onPrimary
        BadgeVariant.Secondary -> scheme.secondaryContainer to scheme.onSecondaryContainer
        BadgeVariant.Outline -> Color.Transparent to scheme.onSurface
        BadgeVariant.Destructive -> scheme.error to scheme.onError
    }
    Surface(
        modifier, shape = MaterialTheme.shapes.small, color = container, contentColor = textColor,
        border = if (variant == BadgeVariant.Outline) BorderStroke(1.dp, scheme.outline) else null,
    ) {
        // The padding sits inside the Surface, so the badge colour fills the space around the
        // text.
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = AppTheme.typography.captionStyle)
    }
}
