/*
 * Builds the Room database file dimes_collect.db under the context's database path, running
 * queries on the IO dispatcher.
 */
package com.elvovik.dimescollect.data.local

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import app.Dimensions
import kotlinx.coroutines.Dispatchers

fun createDimesDatabase(): DimesDatabase {
    val context = Dimensions.appContext
    // When no migration path exists, every table is dropped and recreated, so stored rows are lost
    // instead of the build failing.
    return Room.databaseBuilder<DimesDatabase>(
        context = context,
        name = context.getDatabasePath("dimes_collect.db").absolutePath,
    ).setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(Dispatchers.IO)
        .fallbackToDestructiveMigration(dropAllTables = true)
        .build()
}
