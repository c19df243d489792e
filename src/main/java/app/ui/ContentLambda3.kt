/*
 * Holds four captured values and a kind code, and when invoked with three arguments runs one of
 * three composable bodies chosen by kind. Kind 0 draws a selectable option inside a Box node whose
 * scale and alpha animate with selection. Kind 1 builds the modifier that draws a blinking text
 * cursor and hands the drawing to DispatchLambda2 kind 3. Any other kind renders a label through
 * LabelRenderer. Each branch casts the fields and arguments to its own types, so a field order
 * that does not match kind throws ClassCastException.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

class ContentLambda3(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind at 2, which falls into the label branch.
     */
    constructor(
        labelProvider: Function2<*, *, *>,
        style: LabelStyle,
        content: Function3<*, *, *, *>,
        onDismiss: Function0<*>
    ) : this(labelProvider, style, content, onDismiss, 2)

    /**
     * p0 is the branch's own argument, p1 the Composer and p2 the changed bit mask. Kind 1 ignores
     * p2 and returns a Modifier; the other branches return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val option = first as Option
                val selectedOption = second as Option
                val selector = third as OptionSelector
                val label = fourth as String
                val content = p0 as (Composer, Int) -> Any?
                val composer = p1 as Composer
                var changed = p2 as Int
                // When bits 1–2 are zero, nothing was reported about content, so its instance is
                // compared here: 4 marks it changed and 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(content)) 4 else 2
                }
                // The body runs unless the masked bits equal 18 (2 plus 16). For example, changed
                // = 18 lets the composer skip, while changed = 4 masks to 4 and runs. Bit 0 is
                // passed along as the second argument.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Selection is decided by equality, not identity.
                    val selected = option == selectedOption
                    val alphaSpec = MotionSpecs.specFor(MotionSchemeKeyTokens.FastEffects, composer)
                    val clickChanged = composer.changed(option) or composer.changedInstance(selector)
                    // Each rememberedValue call reads the next slot, so these remember blocks must
                    // keep this order. Reordering or inserting one would pair stored values with
                    // the wrong slots.
                    var clickValue = composer.rememberedValue()
                    if (clickChanged || clickValue == Composer.Empty) {
                        // The click action is rebuilt when option or selector changes, so it never
                        // holds stale ones.
                        clickValue = SelectOptionLambda(option, 0, selector)
                        composer.updateRememberedValue(clickValue)
                    }
                    val selectAction = clickValue as Function0<*>
                    var alphaValue = composer.rememberedValue()
                    if (alphaValue == Composer.Empty) {
                        // Created once and not recreated when selected flips. A selected option
                        // starts at alpha 0 and an unselected one at alpha 1; later values come
                        // from the effect below.
                        alphaValue = Animatable(if (!selected) 1.0f else 0.0f)
                        composer.updateRememberedValue(alphaValue)
                    }
                    val alpha = alphaValue as Animatable<Float, AnimationVector1D>
                    val alphaChanged = composer.changedInstance(alpha) or composer.changed(selected) or
                        composer.changedInstance(alphaSpec) or composer.changed(selectAction)
                    var alphaEffect = composer.rememberedValue()
                    if (alphaChanged || alphaEffect == Composer.Empty) {
                        val effect = SelectionAlphaEffect(alpha, selected, alphaSpec, selectAction, null)
                        composer.updateRememberedValue(effect)
                        alphaEffect = effect
                    }
                    // The effect is handed to RuntimeCalls.launchedEffect together with selected,
                    // and it is rebuilt when the animatable, selection, spec or action changes.
                    RuntimeCalls.launchedEffect(composer, selected, alphaEffect as Function2<*, *, *>)
                    val scaleSpec = MotionSpecs.specFor(MotionSchemeKeyTokens.FastSpatial, composer)
                    var scaleValue = composer.rememberedValue()
                    if (scaleValue == Composer.Empty) {
                        // A selected option starts at scale 0.8 and an unselected one at 1.0; like
                        // alpha, this animatable is made only once.
                        scaleValue = Animatable(if (!selected) 1.0f else 0.8f)
                        composer.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as Animatable<Float, AnimationVector1D>
                    val scaleChanged = composer.changedInstance(scale) or composer.changed(selected) or
                        composer.changedInstance(scaleSpec)
                    var scaleEffect = composer.rememberedValue()
                    if (scaleChanged || scaleEffect == Composer.Empty) {
                        scaleEffect = SelectionScaleEffect(scale, selected, scaleSpec, null, 0)
                        composer.updateRememberedValue(scaleEffect)
                    }
                    RuntimeCalls.launchedEffect(composer, selected, scaleEffect as Function2<*, *, *>)
                    // scale.value and alpha.value are read during composition, so every animation
                    // frame recomposes this body.
                    val layerModifier = Modifier.graphicsLayer(
                        scaleX = scale.value,
                        scaleY = scale.value,
                        alpha = alpha.value
                    )
                    val semanticsChanged = composer.changed(selected) or composer.changed(option) or
                        composer.changed(label)
                    var semanticsBlock = composer.rememberedValue()
                    // The semantics block is rebuilt whenever selected, option or label changes.
                    if (semanticsChanged || semanticsBlock == Composer.Empty) {
                        semanticsBlock = OptionSemanticsLambda(selected, label, option, 0)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // Passing false means the semantics of descendants are not merged into this
                    // node.
                    val modifier = layerModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                    // Box layout, emitted directly through the composer.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must be matched by the endNode below. createNode runs only
                    // while inserting; otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a property only when the node is new or the value differs
                    // from the last one written. init runs its block only for a newly created
                    // node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Content composes as the Box's children before endNode. Only bits 1–3 of
                    // changed, which belong to content, are forwarded.
                    content(composer, changed and 0xe)
                    composer.endNode()
                } else {
                    // Skipping leaves the previously composed children and remembered slots as
                    // they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val cursorBrush = first as SolidColor
                val state = second as LegacyTextFieldState
                val value = third as TextFieldValue
                val offsetMapping = fourth as OffsetMapping
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                // This group closes at the end of the branch, and each inner group opened in
                // either branch must close before it.
                composer.startReplaceGroup(-84507373)
                val blinkEnabled = composer.consume(LocalCursorBlinkEnabled)
                val blinkChanged = composer.changed(blinkEnabled)
                var animationValue = composer.rememberedValue()
                // The animation state is recreated only when the blink setting changes.
                if (blinkChanged || animationValue == Composer.Empty) {
                    animationValue = CursorAnimationState(blinkEnabled)
                    composer.updateRememberedValue(animationValue)
                }
                val cursorAnimation = animationValue as CursorAnimationState
                val isBrushSpecified = cursorBrush.value.isSpecified
                val result: Modifier
                // The cursor is drawn only when the window and the field both have focus, the
                // selection is a caret with no range, and the brush color is specified. If any of
                // these is false, the bare Modifier is returned.
                if (composer.consume(LocalWindowInfo).isWindowFocused && state.hasFocus &&
                    value.selection.collapsed && isBrushSpecified
                ) {
                    // The two branches use different group keys, so switching between them
                    // replaces slot content instead of reusing it.
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = value.annotatedString
                    val selection = value.selection
                    val effectChanged = composer.changedInstance(cursorAnimation)
                    var blinkEffect = composer.rememberedValue()
                    if (effectChanged || blinkEffect == Composer.Empty) {
                        blinkEffect = CursorBlinkEffect(cursorAnimation, null, 13)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    // Text and selection are the effect keys, so typing or moving the caret
                    // relaunches the blink effect.
                    RuntimeCalls.launchedEffectWithTwoKeys(
                        annotatedString,
                        selection,
                        blinkEffect as Function2<*, *, *>,
                        composer
                    )
                    val drawChanged = composer.changedInstance(cursorAnimation) or
                        composer.changedInstance(offsetMapping) or composer.changed(value) or
                        composer.changedInstance(state) or composer.changed(cursorBrush)
                    var drawBlock = composer.rememberedValue()
                    if (drawChanged || drawBlock == Composer.Empty) {
                        // The block draws the content and then the cursor line. It is rebuilt when
                        // any of the five captured inputs changes.
                        val block = DispatchLambda2(cursorAnimation, offsetMapping, value, state, cursorBrush, 3)
                        composer.updateRememberedValue(block)
                        drawBlock = block
                    }
                    result = modifier.drawWithContent(drawBlock as ContentDrawScope.() -> Unit)
                    composer.endReplaceGroup()
                } else {
                    // The empty group keeps the group structure parallel to the other branch.
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                    result = Modifier
                }
                composer.endReplaceGroup()
                return result
            }

            else -> {
                // labelProvider is called as a composable with changed 0 to produce the label
                // text.
                val labelProvider = first as (Composer, Int) -> String
                val style = second as LabelStyle?
                val content = third as Function3<*, *, *, *>
                val onDismiss = fourth as Function0<*>
                val scope = p0 as LabelScope
                val composer = p1 as Composer
                var changed = p2 as Int
                // Same check as kind 0, except that scope is compared by equality rather than by
                // instance.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val label = labelProvider(composer, 0)
                    // An empty or whitespace-only label is rejected through Preconditions.fail
                    // before anything renders.
                    if (label.isBlank()) {
                        Preconditions.fail("Label must not be blank")
                    }
                    // style must be non-null; a null throws NullPointerException here, before
                    // rendering starts.
                    style!!
                    // The shift moves bits 1–3 of changed into bits 10–12. For example, changed =
                    // 4 gives 4 shl 9 = 2048, which survives the 0x1c00 mask.
                    LabelRenderer.render(label, true, scope, content, onDismiss, composer, changed shl 9 and 0x1c00)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
