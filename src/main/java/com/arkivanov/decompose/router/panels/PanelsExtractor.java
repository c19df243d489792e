/*
 * A one-argument function over Panels whose kind picks dismissDetailsPanel for 0,
 * dismissExtraPanel for 1 and popPanel for anything else.
 */
package com.arkivanov.decompose.router.panels;

import kotlin.jvm.functions.Function1;

public final class PanelsExtractor implements Function1 {
    // Selects the call made by invoke.
    public final int kind;

    public PanelsExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Casting before the switch makes a non-Panels argument fail whatever the kind.
        Panels panels = (Panels) obj;
        switch (i) {
            case 0:
                return PanelsNavigatorExtKt.dismissDetailsPanel(panels);
            case 1:
                return PanelsNavigatorExtKt.dismissExtraPanel(panels);
            default:
                return PanelsNavigatorExtKt.popPanel(panels);
        }
    }
}
