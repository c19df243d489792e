/*
 * Holds one untyped value whose meaning depends on kind. For kinds 0 and 1 it is a KSerializer
 * used to save or restore pages. For any other kind it is a Function1 used to transform a
 * PagesNavState.
 */
package com.arkivanov.decompose.router.pages;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

public final class PagesSerializerMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    /**
     * This value is cast on each invoke, so a type that does not match the kind throws there, not
     * at construction.
     */
    public final Object value;

    public PagesSerializerMapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildPagesFactoryKt.savePages((KSerializer) this.value, (Pages) obj);
            case 1:
                return ChildPagesFactoryKt.restorePages((KSerializer) this.value, (SerializableContainer) obj);
            default:
                return ChildPagesFactoryKt.transformPagesNavState((Function1) this.value, (PagesNavState) obj);
        }
    }
}
