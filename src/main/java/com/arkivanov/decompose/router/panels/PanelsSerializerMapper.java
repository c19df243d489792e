/*
 * Binds a PanelsFactory to a kind, and invoke uses it through ChildPanelsFactoryKt. Kind 0 saves a
 * Panels value, and any other kind restores one from a SerializableContainer.
 */
package com.arkivanov.decompose.router.panels;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import core.PanelsFactory;

import kotlin.jvm.functions.Function1;

public final class PanelsSerializerMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    public final PanelsFactory factory;

    public PanelsSerializerMapper(PanelsFactory panelsFactory, int i) {
        this.kind = i;
        this.factory = panelsFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildPanelsFactoryKt.savePanels(this.factory, (Panels) obj);
            // Only 0 saves; 1 and every other number restore.
            default:
                return ChildPanelsFactoryKt.restorePanels(this.factory, (SerializableContainer) obj);
        }
    }
}
