/*
 * No-argument action that forwards its single stored object to one of five RetainedComponentKt
 * routines, chosen by a selector set at construction. Selectors 0 to 3 read the object as a
 * RetainedComponentHolder, and any other value reads it as a Fragment.
 */
package com.arkivanov.decompose;

import androidx.fragment.app.Fragment;

import functions.NoArgAction;

public final class RetainedComponentSupplier implements NoArgAction {
    public final int $switching_field;
    public final Object $tmp0;

    public RetainedComponentSupplier(int i, Object obj) {
        this.$switching_field = i;
        this.$tmp0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return RetainedComponentKt.holderCallback((RetainedComponentHolder) this.$tmp0);
            case 1:
                return RetainedComponentKt.holderTask((RetainedComponentHolder) this.$tmp0);
            case 2:
                return RetainedComponentKt.holderSupplier((RetainedComponentHolder) this.$tmp0);
            case 3:
                return RetainedComponentKt.holderEffect((RetainedComponentHolder) this.$tmp0);
            // The cast runs only at invoke time, so a selector that disagrees with the stored
            // object's type shows up as a ClassCastException then, not in the constructor.
            default:
                return RetainedComponentKt.fragmentCallback((Fragment) this.$tmp0);
        }
    }
}
