/*
 * Scaffold composables: ContentCard records which arguments changed, caches an insets wrapper and
 * its change callback, and draws a ContentOffsets surface whose body calls BottomSheetScaffold.
 * BottomSheetScaffold caches a StatePaddingValues and one wrapper per slot, then builds a measure
 * lambda from them and hands it to s2.a0_2.b. Both methods compute a dirty mask holding two flag
 * values per argument and skip their body through composerImpl.V when nothing changed. Both then
 * register a restart lambda built from the original arguments on the scope returned by t.
 */
package app.ui;

public final class SurfaceComponents {
    public static final float defaultSpacing = 16;

    /**
     * Each argument owns a three-bit group in changed, starting at bit 1 for modifier and moving
     * up three bits per argument; bit 0 of changed is read separately.
     */
    public static final void ContentCard(u1.q_2 modifier, o1.d_2 topBar, x8.p bottomBar, x8.p snackbarHost, x8.p floatingActionButton, int fabPosition, long containerColor, long contentColor, d0.c2_2 insets, o1.d_2 content, e1.m_2 composer, int changed) {
        e1.k0_2 composerImpl = (e1.k0_2) composer;
        composerImpl.d0(-1211482744);
        // record per parameter whether it changed since the last composition
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Each test runs only when the caller left that argument's group empty; the larger
            // value then marks a reported change and the smaller one no change, for example 32 or
            // 16 for topBar.
            dirty |= composerImpl.i(topBar) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(bottomBar) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.i(snackbarHost) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(floatingActionButton) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.e(fabPosition) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.f(containerColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.f(contentColor) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.g(insets) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composerImpl.i(content) ? 536870912 : 268435456;
        }
        boolean unchanged = false;
        // Mask 0x12492493 keeps bit 0 plus the lower flag bit of every group, so the body is
        // skipped only when all ten arguments carry the no-change value and bit 0 is clear. For
        // example, with changed 0 and every argument reported unchanged, dirty is 0x12492492,
        // which equals 306783378, so V runs instead.
        if (composerImpl.S(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            composerImpl.X();
            if ((changed & 1) != 0 && !composerImpl.A()) {
                composerImpl.V();
            }
            composerImpl.s();
            // insetsBits exceeds 67108864 only when bit 27 of the insets group is set, and then
            // insets is checked again. A group of 0x4000000 from the test above is instead caught
            // by the second condition, while 0x2000000 xors to exactly 67108864 and counts as
            // unchanged.
            int insetsBits = dirty & 0xe000000 ^ 0x6000000;
            int insetsChanged = insetsBits > 67108864 && composerImpl.g(insets) || (dirty & 0x6000000) == 67108864 ? 1 : 0;
            Object cached = composerImpl.N();
            e1.e_2 empty = e1.l_2.a;
            // The b1.j0_2 wrapper is rebuilt only when insets changed or the cache slot is still
            // empty on first composition.
            if (insetsChanged != 0 || cached == empty) {
                cached = new b1.j0_2(insets);
                composerImpl.l0(cached);
            }
            b1.j0_2 safeInsets = (b1.j0_2) cached;
            // The callback is also rebuilt when composerImpl.g reports that the wrapper itself
            // changed; the unchanged local stays false, so it adds nothing to the test.
            boolean invalid = composerImpl.g(safeInsets) | (insetsBits > 67108864 && composerImpl.g(insets) || (dirty & 0x6000000) == 67108864 ? true : unchanged);
            Object callback = composerImpl.N();
            if (invalid || callback == empty) {
                callback = new InsetsChangeLambda(safeInsets, 1, insets);
                composerImpl.l0(callback);
            }
            u1.q_2 insetsModifier = d0.c_2.r(modifier, (x8.l_2) callback);
            // The body lambda receives the cached wrapper rather than the raw insets, along with
            // every slot.
            o1.d_2 body = o1.e_2.d(848889571, new BottomSheetScaffoldLambda(fabPosition, topBar, content, snackbarHost, floatingActionButton, safeInsets, bottomBar), composerImpl);
            // Shifting by 12 moves containerColor's group from 0x380000 to 0x380 and
            // contentColor's from 0x1C00000 to 0x1C00, the third and fourth groups, which matches
            // where those two arguments sit in the ShowOffsetContent call.
            int shifted = dirty >> 12;
            ContentOffsets.ShowOffsetContent(insetsModifier, null, containerColor, contentColor, 0.0F, 0.0F, body, composerImpl, shifted & 0x380 | 0xc00000 | shifted & 0x1c00, 114);
        } else {
            composerImpl.V();
        }
        // t is read on both paths; when it returns a scope, its d field receives a lambda built
        // from the original changed value, not from dirty.
        e1.y1_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ContentCardRestartLambda(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, insets, content, changed);
        }
    }

    /**
     * Unlike ContentCard, this method fills every argument's group from the composer regardless of
     * changed and ors the result onto changed.
     */
    public static final void BottomSheetScaffold(int fabPosition, o1.d_2 topBar, o1.d_2 content, x8.p snackbarHost, x8.p floatingActionButton, d0.c2_2 insets, x8.p bottomBar, e1.m_2 composer, int changed) {
        e1.k0_2 composerImpl = (e1.k0_2) composer;
        composerImpl.d0(-280287501);
        int dirty = changed | (composerImpl.e(fabPosition) ? 4 : 2) | (composerImpl.i(topBar) ? 32 : 16) | (composerImpl.i(content) ? 256 : 128) | (composerImpl.i(snackbarHost) ? 2048 : 1024)
                | (composerImpl.i(floatingActionButton) ? 16384 : 8192) | (composerImpl.g(insets) ? 131072 : 65536) | (composerImpl.i(bottomBar) ? 1048576 : 524288);
        // Mask 0x92493 covers bit 0 and the no-change bit of all seven groups; only the value
        // 0x92492, with all seven unchanged and bit 0 clear, skips the body.
        if (composerImpl.S(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object cached = composerImpl.N();
            e1.e_2 empty = e1.l_2.a;
            if (cached == empty) {
                // Created once and then read back from the cache; the same instance goes to both
                // the body wrapper and the measure lambda.
                cached = new StatePaddingValues();
                composerImpl.l0(cached);
            }
            StatePaddingValues paddingValues = (StatePaddingValues) cached;
            // each slot wrapper is rebuilt only when its parameter changed
            int topBarChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object topBarSlot = composerImpl.N();
            if (topBarChanged != 0 || topBarSlot == empty) {
                SlotLambda slotLambda = new SlotLambda(topBar, 3);
                topBarSlot = new o1.d_2(605195056, true, slotLambda);
                composerImpl.l0(topBarSlot);
            }
            x8.p topBarContent = (x8.p) topBarSlot;
            int snackbarChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object snackbarSlot = composerImpl.N();
            if (snackbarChanged != 0 || snackbarSlot == empty) {
                // Each slot is wrapped in an o1.d_2 with its own fixed key, around a
                // ResponseStatus or SlotLambda tagged with a distinct small int.
                ResponseStatus wrapper = new ResponseStatus(4, snackbarHost);
                snackbarSlot = new o1.d_2(418899191, true, wrapper);
                composerImpl.l0(snackbarSlot);
            }
            x8.p snackbarContent = (x8.p) snackbarSlot;
            int fabChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object fabSlot = composerImpl.N();
            if (fabChanged != 0 || fabSlot == empty) {
                ResponseStatus wrapper = new ResponseStatus(5, floatingActionButton);
                fabSlot = new o1.d_2(338600263, true, wrapper);
                composerImpl.l0(fabSlot);
            }
            x8.p fabContent = (x8.p) fabSlot;
            int contentChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object bodySlot = composerImpl.N();
            if (contentChanged != 0 || bodySlot == empty) {
                // The body wrapper also captures paddingValues, the cached instance later handed
                // to the measure lambda.
                ComposeLambda3 bodyLambda = new ComposeLambda3(content, 6, paddingValues);
                bodySlot = new o1.d_2(-1776388365, true, bodyLambda);
                composerImpl.l0(bodySlot);
            }
            x8.p bodyContent = (x8.p) bodySlot;
            int bottomBarChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            Object bottomBarSlot = composerImpl.N();
            if (bottomBarChanged != 0 || bottomBarSlot == empty) {
                ResponseStatus wrapper = new ResponseStatus(6, bottomBar);
                bottomBarSlot = new o1.d_2(-1731662488, true, wrapper);
                composerImpl.l0(bottomBarSlot);
            }
            x8.p bottomBarContent = (x8.p) bottomBarSlot;
            // The measure lambda is rebuilt when insets changed (0x70000 group equal to 131072),
            // when fabPosition changed (low group equal to 4), or when g reports that any of the
            // five slot wrappers changed.
            boolean invalid = (dirty & 0x70000) == 131072 | composerImpl.g(topBarContent) | composerImpl.g(snackbarContent) | composerImpl.g(fabContent) | (dirty & 0xe) == 4 | composerImpl.g(bottomBarContent)
                    | composerImpl.g(bodyContent);
            Object measure = composerImpl.N();
            if (invalid || measure == empty) {
                BottomSheetMeasureLambda measureLambda = new BottomSheetMeasureLambda(insets, topBarContent, snackbarContent, fabContent, fabPosition, bottomBarContent, paddingValues, bodyContent);
                composerImpl.l0(measureLambda);
                measure = measureLambda;
            }
            s2.a0_2.b(null, (x8.p) measure, composerImpl, 0, 1);
        } else {
            composerImpl.V();
        }
        // As in ContentCard, the restart lambda receives the original changed value.
        e1.y1_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new BottomSheetScaffoldLambda(fabPosition, topBar, content, snackbarHost, floatingActionButton, insets, bottomBar, changed);
        }
    }
}
