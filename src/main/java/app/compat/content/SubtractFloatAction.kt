/*
 * Subtracts each delta it receives from the shared FloatRef and passes the new total to the
 * callback; both mode branches do the same thing.
 */
package app.compat.content

import kotlin.jvm.internal.Ref

class SubtractFloatAction(@JvmField val target: Ref.FloatRef, @JvmField val callback: (Float) -> Unit, @JvmField val mode: Int) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        when (mode) {
            0 -> {
                target.element -= delta
                callback(target.element)
            }
            else -> {
                target.element -= delta
                callback(target.element)
            }
        }

    }
}
