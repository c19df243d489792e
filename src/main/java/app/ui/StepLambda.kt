/*
 * Holds four one-argument function bodies selected by kind, each combining the captured float
 * amount with two captured values. The bodies do sliding placement, a bounded scroll step inside
 * an animation, a translated and rotated path stroke, and a per-frame fling advance. invoke casts
 * first, second and arg to the chosen body's types and always returns Unit. Any kind other than 0,
 * 1 or 2 runs the fling body, and the two secondary constructors fix kind to 0 and 3.
 */
package app.ui

import kotlin.jvm.internal.Ref

import anim.AnimationStep
import anim.FloatVector
import collections.LayerHelper
import drawing.DrawFunctions
import gestures.FlingDriver
import graphics.ShapePath
import graphics.StrokeStyle
import node.NodeDrawScope
import paging.PagingScrollScope
import placement.PlaceableItem
import placement.PlacementContext
import transform.CanvasTransform
import util.Conversions

/** Runs one of several lambda bodies, chosen by [kind], using [amount] and the captured values. */
class StepLambda(
  val amount: Float,
  val first: Any?,
  val second: Any?,
  val kind: Int,
) : (Any?) -> Any? {

  override operator fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        val placeable = first as PlaceableItem
        val node = second as SlidingNode
        val scope = arg as PlacementContext
        val animation = node.offsetAnimation
        PlacementContext.placeRelative(
            scope,
            placeable,
            (if (animation != null) (animation.currentValue() as Number).toFloat() else amount).toInt(),
            0,
        )
      }
      1 -> {
        val offset = first as Ref.FloatRef
        val scroller = second as PagingScrollScope
        val step = arg as AnimationStep
        // Clamps the animated value to amount in the direction of travel. With amount 100, a
        // current value of 120 gives 100 and 80 gives 80; a zero amount keeps reached at 0.
        var target = amount
        var reached = 0.0f
        if (target > 0.0f) {
          val current = (step.valueState.getValue() as Number).toFloat()
          if (!(current > target)) {
            target = current
          }
          reached = target
        } else if (target < 0.0f) {
          val current = (step.valueState.getValue() as Number).toFloat()
          if (!(current < target)) {
            target = current
          }
          reached = target
        }
        // Only the change since the previous frame is scrolled, because offset holds what has
        // already been applied.
        val delta = reached - offset.element
        // Stop once the scroll is not fully consumed or the target has been reached.
        if (delta != scroller.scrollBy(delta) || reached != (step.valueState.getValue() as Number).toFloat()) {
          step.cancel()
        }
        // offset advances by the full requested delta even when the scroller consumed less.
        offset.element += delta
      }
      2 -> {
        val offsetX = amount
        val path = first as ShapePath
        val style = second as StrokeStyle
        val scope = arg as NodeDrawScope
        // Content is drawn first so the path lands on top. The canvas is saved before the
        // transform and restored in finally, so a throwing draw cannot leave the translation and
        // rotation applied.
        scope.drawContent()
        val drawContext = scope.canvasScope.drawContext
        val savedSize = drawContext.u()
        drawContext.f().save()
        try {
          val transform = drawContext.a as CanvasTransform
          transform.translate(offsetX, 0.0f)
          transform.rotate(0L, 45.0f)
          DrawFunctions.drawPath(scope, path, 0L, 0.0f, style, 46)
        } finally {
          LayerHelper.restore(drawContext, savedSize)
        }
      }
      else -> {
        val driver = first as FlingDriver
        val onDelta = second as (Any?) -> Any?
        val frameTime = arg as Long
        // Long.MIN_VALUE marks a driver that has not seen a frame yet. The first frame time
        // becomes its start, so with a nonzero speed the first step has zero play time.
        if (driver.startTime == Long.MIN_VALUE) {
          driver.startTime = frameTime
        }
        val start = driver.value
        val startVector = FloatVector(start)
        val speed = amount
        val target = FlingDriver.targetVector
        // A speed of 0 evaluates the spec at its full duration in one frame. Otherwise elapsed
        // nanoseconds are divided by speed, so 16,000,000 ns at speed 2 gives a play time of
        // 8,000,000.
        val playTime = if (speed == 0.0f) {
          driver.spec.durationNanos(FloatVector(start), target, driver.velocity)
        } else {
          Conversions.roundToLong((frameTime - driver.startTime) / speed)
        }
        val next = (driver.spec.valueAt(playTime, startVector, target, driver.velocity) as FloatVector).value
        driver.velocity = driver.spec.velocityAt(playTime, startVector, target, driver.velocity) as FloatVector
        // startTime moves to this frame, so the next frame measures only its own interval from the
        // newly stored value and velocity.
        driver.startTime = frameTime
        // The delta passed on is the old value minus the new one, so movement toward larger values
        // is reported as negative.
        val delta = driver.value - next
        driver.value = next
        onDelta.invoke(delta)
      }
    }
    return Unit
  }

  /**
   * Builds the placement case 0 with the placeable as first and the sliding node as second.
   */
  constructor(placeable: PlaceableItem, node: SlidingNode, amount: Float) : this(
      kind = 0,
      amount = amount,
      first = placeable,
      second = node,
  )

  /**
   * Builds the fling case 3 with the driver as first and the delta callback as second.
   */
  constructor(driver: FlingDriver, amount: Float, onDelta: (Any?) -> Any?) : this(
      kind = 3,
      amount = amount,
      first = driver,
      second = onDelta,
  )
}
