package app.capture

import android.content.Context

/**
 * The location service of location questions (in the DI `ClockState(appContext)`): the context
 * their fixes and address look-ups run with.
 */
class ClockState(val context: Context)
