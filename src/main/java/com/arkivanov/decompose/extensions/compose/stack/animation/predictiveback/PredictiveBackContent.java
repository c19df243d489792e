/*
 * Two-argument composable lambda with two constructors, each of which fixes the selector. The
 * first stores a back handler and four back callbacks; on invoke it forwards them, with the stored
 * flags and defaults, the Composer and the caller's Integer, to
 * BackGestureHandlerKt.backGestureContent. The second reuses the same fields for a layout call:
 * modifier, scope, content, params and a result callback go to LayoutComposables.layoutContent.
 * The field names follow the first constructor, so on the second path they hold layout objects.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import com.arkivanov.essenty.backhandler.BackHandler;

import runtime.ChangedFlags;
import runtime.Composer;

import composables.ResultCallback;

import layout.LayoutComposables;
import layout.LayoutContent;
import layout.LayoutScope;

import ui.LayoutParams;
import ui.Modifier;

import functions.ConditionalAction;
import functions.Function2;
import functions.NoArgAction;

import base.AnyFunction;
import base.Unit;

public final class PredictiveBackContent implements Function2 {
    public final int $switching_field;
    public final Object $backHandler;
    public final Object $onBack;
    public final Object $onBackProgressed;
    public final Object $onBackStarted;
    /**
     * Typed as AnyFunction so it can hold either a NoArgAction or a ResultCallback.
     */
    public final AnyFunction $onBackCompleted;
    public final int $flags;
    public final int $defaults;

    public PredictiveBackContent(BackHandler backHandler, ConditionalAction onBack, ConditionalAction onBackProgressed, NoArgAction onBackStarted, NoArgAction onBackCompleted, int flags, int defaults) {
        this.$switching_field = 0;
        this.$backHandler = backHandler;
        this.$onBack = onBack;
        this.$onBackProgressed = onBackProgressed;
        this.$onBackStarted = onBackStarted;
        this.$onBackCompleted = onBackCompleted;
        this.$flags = flags;
        this.$defaults = defaults;
    }

    /**
     * Sets the selector to 1 and maps the layout objects onto the back-gesture fields: modifier,
     * scope, content and params in order, and the callback into $onBackCompleted.
     */
    public PredictiveBackContent(Modifier modifier, LayoutScope layoutScope, LayoutContent layoutContent, LayoutParams layoutParams, int flags, int defaults, ResultCallback resultCallback, int i) {
        this.$switching_field = 1;
        this.$backHandler = modifier;
        this.$onBack = layoutScope;
        this.$onBackProgressed = layoutContent;
        this.$onBackStarted = layoutParams;
        this.$flags = flags;
        this.$defaults = defaults;
        this.$onBackCompleted = resultCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                // The casts follow the first constructor's types; an instance built by the second
                // constructor never reaches this branch, because its selector is 1.
                return BackGestureHandlerKt.backGestureContent((BackHandler) this.$backHandler, (ConditionalAction) this.$onBack, (ConditionalAction) this.$onBackProgressed, (NoArgAction) this.$onBackStarted, (NoArgAction) this.$onBackCompleted, this.$flags, this.$defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Modifier modifier = (Modifier) this.$backHandler;
                LayoutScope layoutScope = (LayoutScope) this.$onBack;
                LayoutContent layoutContent = (LayoutContent) this.$onBackProgressed;
                LayoutParams layoutParams = (LayoutParams) this.$onBackStarted;
                ResultCallback resultCallback = (ResultCallback) this.$onBackCompleted;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Recomposition uses fixed flags instead of the caller's value
                int changed = ChangedFlags.update(1572865);
                LayoutComposables.layoutContent(modifier, layoutScope, layoutContent, layoutParams, this.$flags, this.$defaults, resultCallback, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
