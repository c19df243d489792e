/*
 * Throws an IllegalStateException carrying the given message.
 */
package app.capture

object IllegalStateThrower {
    /**
     * Its Nothing type lets a call stand wherever a value is expected.
     */
    fun reportError(message: String): Nothing = throw IllegalStateException(message)
}
