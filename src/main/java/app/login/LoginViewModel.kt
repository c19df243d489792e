package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthStateData
import app.sync.UserAuthRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the sign-in screen: the auth state (loading, error) and the sign-in action.
 */
class LoginViewModel(val repository: UserAuthRepository) : ViewModel() {
    val uiState: StateFlow<AuthStateData> = repository.state

    /** Signs in with the trimmed email; [onLoginSuccess] runs only when it succeeds. */
    fun signIn(email: String, password: String, onLoginSuccess: () -> Unit) {
        viewModelScope.launch {
            if (repository.signIn(email.trim(), password).isSuccess) onLoginSuccess()
        }
    }
}
