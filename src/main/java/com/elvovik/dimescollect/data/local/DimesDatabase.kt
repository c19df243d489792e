package com.elvovik.dimescollect.data.local

import androidx.room.RoomDatabase
import com.elvovik.dimescollect.data.local.dao.DownloadedFormDao
import com.elvovik.dimescollect.data.local.dao.FormResponseDao
import com.elvovik.dimescollect.data.local.dao.MediaAttachmentDao
import com.elvovik.dimescollect.data.local.dao.UserProfileDao

/**
 * The app's local database: downloaded forms, responses, their media and the signed-in user's
 * profile. No annotation processor runs in this build, so [DimesDatabase_Impl] and the DAO
 * `_Impl` classes are kept as sources; Room finds DimesDatabase_Impl by its name.
 */
abstract class DimesDatabase : RoomDatabase() {
    abstract fun downloadedFormDao(): DownloadedFormDao

    abstract fun formResponseDao(): FormResponseDao

    abstract fun mediaAttachmentDao(): MediaAttachmentDao

    abstract fun userProfileDao(): UserProfileDao
}
