/*
 * Stateless three-argument function that casts its arguments to a BackEvent and two created
 * children, then returns the result of PredictiveBackAnimationKt.createAnimatable for them.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import com.arkivanov.decompose.Child;
import com.arkivanov.essenty.backhandler.BackEvent;

import functions.ComposableFunction3;

public final class PredictiveBackAnimationFunction implements ComposableFunction3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return PredictiveBackAnimationKt.createAnimatable((BackEvent) obj, (Child.Created) obj2, (Child.Created) obj3);
    }
}
