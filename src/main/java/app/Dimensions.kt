package app

import android.content.Context

/**
 * Holds the application context for code that runs outside any Android component (the database,
 * file storage, background sync). The Application sets it first, before anything reads it.
 */
object Dimensions {
    lateinit var appContext: Context
}
