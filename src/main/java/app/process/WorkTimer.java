/*
 * Tracks timing entries in two maps keyed by WorkGenerationalId, and both maps are guarded by one
 * lock. stopTimer drops an id's task and its start time together.
 */
package app.process;

import app.compat.content.VariantHolder;
import app.data.Logger;
import app.model.WorkGenerationalId;

import java.util.HashMap;

public final class WorkTimer {
    public static final String TAG = Logger.tagFor("WorkTimer");

    public final VariantHolder mScheduler;
    /**
     * Raw maps keyed by work id; mStartTimes is cleared for an id only when that id had a task
     * here.
     */
    public final HashMap mTimeLimitTasks = new HashMap();
    public final HashMap mStartTimes = new HashMap();
    public final Object mLock = new Object();

    public WorkTimer(VariantHolder scheduler) {
        mScheduler = scheduler;
    }

    /**
     * Stops the timer for the given work id.
     *
     * @param workSpecId The id of the work to stop timing.
     */
    public final void stopTimer(WorkGenerationalId workSpecId) {
        TimeLimitTask removed;
        // Both maps change under the same lock, so no thread sees a task removed while its start
        // time is still present.
        synchronized (mLock) {
            removed = (TimeLimitTask) mTimeLimitTasks.remove(workSpecId);
            // With no task for the id, mStartTimes is left untouched and nothing is logged.
            if (removed != null) {
                Logger.getInstance().debug(TAG, "Stopping timer for " + workSpecId);
                mStartTimes.remove(workSpecId);
            }
        }
    }
}
