/*
 * Draws the sign-in form and hands the typed credentials to LoginViewModel. Email and password
 * live in saveable state inside this composable, while loading and error come from the view
 * model's auth state flow, so the view model sees the fields only when the button is pressed.
 * signIn trims the email, sends the request in its own scope, and calls onLoginSuccess only on
 * success. After a failure the screen stays, showing the error held in the state above the button.
 */
package app.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.login.LoginViewModel
import app.ui.AppButton
import app.ui.AppTheme
import app.ui.style.ButtonSize
import com.elvovik.dimescollect.R
import org.koin.compose.viewmodel.koinViewModel

/**
 * The sign-in screen (the record is SignInContent.java): logo, title, email and password, the
 * error of the last attempt, and "Sign In", which shows the loading state while it runs.
 */
@Composable
fun signIn(onLoginSuccess: () -> Unit) {
    val viewModel: LoginViewModel = koinViewModel()
    // Collecting the auth state recomposes the form whenever loading starts or ends or an error is
    // set.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps what was typed across configuration changes such as rotation. The
    // email is stored as typed; only signIn trims it.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }

    // The Box centres the column both horizontally and vertically, so the whole form sits in the
    // middle of the screen.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.logo), contentDescription = "DIMES Collect logo", Modifier.size(96.dp))
            Text("DIMES Collect", color = AppTheme.colors.textColor, style = AppTheme.typography.titleStyle)
            Text(
                "Sign in to collect and sync field data",
                color = AppTheme.colors.secondaryTextColor,
                style = AppTheme.typography.bodyStyle,
            )
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Email", color = AppTheme.colors.textColor, style = AppTheme.typography.labelStyle)
                // singleLine keeps Enter from adding a line break, and the keyboard is asked for
                // its email layout.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Enter your email") },
                    leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                )
            }
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Password", color = AppTheme.colors.textColor, style = AppTheme.typography.labelStyle)
                // PasswordVisualTransformation only masks what is drawn; the state keeps the plain
                // text, which signIn passes on untrimmed. No keyboardActions are set, so only the
                // button below starts a sign-in.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Enter your password") },
                    leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                )
            }
            // The error box is drawn only while the auth state holds an error. Its border and fill
            // use the error colour at 20% and 10% opacity.
            uiState.error?.let { error ->
                val shape = RoundedCornerShape(8.dp)
                Box(
                    Modifier
                        .fillMaxWidth()
                        .border(1.dp, AppTheme.colors.errorColor.copy(alpha = 0.2f), shape)
                        .background(AppTheme.colors.errorColor.copy(alpha = 0.1f), shape)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(error, color = AppTheme.colors.errorColor, style = AppTheme.typography.bodyStyle)
                }
            }
            Spacer(Modifier.height(4.dp))
            // The click reads email and password as they are at tap time. While isLoading is true,
            // AppButton shows a spinner and takes no clicks, so repeated taps cannot start a
            // second request during a running one.
            AppButton(
                "Sign In",
                { viewModel.signIn(email, password, onLoginSuccess) },
                Modifier.fillMaxWidth(),
                loading = uiState.isLoading,
                size = ButtonSize.Large,
            )
        }
    }
}
