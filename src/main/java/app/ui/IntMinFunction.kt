/*
 * Wraps min of two Ints as a two-argument function reference, with INSTANCE as one ready-made
 * object describing MathFunctions.min with signature min(II)I.
 */
package app.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import mathutil.MathFunctions

// Function reference to min(Int, Int).
class IntMinFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments must be Numbers. Each is truncated to Int first, so 2.9 and 3 give 2.
        return Math.min((p1 as Number).toInt(), (p2 as Number).toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = IntMinFunction(2, MathFunctions::class.java, "min", "min(II)I", 1)
    }
}
