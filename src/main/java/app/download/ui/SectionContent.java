/*
 * Three-argument callback that, once the S check passes, walks every entry of one option enum and
 * emits one u_2.b row per entry. For each entry it builds a d_2 through e_2.d from an e1_2 holding
 * that entry, then reads the next stored slot with N. It reuses that slot unless e on the entry's
 * ordinal returns true or the slot holds the e1.l_2.a marker; in either case it builds a fresh
 * hb_2 and stores it with l0. The four branches differ only in the enum, integer keys and tags.
 */
package app.download.ui;

import app.ui.e1_2;
import app.ui.hb_2;
import app.ui.u_2;

import app.data.FormSortOrder;
import app.data.FormTypeFilter;
import app.forms.model.SortOrder;
import app.model.ViewOption;

import app.ui.action.f1_2;
import app.ui.action.k0_2;

import i8.f0_2;

import o1.d_2;
import o1.e_2;

/**
 * Renders one row for each entry of an option enum. Index 0 lists SortOrder, 1 lists
 * FormSortOrder, 2 lists FormTypeFilter, and any other index lists ViewOption. Every hb_2 built gets
 * both firstState and secondState.
 */
public final class SectionContent implements x8.q_2 {

    /**
     * Never read directly here; both are passed to every hb_2, in every branch, as its second and
     * third arguments in this order.
     */
    public final f1_2 firstState;
    public final f1_2 secondState;
    /**
     * Read once per invoke to pick the branch; nothing in this class changes it.
     */
    public final int index;

    public SectionContent(
            f1_2 stateProvider,
            f1_2 stateProvider2,
            int n
    ) {
        this.firstState = stateProvider;
        this.secondState = stateProvider2;
        this.index = n;

    }

    @Override
    public Object invoke(
            Object object,
            Object object2,
            Object object3
    ) {
        int n = index;

        // The first argument must be a d0.w_2; getClass dereferences it, so null fails with
        // NullPointerException before any row is built.
        d0.w_2 general = (d0.w_2) object;

        e1.m_2 composer = (e1.m_2) object2;

        // Unboxing fails on a null or non-Integer third argument.
        int n4 = (Integer) object3;

        {

            general.getClass();

            // bl is false only when bit 4 of n4 is set and bit 0 is clear. For example, n4 = 16
            // gives S(0, false), n4 = 17 gives S(1, true) and n4 = 0 gives S(0, true).
            boolean bl = (n4 & 0x11) != 16;

            int n5 = n4 & 1;

            // When S returns false, only V runs and no enum is iterated.
            if (!((k0_2) composer).S(n5, bl)) {

                ((k0_2) composer).V();

            } else {

                // Values 0, 1 and 2 have their own cases; any other value, negatives included,
                // reaches default.
                switch (n) {

                    case 0: {

                        // Entries are visited in declaration order. Adding or reordering
                        // SortOrder entries changes each row's ordinal, and so the value passed
                        // to e below.
                        for (final SortOrder sidebarTypeBulk : (Iterable<SortOrder>) SortOrder.entries) {

                            // e_2.d gets a fresh e1_2 for each entry on every pass. Each branch
                            // pairs its e1_2 tag with the hb_2 tag below: 20/8, 21/12, 22/13 and
                            // 27/16.
                            d_2 lambda =
                                    e_2.d(
                                            1088178138,
                                            new e1_2(20, sidebarTypeBulk),
                                            (k0_2) composer
                                    );

                            // The ordinal is the value compared; for example, the third entry
                            // passes 2. A true result forces a new hb_2 even when the slot is
                            // already filled.
                            boolean bl2 =
                                    ((k0_2) composer)
                                            .e(sidebarTypeBulk.ordinal());

                            // N is read once per entry, after e, so the slot read belongs to the
                            // same loop step as the ordinal check.
                            Object nextSlot =
                                    ((k0_2) composer).N();

                            boolean bl3 =
                                    nextSlot == e1.l_2.a;

                            // firstState and secondState are not checked, so a reused hb_2 still
                            // holds the ones it was built with.
                            if (bl2 || bl3) {

                                nextSlot = new hb_2(

                                        sidebarTypeBulk,

                                        firstState,
                                        secondState,

                                        8
                                );

                                ((k0_2) composer)
                                        .l0(nextSlot);
                            }

                            // The d_2 goes first, the hb_2 cast to x8.a_2 second, and 6 last.
                            u_2.b(

                                    lambda,

                                    (x8.a_2) nextSlot,

                                    null,

                                    false,

                                    null,

                                    null,

                                    (k0_2) composer,

                                    6
                            );
                        }

                        // Without this break, control would fall into case 1 and also emit
                        // FormSortOrder rows.
                        break;
                    }

                    // Same per-entry steps as case 0, applied to FormSortOrder with its own key
                    // and tags.
                    case 1: {

                        for (final FormSortOrder filterOption : (Iterable<FormSortOrder>) FormSortOrder.entries) {

                            d_2 lambda =
                                    e_2.d(
                                            43238373,
                                            new e1_2(21, filterOption),
                                            (k0_2) composer
                                    );

                            boolean bl2 =
                                    ((k0_2) composer)
                                            .e(filterOption.ordinal());

                            Object nextSlot =
                                    ((k0_2) composer).N();

                            boolean bl3 =
                                    nextSlot == e1.l_2.a;

                            if (bl2 || bl3) {

                                nextSlot = new hb_2(

                                        filterOption,

                                        firstState,
                                        secondState,

                                        12
                                );

                                ((k0_2) composer)
                                        .l0(nextSlot);
                            }

                            u_2.b(

                                    lambda,

                                    (x8.a_2) nextSlot,

                                    null,

                                    false,

                                    null,

                                    null,

                                    (k0_2) composer,

                                    6
                            );
                        }

                        // Without this break, control would fall into case 2 and also emit
                        // FormTypeFilter rows.
                        break;
                    }

                    // Same per-entry steps, applied to FormTypeFilter.
                    case 2: {

                        for (final FormTypeFilter groupOption : (Iterable<FormTypeFilter>) FormTypeFilter.entries) {

                            d_2 lambda =
                                    e_2.d(
                                            78807109,
                                            new e1_2(22, groupOption),
                                            (k0_2) composer
                                    );

                            boolean bl2 =
                                    ((k0_2) composer)
                                            .e(groupOption.ordinal());

                            Object nextSlot =
                                    ((k0_2) composer).N();

                            boolean bl3 =
                                    nextSlot == e1.l_2.a;

                            if (bl2 || bl3) {

                                nextSlot = new hb_2(

                                        groupOption,

                                        firstState,
                                        secondState,

                                        13
                                );

                                ((k0_2) composer)
                                        .l0(nextSlot);
                            }

                            u_2.b(

                                    lambda,

                                    (x8.a_2) nextSlot,

                                    null,

                                    false,

                                    null,

                                    null,

                                    (k0_2) composer,

                                    6
                            );
                        }

                        // Without this break, control would fall into default and also emit
                        // ViewOption rows.
                        break;
                    }

                    // Same per-entry steps, applied to ViewOption.
                    default: {

                        for (final ViewOption viewOption : (Iterable<ViewOption>) ViewOption.entries) {

                            d_2 lambda =
                                    e_2.d(
                                            1140483588,
                                            new e1_2(27, viewOption),
                                            (k0_2) composer
                                    );

                            boolean bl2 =
                                    ((k0_2) composer)
                                            .e(viewOption.ordinal());

                            Object nextSlot =
                                    ((k0_2) composer).N();

                            boolean bl3 =
                                    nextSlot == e1.l_2.a;

                            if (bl2 || bl3) {

                                nextSlot = new hb_2(

                                        viewOption,

                                        firstState,
                                        secondState,

                                        16
                                );

                                ((k0_2) composer)
                                        .l0(nextSlot);
                            }

                            u_2.b(

                                    lambda,

                                    (x8.a_2) nextSlot,

                                    null,

                                    false,

                                    null,

                                    null,

                                    (k0_2) composer,

                                    6
                            );
                        }

                        break;
                    }
                }
            }

            // Returned whether or not S allowed rendering, and also when the chosen enum has no
            // entries.
            return f0_2.a;
        }
    }
}
