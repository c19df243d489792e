/*
 * Acts as a one-argument function whose behavior is picked by kind, using five captured values.
 * Kind 0 toggles an expanded flag and launches a pager jump. Kinds 1 and 2 forward the captures
 * and the argument to BackGestureHandlerKt.c and BucketApiImpl.e. Kind 3 draws a text cursor over
 * the content, and kind 4 fills an IME request. Any other kind feeds one drag event into velocity
 * tracking and offset bookkeeping. The captures are cast per kind, so they must arrive in the
 * order the matching branch expects.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.BackGestureHandlerKt
import com.arkivanov.essenty.backhandler.BackHandler
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.UploadData
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val scope = first as CoroutineScope
            val expanded = second as MutableState<Boolean>
            val pagerState = third as PagerState
            val jumpTarget = fourth as JumpTarget
            val jumpAnimation = fifth as JumpAnimation
            val index = argument as Int
            // The flag flips right away. The jump coroutine only starts inside scope, so this call
            // returns Unit without waiting for it.
            expanded.value = !expanded.value
            scope.launch(block = PagerJumpCoroutine(pagerState, index, jumpTarget, jumpAnimation, null, 0))
            Unit
        }

        1 -> BackGestureHandlerKt.c(
            first as Function1<*, *>,
            second as Function1<*, *>,
            third as Function0<*>,
            fourth as Function0<*>,
            fifth as BackHandler,
            argument as DisposableEffectScope
        )

        2 -> BucketApiImpl.e(
            first as HttpMethod,
            second as BucketApiImpl,
            third as String,
            fourth as UploadData,
            fifth as UploadOptionBuilder,
            argument as HttpRequestBuilder
        )

        3 -> {
            val cursorAnimation = first as CursorAnimationState
            val offsetMapping = second as OffsetMapping
            val value = third as TextFieldValue
            val state = fourth as LegacyTextFieldState
            val cursorBrush = fifth as SolidColor
            val drawScope = argument as ContentDrawScope
            // Content is drawn first so the cursor line sits on top of it.
            drawScope.drawContent()
            val cursorAlpha = cursorAnimation.cursorAlpha
            // Zero alpha draws nothing, which covers the invisible phase of the blink.
            if (cursorAlpha != 0f) {
                // The selection start is in original text coordinates and must be mapped into the
                // transformed text that the layout holds.
                val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
                // With no layout result yet, a zero rect puts the cursor at the left edge with
                // zero height.
                val cursorRect = state.layoutResult?.let { it.value.getCursorRect(transformedOffset) }
                    ?: Rect(0f, 0f, 0f, 0f)
                // The thickness in pixels is rounded down but never goes below 1.
                val cursorWidth = floor(with(drawScope) { DefaultCursorThickness.toPx() }).coerceAtLeast(1f)
                val halfWidth = cursorWidth / 2
                // Keeps the whole line inside the draw area. Because coerceAtLeast runs last, an
                // area narrower than the line puts x at halfWidth. For example, with width 2 a
                // left of 10.3 gives 11.3, rounded to 11; with width 1 it gives 10.8, snapped to
                // 10.5.
                var cursorX = (cursorRect.left + halfWidth)
                    .coerceAtMost(drawScope.size.width - halfWidth)
                    .coerceAtLeast(halfWidth)
                // Snap the line to the pixel grid: odd widths center on a half pixel, even widths on a whole one.
                cursorX = if (cursorWidth.toInt() % 2 == 1) floor(cursorX) + 0.5f else round(cursorX)
                drawScope.drawLine(
                    cursorBrush,
                    Offset(cursorX, cursorRect.top),
                    Offset(cursorX, cursorRect.bottom),
                    strokeWidth = cursorWidth,
                    alpha = cursorAlpha
                )
            }
            Unit
        }

        4 -> {
            val value = first as TextFieldValue
            val serviceAdapter = second as LegacyPlatformTextInputServiceAdapter
            val imeOptions = third as ImeOptions
            val onEditCommand = fourth as EditCommandCallback
            val onImeActionPerformed = fifth as (ImeAction) -> Unit
            val request = argument as LegacyTextInputMethodRequest
            val node = serviceAdapter.textInputModifierNode
            // Copies the current value, options and callbacks into the request. When the adapter
            // has no modifier node, the last three fields become null.
            request.state = value
            request.imeOptions = imeOptions
            request.onEditCommand = onEditCommand
            request.onImeActionPerformed = onImeActionPerformed
            request.legacyTextFieldState = node?.legacyTextFieldState
            request.textFieldSelectionManager = node?.textFieldSelectionManager
            request.viewConfiguration = node?.currentValueOf(LocalViewConfiguration)
            Unit
        }

        else -> {
            val dragNode = first as DragGestureNode
            val latestEvent = second as Ref.ObjectRef<DragDelta>
            val consumed = third as Ref.FloatRef
            val scrollingLogic = fourth as ScrollingLogic
            val pending = fifth as Ref.BooleanRef
            val delta = argument as Float
            // Takes the next queued drag event; when there is none, the lambda returns false and
            // no refs change.
            val event = DragGestureNode.nextDragEvent(dragNode.dragEvents)
            if (event != null) {
                val velocityTracker = dragNode.velocityTracker
                val uptime = event.uptimeMillis
                val offset = event.offset
                // Both axis trackers receive the same uptime, so their samples stay paired.
                velocityTracker.xVelocityTracker.addDataPoint(uptime, offset.x)
                velocityTracker.yVelocityTracker.addDataPoint(uptime, offset.y)
                // latestEvent holds the merge of every event taken so far, not just this one.
                val merged = latestEvent.element.plus(event)
                latestEvent.element = merged
                // Projects the merged offset onto the scrolling axis, reversed when the logic
                // requires it.
                consumed.element = scrollingLogic.reverseIfNeeded(scrollingLogic.toFloat(merged.offset))
                // pending is true unless the projected value and delta differ by a negligible
                // amount. For example, 12 against a delta of 12 gives false.
                pending.element = !DeltaChecks.isNegligible(consumed.element - delta)
            }
            event != null
        }
    }
}
