/*
 * Holds a foreground processor, a database provider and the WorkSpecDao taken from the given
 * WorkDatabase. The constructor only stores them.
 */
package app.process;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

import app.data.Logger;
import app.db.RoomDatabaseProvider;
import app.work.ForegroundProcessor;

public final class WorkForegroundUpdater {
    static {
        Logger.tagFor("WMFgUpdater");
    }

    public final ForegroundProcessor foregroundProcessor;
    public final RoomDatabaseProvider taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            RoomDatabaseProvider taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched once here and kept for the object's lifetime.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
