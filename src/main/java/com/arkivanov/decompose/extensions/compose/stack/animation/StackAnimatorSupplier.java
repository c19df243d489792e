/*
 * No-argument action pairing a boolean array with an animator action. Selector 0 hands both to
 * PlusStackAnimator.injectCallback, and any other selector hands them to
 * PlusStackAnimator$invoke$2.invokeCallback.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation;

import functions.NoArgAction;

public final class StackAnimatorSupplier implements NoArgAction {
    public final int $switching_field;
    /**
     * The array reference itself is stored, so element changes made elsewhere are seen by the
     * callbacks.
     */
    public final boolean[] $injectChildren;
    public final NoArgAction $animator;

    public StackAnimatorSupplier(boolean[] zArr, NoArgAction noArgAction, int i) {
        this.$switching_field = i;
        this.$injectChildren = zArr;
        this.$animator = noArgAction;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return PlusStackAnimator.injectCallback(this.$injectChildren, this.$animator);
            default:
                return PlusStackAnimator$invoke$2.invokeCallback(this.$injectChildren, this.$animator);
        }
    }
}
