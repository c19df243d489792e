/*
 * Single-argument callback for slide animations. Selectors 0 and 1 place a stored Placeable into
 * the given PlacementScope for entering or exiting content, using the stored float. Any other
 * selector treats the stored object as an AnimationState and the argument as a Long frame time,
 * and drives that state's clock.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation;

import runtime.MutableLongState;

import base.Unit;

import measure.Placeable;
import measure.PlacementScope;

import transition.AnimationState;

import functions.ConditionalAction;

import util.TextListUtils;

public final class SlideAnimationCallback implements ConditionalAction {
    public final int $switching_field;
    public final Object $state;
    public final float $direction;

    public SlideAnimationCallback(Object obj, float f, int i) {
        this.$switching_field = i;
        this.$state = obj;
        this.$direction = f;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switching_field) {
            case 0:
                return SlideKt.placeEntering((Placeable) this.$state, this.$direction, (PlacementScope) obj);
            case 1:
                return SlideKt.placeExiting((Placeable) this.$state, this.$direction, (PlacementScope) obj);
            default:
                // Frame callback: records the start time once, then advances the play time scaled by the factor
                AnimationState animationState = (AnimationState) this.$state;
                long longValue = ((Long) obj).longValue();
                boolean paused = animationState.isPaused();
                MutableLongState startTime = animationState.startTime;
                if (!paused) {
                    // Long.MIN_VALUE marks a clock that has not started yet; the first unpaused
                    // frame records its time and marks the state as running.
                    if (startTime.getLongValue() == Long.MIN_VALUE) {
                        startTime.setLongValue(longValue);
                        animationState.state.running.setValue(Boolean.TRUE);
                    }
                    long playTime = longValue - startTime.getLongValue();
                    float scale = this.$direction;
                    // A zero factor skips the division and is reported to onFrame as true. For
                    // example, frame 1000 with start 680 and factor 2.0 gives 320 / 2.0, rounded
                    // to 160.
                    if (scale != 0.0f) {
                        playTime = TextListUtils.roundToLong((double) playTime / scale);
                    }
                    // Only a state without a parent stores the play time here; onFrame still
                    // receives it either way.
                    if (animationState.parent == null) {
                        animationState.playTime.setLongValue(playTime);
                    }
                    animationState.onFrame(playTime, scale == 0.0f);
                }
                return Unit.INSTANCE;
        }
    }
}
