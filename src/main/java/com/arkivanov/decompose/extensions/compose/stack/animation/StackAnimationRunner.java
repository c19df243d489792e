/*
 * Re-invokable composable lambda shared by four stack animation implementations. It stores an
 * animation, a payload, a second object and a three-argument composable. When invoked with a
 * Composer and an Integer flag, it passes them to a static content routine on the matching
 * animation class. Selectors 0 and 1 read the payload as a ChildStack and the second object as a
 * Modifier; selector 2 and every other value read them as an AnimationItem and a NoArgAction.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation;

import com.arkivanov.decompose.router.stack.ChildStack;

import runtime.Composer;

import ui.Modifier;

import functions.ComposableFunction3;
import functions.Function2;
import functions.NoArgAction;

public final class StackAnimationRunner implements Function2 {
    public final int $switching_field;
    public final StackAnimation $animation;
    public final Object $stack;
    /**
     * Holds either a Modifier or a NoArgAction, as the selector decides; nothing checks this at
     * construction.
     */
    public final Object $this_StackAnimationRunner;
    public final ComposableFunction3 $direction;
    public final int $index;

    public StackAnimationRunner(StackAnimation stackAnimation, Object obj, Object obj2, ComposableFunction3 composableFunction3, int i, int i2) {
        this.$switching_field = i2;
        this.$animation = stackAnimation;
        this.$stack = obj;
        this.$this_StackAnimationRunner = obj2;
        this.$direction = composableFunction3;
        this.$index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                return EmptyStackAnimation.emptyAnimationContent((EmptyStackAnimation) this.$animation, (ChildStack) this.$stack, (Modifier) this.$this_StackAnimationRunner, this.$direction, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return AbstractStackAnimation.stackAnimationContent((AbstractStackAnimation) this.$animation, (ChildStack) this.$stack, (Modifier) this.$this_StackAnimationRunner, this.$direction, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return MovableStackAnimation.movableChildContent((MovableStackAnimation) this.$animation, (AbstractStackAnimation.AnimationItem) this.$stack, (NoArgAction) this.$this_StackAnimationRunner, this.$direction, this.$index, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector other than 0 to 2 reaches SimpleStackAnimation, so the stored animation
            // must then be a SimpleStackAnimation or the cast throws.
            default:
                return SimpleStackAnimation.simpleChildContent((SimpleStackAnimation) this.$animation, (AbstractStackAnimation.AnimationItem) this.$stack, (NoArgAction) this.$this_StackAnimationRunner, this.$direction, this.$index, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
