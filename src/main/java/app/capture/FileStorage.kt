package app.capture

import android.content.Context
import java.io.File

/**
 * The app's private file storage: media files of responses live under [context]'s files folder.
 */
class FileStorage(val context: Context) {
    /** Deletes the file at [path]; a file that is already gone is no error. */
    fun deleteFile(path: String) {
        File(path).delete()
    }
}
