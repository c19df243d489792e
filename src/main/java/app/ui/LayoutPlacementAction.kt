/*
 * Placement block that places two Placeables in the scope it receives, source first and then
 * target.
 */
package app.ui

import kotlin.jvm.internal.Ref
import layout.Placeable
import layout.PlacementScope

class LayoutPlacementAction(
    val source: Placeable,
    val sourceOffset: Int,
    val sourceSize: Int,
    val target: Placeable,
    val targetOffset: Int,
    val offsetRef: Ref.IntRef,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as PlacementScope
        PlacementScope.place(scope, source, sourceOffset, sourceSize)

        // The last argument is read from offsetRef when the block runs, not when it is built, so
        // changes to the ref before placement take effect.
        PlacementScope.place(scope, target, targetOffset, offsetRef.element)
        return Unit
    }
}
