/*
 * Pairs a kind with one untyped value. For kind 0 the value is a Function1 that transforms a
 * PanelsNavState, and for kind 1 a Function1 that restores panels from a SerializableContainer.
 * For any other kind it is a ChildPanelsMode applied to Panels.
 */
package com.arkivanov.decompose.router.panels;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import kotlin.jvm.functions.Function1;

public final class PanelsFunctionMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    /**
     * Cast on every invoke, so a value of the wrong type for its kind throws there rather than at
     * construction.
     */
    public final Object value;

    public PanelsFunctionMapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildPanelsFactoryKt.transformPanelsNavState((Function1) this.value, (PanelsNavState) obj);
            case 1:
                return ChildPanelsFactoryKt.restorePanelsWith((Function1) this.value, (SerializableContainer) obj);
            default:
                return PanelsNavigatorExtKt.setPanelsMode((ChildPanelsMode) this.value, (Panels) obj);
        }
    }
}
