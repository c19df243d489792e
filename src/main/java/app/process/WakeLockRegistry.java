package app.process;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockRegistry {
    /**
     * Monitor for taggedLocks; hold it around every access to the map.
     */
    public static final WakeLockRegistry shared = new WakeLockRegistry();

    // Tag of every wake lock handed out, weakly keyed by the lock
    public static final WeakHashMap<PowerManager.WakeLock, String> taggedLocks = new WeakHashMap<>();
}
