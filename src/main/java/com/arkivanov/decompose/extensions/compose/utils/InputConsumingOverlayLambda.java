/*
 * Holds a Modifier and an int, and exposes them as a two-argument function of a Composer and an
 * Integer. The constructor that is used fixes kind. The one-int constructor sets 0, so invoke
 * calls recomposeInputConsumingOverlay. The two-int constructor sets 1, so invoke calls
 * FormKt.Form.
 */
package com.arkivanov.decompose.extensions.compose.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import form.FormKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputConsumingOverlayLambda implements Function2 {
    // Selects the call made by invoke.
    public final int kind;
    public final Modifier overlay;
    public final int index;

    // The second argument only tells this overload apart; it is not stored.
    public InputConsumingOverlayLambda(Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.overlay = modifier;
        this.index = i2;
    }

    public InputConsumingOverlayLambda(Modifier modifier, int i) {
        this.kind = 0;
        this.overlay = modifier;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Case 0 passes the caller's changed flags through untouched.
                return InputConsumingOverlayKt.recomposeInputConsumingOverlay(this.overlay, this.index, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed here but not used; the flags are rebuilt from 1
                // through updateChangedFlags, and index is passed last.
                FormKt.Form(this.overlay, RecomposeScopeImplKt.updateChangedFlags(1), composer2, this.index);
                return Unit.INSTANCE;
        }
    }
}
