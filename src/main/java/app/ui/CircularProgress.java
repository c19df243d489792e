/*
 * Draws two progress indicators through a custom composer and supplies arc and line drawing
 * helpers. Each composable opens a restart group, folds per-parameter change checks into a flags
 * word and resolves defaults between startDefaults and endDefaults. It then remembers draw lambdas
 * keyed on their inputs, hands one to CanvasBox.draw and registers a restart block holding its
 * arguments. Remembered values are read in call order, so the sequence of rememberedValue calls in
 * each composable must stay fixed. drawArcStart and drawArcTrack derive pixel geometry from the
 * DrawScope size, packing each x,y pair into one long with x in the upper 32 bits.
 */
package app.ui;

import animation.Animations;
import animation.EasingCurve;
import animation.Easings;
import animation.FloatAnimationState;
import animation.InfiniteTransition;
import animation.KeyframesBuilder;
import animation.KeyframesSpec;
import drawing.DrawScope;
import drawing.StrokeStyle;
import foundation.CanvasBox;
import foundation.ProgressSemantics;
import graphics.ColorValues;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import layout.SizeModifiersKt;
import platform.PlatformLocals;
import app.ui.action.Composer;
import runtime.ComposerCompanion;
import app.ui.action.ComposerImpl;
import runtime.EmptyValue;
import runtime.RecomposeScope;
import semantics.SemanticsModifiers;
import support.ProgressModifiers;
import tokens.ColorPalette;
import tokens.EasingTokens;
import tokens.SizeTokens;
import tokens.SpacingTokens;
import ui.Modifier;
import ui.ModifierCompanion;
import unit.Density;
import unit.LayoutDirection;

public abstract class CircularProgress {
    /**
     * indicatorSize with the class-level strokeWidth sizes the selectAllRow canvas, padding sizes
     * the circular one, and easing is attached to the sweep's 3000 ms keyframe.
     */
    public static final float indicatorSize;
    public static final float strokeWidth;
    public static final float gapSize;
    public static final float padding;
    public static final EasingCurve easing;

    static {
        indicatorSize = 240;
        strokeWidth = SizeTokens.xs;
        gapSize = 6;
        padding = SpacingTokens.md;
        easing = EasingTokens.inOut;
    }

    public static final void circularProgress(Modifier modifier, long trackColor, float strokeWidth, long arcColor, int strokeCap, float arcFraction, Composer composer, int changed, int mask1) {
        ComposerImpl c = (ComposerImpl) composer;
        // Every path, the skip path included, reaches endRestartGroup below, which keeps the
        // groups balanced.
        c.startRestartGroup(333154241);
        // mask0 packs one slot per parameter, starting at bits 1, 4, 7 and 10. The higher value
        // (4, 32, 256) marks changed and the lower (2, 16, 128) marks unchanged. A parameter left
        // to its default, flagged by its mask1 bit, is marked 6 or 384, with both bits set.
        int mask0;
        if ((mask1 & 1) != 0) {
            mask0 = changed | 6;
        } else if ((changed & 6) == 0) {
            mask0 = changed | (c.changed(modifier) ? 4 : 2);
        } else {
            mask0 = changed;
        }
        if ((changed & 48) == 0) {
            // trackColor is compared only when the caller supplied it; with mask1 bit 2 set it is
            // marked 16 here and cleared below.
            mask0 |= (mask1 & 2) == 0 && c.changed(trackColor) ? 32 : 16;
        }
        if ((mask1 & 4) != 0) {
            mask0 |= 384;
        } else if ((changed & 384) == 0) {
            mask0 |= c.changed(strokeWidth) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // arcColor is not compared; its slot is marked 1024 here and cleared from dirty below.
            mask0 |= 1024;
        }
        // Sets both bits of the slots at bits 13 and 16, the same pattern used for defaulted
        // parameters.
        mask0 |= 0x36000;
        // 0x12493 selects bit 0 and the low bit of each of the six slots. The body is skipped only
        // when the masked value equals 0x12492, that is, bit 0 is clear and every low slot bit is
        // set. For example, a slot marked 4 (changed) has its low bit clear, so the body runs.
        if (c.shouldExecute(mask0 & 1, (mask0 & 0x12493) != 74898)) {
            c.startDefaults();
            int dirty;
            // Defaults are resolved when bit 0 of changed is clear or the composer reports them
            // invalid; otherwise the defaults group is skipped and the incoming values stand.
            if ((changed & 1) == 0 || c.getDefaultsInvalid()) {
                if ((mask1 & 1) != 0) {
                    modifier = ModifierCompanion.Default;
                }
                if ((mask1 & 2) != 0) {
                    trackColor = ColorSetKt.currentColor(ColorPalette.ArcColor, c);
                    // -113 is ~112, so this clears bits 4-6 and empties trackColor's slot; the
                    // draw-cache check then falls back to c.changed(trackColor).
                    mask0 &= -113;
                }
                if ((mask1 & 4) != 0) {
                    strokeWidth = ProgressDefaults.strokeWidth;
                }
                arcColor = ColorValues.Transparent;
                // -7169 is ~0x1C00, which clears arcColor's slot at bits 10-12.
                dirty = mask0 & -7169;
                strokeCap = ProgressDefaults.arcStrokeCap;
                arcFraction = ProgressDefaults.arcFraction;
            } else {
                c.skipToGroupEnd();
                if ((mask1 & 2) != 0) {
                    mask0 &= -113;
                }
                dirty = mask0 & -7169;
            }
            c.endDefaults();
            // The stroke width is converted to pixels through the density local; for example, 4 at
            // density 2.5 gives 10 px.
            float f = ((Density) c.consume(PlatformLocals.LocalDensity)).toPx(strokeWidth);
            StrokeStyle stroke = new StrokeStyle(f, 0.0F, strokeCap, 0, 26);
            // The first remembered slot holds the InfiniteTransition, which is created once and
            // reused on later compositions.
            Object h3 = c.rememberedValue();
            EmptyValue empty = ComposerCompanion.Empty;
            if (h3 == empty) {
                h3 = new InfiniteTransition();
                c.updateRememberedValue(h3);
            }
            InfiniteTransition infiniteTransition = (InfiniteTransition) h3;
            infiniteTransition.run(c, 0);
            // Rotation animates from 0 to 1080 degrees, three full turns, using a linear tween of
            // 6000 that repeats forever.
            FloatAnimationState rotation = Animations.animateFloat(infiniteTransition, 0.0F, 360.0F * 3.0F, Animations.repeatForever(Animations.tween(6000, 2, Easings.Linear)), c);
            // start runs from 0 to 360 along keyframes that ArcKeyframes(10) writes into arcSpec.
            ArcKeyframes arcKeyframes = new ArcKeyframes(10);
            KeyframesBuilder arcSpec = new KeyframesBuilder();
            arcKeyframes.invoke(arcSpec);
            FloatAnimationState start = Animations.animateFloat(infiniteTransition, 0.0F, 360.0F, Animations.repeatForever(new KeyframesSpec(arcSpec)), c);
            // The sweep fraction starts at 0.1, reaches 0.87 at 3000 ms and returns to 0.1 at 6000
            // ms, so each cycle opens and closes the arc once.
            KeyframesBuilder arcAnim1 = new KeyframesBuilder();
            arcAnim1.durationMillis = 6000;
            arcAnim1.at(0.87F, 3000).easing = easing;
            arcAnim1.at(0.1F, 6000);
            FloatAnimationState sweep = Animations.animateFloat(infiniteTransition, 0.1F, 0.87F, Animations.repeatForever(new KeyframesSpec(arcAnim1)), c);
            // ProgressSemantics(0) is applied first, then size, which uses the padding constant.
            Modifier mod = SizeModifiersKt.size(SemanticsModifiers.semantics(modifier, true, new ProgressSemantics(0)), padding);
            // Every argument the draw lambda captures is checked, so the cached lambda is rebuilt when one changes.
            boolean z = (dirty & 57344) == 16384 | c.changed(sweep) | (dirty & 458752) == 131072 | (dirty & 896) == 256
                    | c.changed(rotation) | c.changed(start) | c.changed(arcColor) | c.changedInstance(stroke)
                    | (((dirty & 112) ^ 48) > 32 && c.changed(trackColor) || (dirty & 48) == 32);
            // The draw lambda sits in the slot after the animations; it is rebuilt when z is true
            // or on first composition, and reused otherwise.
            Object result = c.rememberedValue();
            if (z || result == empty) {
                result = new ArcDrawer(sweep, strokeCap, arcFraction, strokeWidth, rotation, start, arcColor, stroke, trackColor);
                c.updateRememberedValue(result);
            }
            CanvasBox.draw(mod, (Function1) result, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        RecomposeScope scopeUpdate = c.endRestartGroup();
        // A non-null scope gets a block holding the current, possibly defaulted, argument values
        // plus the original changed and mask1 words, so a restart resolves defaults the same way.
        if (scopeUpdate != null) {
            scopeUpdate.block = new CircularProgressRestart(modifier, trackColor, strokeWidth, arcColor, strokeCap, arcFraction, changed, mask1);
        }
    }

    public static final void selectAllRow(Function0 onClick, Modifier modifier, long trackColor, long checkColor, int strokeWidth, float rowHeight, Function1 content, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-339970038);
        // Only onClick is compared here; 0xb6400 presets flag bits for the later slots, and the
        // modifier and trackColor slots come from changed alone.
        int mask0 = changed | (c.changedInstance(onClick) ? 4 : 2) | 0xb6400;
        // This is the same skip rule as in circularProgress, over seven slots: 0x92493 picks bit 0
        // and each low slot bit, and skipping requires the masked value to equal 0x92492.
        if (c.shouldExecute(mask0 & 1, (mask0 & 0x92493) != 599186)) {
            c.startDefaults();
            EmptyValue empty = ComposerCompanion.Empty;
            int dirty;
            if ((changed & 1) == 0 || c.getDefaultsInvalid()) {
                // In this branch checkColor, strokeWidth, rowHeight and content are always
                // replaced, whatever the caller passed.
                checkColor = ColorSetKt.currentColor(ColorPalette.BarColor, c);
                strokeWidth = ProgressDefaults.rowStrokeWidth;
                rowHeight = ProgressDefaults.rowHeight;
                // The stop drawer is created once and then reused, keeping the trackColor and
                // strokeWidth it was built with.
                Object stopDrawer = c.rememberedValue();
                if (stopDrawer == empty) {
                    stopDrawer = new StopIndicatorDrawer(trackColor, strokeWidth);
                    c.updateRememberedValue(stopDrawer);
                }
                content = (Function1) stopDrawer;
                // ~0x381c00 clears bits 10-12 and 19-21, the slots of checkColor and content; both
                // branches clear them.
                dirty = mask0 & ~0x381c00;
            } else {
                c.skipToGroupEnd();
                dirty = mask0 & ~0x381c00;
            }
            c.endDefaults();
            // (dirty & 14) == 4 means onClick's slot is flagged changed, in which case the reader
            // wrapping it is rebuilt.
            boolean clickChanged = (dirty & 14) == 4;
            Object reader = c.rememberedValue();
            if (clickChanged || reader == empty) {
                reader = new ProgressReader(0, onClick);
                c.updateRememberedValue(reader);
            }
            Function0 onSelectAllClick = (Function0) reader;
            Modifier rowModifier = modifier.then(ProgressModifiers.Bounds);
            // The semantics setter is keyed on the reader, so a rebuilt reader also rebuilds it.
            boolean readerChanged = c.changed(onSelectAllClick);
            Object semanticsSetter = c.rememberedValue();
            if (readerChanged || semanticsSetter == empty) {
                semanticsSetter = new SemanticsSetter(1, onSelectAllClick);
                c.updateRememberedValue(semanticsSetter);
            }
            // The canvas is sized by indicatorSize and the class constant
            // CircularProgress.strokeWidth, not by the int strokeWidth parameter.
            Modifier finalModifier = SizeModifiersKt.size(SemanticsModifiers.semantics(rowModifier, true, (Function1) semanticsSetter), indicatorSize, CircularProgress.strokeWidth);
            // BarDrawer is rebuilt when the reader, checkColor, content or trackColor compares as
            // changed.
            boolean drawChanged = c.changed(onSelectAllClick) | c.changed(checkColor) | c.changed(content) | c.changed(trackColor);
            Object drawer = c.rememberedValue();
            if (drawChanged || drawer == empty) {
                drawer = new BarDrawer(strokeWidth, rowHeight, onSelectAllClick, checkColor, trackColor, content);
                c.updateRememberedValue(drawer);
            }
            CanvasBox.draw(finalModifier, (Function1) drawer, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            // The restart block captures the resolved values and the original changed word.
            scope.block = new SelectAllRowRestart(onClick, modifier, trackColor, checkColor, strokeWidth, rowHeight, content, changed);
        }
    }

    /**
     * Insets the arc by half the stroke width so the stroke stays within the canvas width. For
     * example, width 100 with stroke 8 gives top-left (4,4) and size 92 by 92. progress,
     * trackColor and strokeCap are forwarded to drawArc as given.
     */
    public static final void drawArcStart(DrawScope drawScope, float progress, float trackColor, long strokeCap, StrokeStyle strokeWidth) {
        float rA = strokeWidth.width;
        float pA = rA / 2.0F;
        // Only the canvas width is read, so the arc box is square, with a side equal to the width
        // minus one stroke width.
        float cW = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - 2.0F * pA;
        DrawScope.drawArc(drawScope, strokeCap, progress, trackColor, ((long) Float.floatToRawIntBits(pA) << 32) | (Float.floatToRawIntBits(pA) & 0xFFFFFFFFL), ((long) Float.floatToRawIntBits(cW) << 32) | (Float.floatToRawIntBits(cW) & 0xFFFFFFFFL), 0.0F, strokeWidth, 832);
    }

    /**
     * Draws a horizontal line at half the height between two fractions of the width, mirrored for
     * right-to-left. For example, width 200 with progress 0 and trackColor 0.5 spans 0 to 100
     * left-to-right and 100 to 200 right-to-left.
     */
    public static final void drawArcTrack(DrawScope drawScope, float progress, float trackColor, long strokeCap, float endPct, int changed) {
        float cW = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float cH = Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL));
        float pB = cH / 2.0F;
        boolean ltr = drawScope.getLayoutDirection() == LayoutDirection.Ltr;
        float startX = ltr ? progress : 1.0F - trackColor;
        startX *= cW;
        float endX = ltr ? trackColor : (1.0F - progress);
        endX *= cW;
        // With changed equal to 0, or a canvas taller than it is wide, the line is drawn
        // unclamped, with 0 passed where the other branch passes changed.
        if (changed == 0 || cH > cW) {
            long start_val = ((long) Float.floatToRawIntBits(startX) << 32) | (Float.floatToRawIntBits(pB) & 0xFFFFFFFFL);
            long end_val = ((long) Float.floatToRawIntBits(endX) << 32) | (Float.floatToRawIntBits(pB) & 0xFFFFFFFFL);
            DrawScope.drawLine(drawScope, strokeCap, start_val, end_val, endPct, 0, 496);
        } else {
            // Keep the capped line ends inside the bounds.
            float pA2 = endPct / 2.0F;
            // For example, endPct 10 on width 200 clamps both x values into the range 5 to 195.
            float pB2 = cW - pA2;
            if (startX < pA2) {
                startX = pA2;
            }
            if (startX > pB2) {
                startX = pB2;
            }
            if (endX < pA2) {
                endX = pA2;
            }
            if (endX > pB2) {
                endX = pB2;
            }
            // Equal fractions leave nothing to draw, so the call is skipped here; the unclamped
            // branch draws even then.
            if (Math.abs(trackColor - progress) > 0.0F) {
                long start_val2 = ((long) Float.floatToRawIntBits(startX) << 32) | (Float.floatToRawIntBits(pB) & 0xFFFFFFFFL);
                long end_val2 = ((long) Float.floatToRawIntBits(endX) << 32) | (Float.floatToRawIntBits(pB) & 0xFFFFFFFFL);
                DrawScope.drawLine(drawScope, strokeCap, start_val2, end_val2, endPct, changed, 480);
            }
        }
    }
}
