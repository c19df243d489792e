/*
 * Pairs an Offset point with its Rounding; toString prints them as o and r.
 */
package app.ui

import geometry.Offset
import shapes.Rounding

data class PointNRound(
    val point: Offset,
    val round: Rounding,
) {
    override fun toString(): String = "PointNRound(o=$point, r=$round)"
}
