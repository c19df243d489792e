/*
 * Composable lambda that replays one stack animator call. It stores the animator, direction,
 * initial flag, item supplier, layout composable and an index. When invoked with a Composer and
 * Integer flags, it calls the content routine of PlusStackAnimator for selector 0,
 * DefaultStackAnimator for 1 and EmptyStackAnimator for any other value.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation;

import runtime.Composer;

import functions.ComposableFunction3;
import functions.Function2;
import functions.NoArgAction;

public final class StackAnimatorRunner implements Function2 {
    public final int $switching_field;
    public final StackAnimator $animator;
    public final Direction $direction;
    /**
     * Passed through unchanged to whichever content routine runs; this class never reads it
     * itself.
     */
    public final boolean $isInitial;
    public final NoArgAction $item;
    public final ComposableFunction3 $layoutInfo;
    public final int $index;

    public StackAnimatorRunner(final StackAnimator stackAnimator, final Direction direction, final boolean z, final NoArgAction noArgAction, final ComposableFunction3 composableFunction3, final int i, int i2) {
        this.$switching_field = i2;
        this.$animator = stackAnimator;
        this.$direction = direction;
        this.$isInitial = z;
        this.$item = noArgAction;
        this.$layoutInfo = composableFunction3;
        this.$index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                return PlusStackAnimator.plusAnimatorContent((PlusStackAnimator) this.$animator, this.$direction, this.$isInitial, this.$item, this.$layoutInfo, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DefaultStackAnimator.defaultAnimatorContent((DefaultStackAnimator) this.$animator, this.$direction, this.$isInitial, this.$item, this.$layoutInfo, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            // The stored animator is cast to the class that owns the chosen routine, so the
            // selector and the animator type must agree or a ClassCastException follows.
            default:
                return EmptyStackAnimator.emptyAnimatorContent((EmptyStackAnimator) this.$animator, this.$direction, this.$isInitial, this.$item, this.$layoutInfo, this.$index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
