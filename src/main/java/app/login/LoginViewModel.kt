package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthStateData
import app.sync.UserAuthRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the sign-in screen: the auth state (loading, error) and the sign-in action; Settings
 * reads the signed-in user from it and signs out through it.
 */
class LoginViewModel(val repository: UserAuthRepository) : ViewModel() {
    val uiState: StateFlow<AuthStateData> = repository.state

    /** Signs in with the trimmed email; [onLoginSuccess] runs only when it succeeds. */
    fun signIn(email: String, password: String, onLoginSuccess: () -> Unit) {
        viewModelScope.launch {
            if (repository.signIn(email.trim(), password).isSuccess) onLoginSuccess()
        }
    }

    /**
     * Signs out (Settings). [onSignOut] runs once the local session is cleared, which happens even
     * when the server cannot be told.
     */
    fun signOut(onSignOut: () -> Unit) {
        viewModelScope.launch {
            runCatching { repository.signOut() }
            onSignOut()
        }
    }
}
