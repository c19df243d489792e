package app.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's own colours beside material3's scheme: text shades and the response-status badges. */
@Immutable
data class AppColors(
    val textColor: Color,
    val secondaryTextColor: Color,
    val mutedColor: Color,
    val errorColor: Color,
    val draftBadge: Color,
    val readyBadge: Color,
    val sentBadge: Color,
    val badgeText: Color,
)

@Immutable
data class AppTypography(
    val titleStyle: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val bodyStyle: TextStyle = TextStyle(fontSize = 16.sp),
    val labelStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val captionStyle: TextStyle = TextStyle(fontSize = 12.sp),
)

private val Blue = Color(0xFF1E5AA8)
private val LightBlue = Color(0xFF9CC3F5)
private val Red = Color(0xFFB3261E)
private val LightRed = Color(0xFFF2B8B5)

private val LightScheme = lightColorScheme(primary = Blue, onPrimary = Color.White, error = Red)
private val DarkScheme = darkColorScheme(primary = LightBlue, onPrimary = Color(0xFF0A2A52), error = LightRed)

private val LightAppColors = AppColors(
    textColor = Color(0xFF1B1B1F),
    secondaryTextColor = Color(0xFF44474E),
    mutedColor = Color(0xFF74777F),
    errorColor = Red,
    draftBadge = Color(0xFF8A5A00),
    readyBadge = Blue,
    sentBadge = Color(0xFF1B6E3A),
    badgeText = Color.White,
)

private val DarkAppColors = AppColors(
    textColor = Color(0xFFE3E2E6),
    secondaryTextColor = Color(0xFFC4C6CF),
    mutedColor = Color(0xFF8E9099),
    errorColor = LightRed,
    draftBadge = Color(0xFFFFB951),
    readyBadge = LightBlue,
    sentBadge = Color(0xFF7DDA9A),
    badgeText = Color(0xFF1B1B1F),
)

private val LocalAppColors = staticCompositionLocalOf { LightAppColors }
private val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** The app's theme: material3 with the light or dark scheme, and the app's colours and type. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalAppColors provides if (darkTheme) DarkAppColors else LightAppColors,
        LocalAppTypography provides AppTypography(),
    ) {
        MaterialTheme(colorScheme = if (darkTheme) DarkScheme else LightScheme, content = content)
    }
}

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}
