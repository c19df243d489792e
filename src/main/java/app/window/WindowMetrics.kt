/*
 * Pairs window bounds with a display density, convertible to and from an Android Rect through
 * IntBounds. Equality requires the same class, equal bounds and equal density.
 */
package app.window

import android.graphics.Rect
import app.geometry.IntBounds

class WindowMetrics(val bounds: IntBounds, val density: Float) {
constructor(rect: Rect, density: Float) : this(
  bounds = IntBounds(rect),
  density = density
)
fun toRect(): Rect = Rect(
  bounds.left,
  bounds.top,
  bounds.right,
  bounds.bottom
)
override fun equals(other: Any?): Boolean {
  if (this === other) return true
  // Comparing exact classes rather than using is keeps a subclass instance from equalling a base
  // one.
  if (other?.javaClass != this::class.java) return false
  other as WindowMetrics
  if (bounds != other.bounds) return false
  if (density != other.density) return false
  return true
}
override fun hashCode(): Int = 31 * bounds.hashCode() + density.hashCode()
override fun toString(): String = "WindowMetrics(_bounds=$bounds, density=$density)"
}
