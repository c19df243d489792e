/*
 * Lets the user pick one piece of content through a launcher on ActivityBridge, reads it fully
 * into memory, and returns it as PickedMedia with a display name and a MIME type. Results from the
 * picker and from the permission dialog arrive through callback fields on ActivityBridge. Each
 * request sets its callback before launching, so the suspended coroutine resumes when the activity
 * delivers the result. The companion chooses which media permissions to request by SDK level.
 */
package app.capture

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import app.Dimensions
import app.platform.ActivityBridge
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FilePicker {

    suspend fun pickAndReadFile(mimeType: String): PickedMedia? {
        // A null URI means nothing was picked, so the method returns null before any read. The
        // callback is assigned before launch so a result always finds a handler.
        val uri = suspendCancellableCoroutine<Uri?> { cont ->
            ActivityBridge.pickContentCallback = { cont.resume(it) }
            ActivityBridge.pickContentLauncher.launch(mimeType)
        } ?: return null

        // The whole file is loaded into one ByteArray. A provider that yields no stream makes
        // error() throw IllegalStateException.
        val bytes = ActivityBridge.activity.contentResolver.openInputStream(uri)
            ?.use { it.readBytes() }
            ?: error("Unable to read selected file")
        // A provider row with a display-name column wins; otherwise fall back to the URI's last path segment.
        val name = ActivityBridge.activity.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // A display-name column that exists but holds null gives "upload.bin"
                    // directly. A missing column gives null, which falls through to the URI's last
                    // path segment: a segment of "dir/a.pdf" becomes "a.pdf".
                    if (idx >= 0) cursor.getString(idx) ?: "upload.bin" else null
                } else {
                    null
                }
            }
            ?: uri.lastPathSegment?.substringAfterLast('/')
            ?: "upload.bin"
        val inferredType = Dimensions.appContext.contentResolver.getType(uri) ?: mimeType

        return PickedMedia(
            fileName = name,
            mimeType = inferredType,
            bytes = bytes,
            size = bytes.size.toLong(),
        )
    }

    companion object {
        @JvmStatic
        suspend fun requestMediaPermissions(): Boolean =
            if (Build.VERSION.SDK_INT >= 34) {
                val permissions = arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )
                // Success means at least one permission is granted, so partial access such as only
                // user-selected visual media still counts.
                val onResult: (Map<String, Boolean>) -> Boolean = { results -> results.values.any { it } }
                suspendCancellableCoroutine { cont ->
                    val ungranted = permissions.filter {
                        ContextCompat.checkSelfPermission(ActivityBridge.activity, it) != PackageManager.PERMISSION_GRANTED
                    }
                    val statuses = permissions.associateWith {
                        ContextCompat.checkSelfPermission(ActivityBridge.activity, it) == PackageManager.PERMISSION_GRANTED
                    }
                    // If every permission is already granted, the coroutine resumes without
                    // launching a dialog.
                    if (ungranted.isEmpty()) {
                        cont.resume(onResult(statuses))
                    } else {
                        // Map plus lets the dialog results override the re-asked entries while
                        // keeping the already-granted ones true.
                        ActivityBridge.permissionCallback = { granted ->
                            cont.resume(onResult(statuses + granted))
                        }
                        ActivityBridge.permissionLauncher.launch(ungranted.toTypedArray())
                    }
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // At SDK 33 the user-selected visual permission is not part of the set.
                ActivityBridge.requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                    ),
                )
            } else {
                // Below SDK 33 a single storage read permission is requested.
                ActivityBridge.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                )
            }
    }
}
