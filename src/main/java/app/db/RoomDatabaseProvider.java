/*
 * Creates once per instance a main-looper Handler, a database object running on the given
 * executor, a dispatcher derived from that object, and a refresh task holding this provider.
 */
package app.db;

import android.os.Handler;
import android.os.Looper;

import androidx.room.v0_2;

import tasks.TaskRunnable;

import java.util.concurrent.ExecutorService;

import coroutines.CoroutineRunner;
import coroutines.ExecutorDispatcher;

public final class RoomDatabaseProvider implements DatabaseProvider {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final v0_2 roomDatabase;
    public final ExecutorDispatcher queryDispatcher;
    public final TaskRunnable refreshAction = new TaskRunnable(1, this);

    public RoomDatabaseProvider(ExecutorService executor) {
        this.roomDatabase = new v0_2(executor, 1);
        // This must follow the line above, because the dispatcher wraps roomDatabase.
        this.queryDispatcher = CoroutineRunner.asDispatcher(this.roomDatabase);
    }
}
