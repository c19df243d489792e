/*
 * Holds the arguments of a stack composable so it can be invoked again as a Composer-and-flags
 * lambda. Selector 0 reads the stored stack as a Value and calls valueStackContent. Any other
 * selector reads it as a ChildStack and calls childStackContent. Both paths forward the layout
 * modifier, animation, content factory and the two stored ints unchanged.
 */
package com.arkivanov.decompose.extensions.compose.stack;

import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation;
import com.arkivanov.decompose.router.stack.ChildStack;
import com.arkivanov.decompose.value.Value;

import runtime.Composer;

import ui.Modifier;

import functions.ComposableFunction3;
import functions.Function2;

public final class ChildrenContent implements Function2 {
    public final int $switching_field;
    public final Object $stack;
    public final Modifier $layoutInfo;
    public final StackAnimation $animation;
    public final ComposableFunction3 $contentFactory;
    public final int $offsetX;
    public final int $offsetY;

    /**
     * The first two ints go to $offsetX and $offsetY and the third int is the selector, so the
     * argument order here differs from the field order.
     */
    public ChildrenContent(Object obj, Modifier modifier, StackAnimation stackAnimation, ComposableFunction3 composableFunction3, int i, int i2, int i3) {
        this.$switching_field = i3;
        this.$stack = obj;
        this.$layoutInfo = modifier;
        this.$animation = stackAnimation;
        this.$contentFactory = composableFunction3;
        this.$offsetX = i;
        this.$offsetY = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                return ChildrenKt.valueStackContent((Value) this.$stack, this.$layoutInfo, this.$animation, this.$contentFactory, this.$offsetX, this.$offsetY, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ChildrenKt.childStackContent((ChildStack) this.$stack, this.$layoutInfo, this.$animation, this.$contentFactory, this.$offsetX, this.$offsetY, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
