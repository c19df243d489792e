/*
 * Holds only a log tag constant built through Logger.tagFor.
 */
package app.process;

import app.data.Logger;

public abstract class ForegroundRunnableTags {

    public static final String TAG = Logger.tagFor("WorkForegroundRunnable");
}
