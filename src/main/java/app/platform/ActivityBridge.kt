package app.platform

import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * What code outside the activity needs of it: the activity, its content picker and its permission
 * request. MainActivity registers both launchers in onCreate; their results go to the callbacks
 * the caller of the moment sets.
 */
object ActivityBridge {
    lateinit var activity: ComponentActivity

    /** A GetContent launcher: input the MIME type, result the picked Uri or null. */
    lateinit var pickContentLauncher: ActivityResultLauncher<String>
    var pickContentCallback: (Uri?) -> Unit = {}

    /** A RequestMultiplePermissions launcher: result each permission's grant. */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    var permissionCallback: (Map<String, Boolean>) -> Unit = {}

    /**
     * Asks for the [permissions] not yet granted; true when at least one of them is granted in the
     * end. With all of them granted no dialog opens.
     */
    suspend fun requestPermissions(permissions: Array<String>): Boolean = suspendCancellableCoroutine { cont ->
        val statuses = permissions.associateWith {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        val ungranted = statuses.filterValues { !it }.keys
        if (ungranted.isEmpty()) {
            cont.resume(statuses.values.any { it })
        } else {
            permissionCallback = { granted -> cont.resume((statuses + granted).values.any { it }) }
            permissionLauncher.launch(ungranted.toTypedArray())
        }
    }
}
