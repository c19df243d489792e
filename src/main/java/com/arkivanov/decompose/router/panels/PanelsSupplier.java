/*
 * Stores a PanelsNavState and a Panels value at construction and passes both on each invoke. Kind
 * 0 sends them to createNavState, and any other kind sends them to updateNavState.
 */
package com.arkivanov.decompose.router.panels;

import kotlin.jvm.functions.Function0;

public final class PanelsSupplier implements Function0 {
    // Selects the call made by invoke.
    public final int kind;
    public final Panels panels;
    public final PanelsNavState state;

    /**
     * Parameters arrive as state, panels, kind, unlike the field order.
     */
    public PanelsSupplier(PanelsNavState panelsNavState, Panels panels, int i) {
        this.kind = i;
        this.state = panelsNavState;
        this.panels = panels;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChildPanelsFactoryKt.createNavState(this.state, this.panels);
            default:
                return ChildPanelsFactoryKt.updateNavState(this.state, this.panels);
        }
    }
}
