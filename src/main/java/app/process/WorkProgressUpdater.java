/*
 * Pairs a WorkDatabase with a RoomDatabaseProvider. The constructor only stores both, and TAG is
 * built once through Logger.tagFor.
 */
package app.process;

import androidx.work.impl.WorkDatabase;

import app.data.Logger;
import app.db.RoomDatabaseProvider;

public final class WorkProgressUpdater {
    public static final String TAG = Logger.tagFor("WorkProgressUpdater");

    public final WorkDatabase workDatabase;
    public final RoomDatabaseProvider taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase,
                               RoomDatabaseProvider taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
