package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.permissions.state.AccessStatus

/** The location permission as a screen sees it; [status] is read when the screen opens. */
class AccessPermission(val status: State<AccessStatus>)

/**
 * The location permission (fine or coarse) of the form screen. [onResult] is for the answer to a
 * request; the location question asks when it captures.
 */
@Composable
fun rememberAccessPermission(onResult: (Boolean) -> Unit): AccessPermission {
    val context = LocalContext.current
    return remember {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        AccessPermission(mutableStateOf(if (granted) AccessStatus.Granted else AccessStatus.Denied))
    }
}
