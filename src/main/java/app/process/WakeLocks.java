/*
 * Creates partial wake locks tagged with a "WorkManager: " prefix and records each lock with its
 * tag in WakeLockRegistry.
 */
package app.process;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import app.data.Logger;

public abstract class WakeLocks {
    public static final String TAG = Logger.tagFor("WakeLocks");

    public static final PowerManager.WakeLock newWakeLock(Context context, String tag) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        String lockTag = "WorkManager: " + tag;
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
        // Locking on the shared registry guards the WeakHashMap, which does not synchronize
        // itself.
        synchronized (WakeLockRegistry.shared) {
            WakeLockRegistry.taggedLocks.put(wakeLock, lockTag);
        }
        return wakeLock;
    }
}
