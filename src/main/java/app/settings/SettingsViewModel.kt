package app.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture.SyncScheduler
import app.sync.FormRepository
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Settings key of the theme choice: "light", "dark" or "system" (the default). */
const val THEME_KEY = "theme"

/** The Settings key of the auto-sync switch (on when never stored). */
const val AUTO_SYNC_KEY = "auto_sync_enabled"

/** What the Settings screen shows; the records also call it SettingsState. */
data class SettingsUiState(
    val theme: String = "system",
    val autoSync: Boolean = true,
    val clearingSent: Boolean = false,
)

/**
 * Drives Settings: the stored theme and auto-sync choices, and clearing the sent responses. The
 * auto-sync switch schedules or cancels the periodic background sync.
 */
class SettingsViewModel(
    private val settings: ObservableSettings,
    private val formRepository: FormRepository,
    private val syncScheduler: SyncScheduler,
) : ViewModel() {
    private val mutableState = MutableStateFlow(
        SettingsUiState(settings.getString(THEME_KEY, "system"), settings.getBoolean(AUTO_SYNC_KEY, true)),
    )
    val uiState = mutableState.asStateFlow()

    fun setTheme(theme: String) {
        settings.putString(THEME_KEY, theme)
        mutableState.update { it.copy(theme = theme) }
    }

    fun setAutoSync(enabled: Boolean) {
        settings.putBoolean(AUTO_SYNC_KEY, enabled)
        mutableState.update { it.copy(autoSync = enabled) }
        if (enabled) SyncScheduler.enqueueReadyToSend() else SyncScheduler.cancelReadyToSend()
    }

    fun clearSentResponses() {
        mutableState.update { it.copy(clearingSent = true) }
        viewModelScope.launch {
            try {
                formRepository.deleteSentResponses()
            } finally {
                mutableState.update { it.copy(clearingSent = false) }
            }
        }
    }
}

/**
 * Whether the app draws dark, from the theme chosen in Settings: "system" follows the device. It
 * changes as soon as the choice does.
 */
@OptIn(ExperimentalSettingsApi::class)
@Composable
fun darkThemeSetting(settings: ObservableSettings): Boolean {
    val theme by remember(settings) { settings.getStringFlow(THEME_KEY, "system") }
        .collectAsState(settings.getString(THEME_KEY, "system"))
    return when (theme) {
        "light" -> false
        "dark" -> true
        else -> isSystemInDarkTheme()
    }
}
