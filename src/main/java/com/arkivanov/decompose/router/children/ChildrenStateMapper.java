/*
 * Binds a KSerializer to a kind number, and invoke uses the serializer for one operation chosen by
 * that kind. Kind 0 saves a NavState and kind 1 restores from a SerializableContainer. Any other
 * kind passes a List to contextual$lambda$0. The argument is cast per branch, so a mismatched
 * argument throws ClassCastException.
 */
package com.arkivanov.decompose.router.children;

import com.arkivanov.essenty.statekeeper.SerializableContainer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

public final class ChildrenStateMapper implements Function1 {
    // Selects the call made by invoke.
    public final int kind;
    public final KSerializer serializer;

    public ChildrenStateMapper(KSerializer kSerializer, int i) {
        this.kind = i;
        this.serializer = kSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChildrenFactoryKt.saveNavState(this.serializer, (NavState) obj);
            case 1:
                return ChildrenFactoryKt.restoreNavState(this.serializer, (SerializableContainer) obj);
            // Every kind other than 0 or 1 lands here, negatives included.
            default:
                return SerializersModuleCollector.contextual$lambda$0(this.serializer, (List) obj);
        }
    }
}
