/*
 * Two-argument callback whose index picks one of twelve branches, all following one pattern. Each
 * branch casts the first argument to the composer, unboxes the second as an int and runs the S
 * check; if S fails, only V is called. Indices 0, 3, 6 and the default build a nested
 * FormListContent (indices 1, 2, 7 and 10) through e_2.d and hand it to z_2.b, and index 8 does
 * the same with an r0_2. The other indices call s1_2.h or s1_2.l with onAction. The nested
 * instance copies onAction, so the same action reaches the inner call.
 */
package app.download.ui;

import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.kc;
import app.ui.s1_2;
import app.ui.z_2;

import app.calendar.r0_2;

import app.ui.action.k0_2;

import i8.f0_2;

import app.forms.ui.ProfileScreenKt;
import app.ui.formresponses.FormListScreens;
import app.settings.SyncScreens;
import app.forms2.FormsComposables;
import app.form2.FormUi;
import app.formdetail.FormDetailComposables;
import o1.d_2;
import o1.e_2;

public final class FormListContent implements x8.p {

    /**
     * Picks the branch on every invoke: 0 to 10 each have their own case, and any other value,
     * negatives included, runs the default branch.
     */
    public final int index;
    /**
     * Never invoked in this class; it is only passed unchanged to a nested instance or straight to
     * s1_2.h or s1_2.l.
     */
    public final x8.a_2 onAction;

    public FormListContent(
            int n,
            x8.a_2 noArgAction
    ) {
        this.index = n;
        this.onAction = noArgAction;
    }

    @Override
    public Object invoke(Object object, Object object2) {

        // The fields are copied into locals once for all branches; unit is the single value
        // returned on both the skipped and the rendered path of every branch.
        int n = this.index;

        x8.a_2 onClick = this.onAction;

        f0_2 unit = f0_2.a;

        switch (n) {

            // Pairs with index 1: this branch passes ComposableSingletons.lambda1 as the first
            // z_2.b argument, while the nested index-1 instance makes the s1_2.h call with
            // ComposableSingletons.lambda2.
            case 0: {

                // The composer is cast again to k0_2 at each use, so an object that is an e1.m_2
                // but not a k0_2 fails with ClassCastException at the S call.
                e1.m_2 composer = (e1.m_2) object;

                // A null second argument throws NullPointerException on unboxing, and a
                // non-Integer throws ClassCastException. For example, n5 = 2 gives S(0, false), n5
                // = 3 gives S(1, true) and n5 = 6 gives S(0, false).
                int n5 = (Integer) object2;

                // Skips the content when nothing changed since the last composition
                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    // A new nested FormListContent is created on each rendered pass and handed to
                    // e_2.d with this branch's own integer key and the composer; the resulting d_2
                    // becomes the third z_2.b argument.
                    d_2 lambda =
                            e_2.d(
                                    417435923,

                                    new FormListContent(1, onClick),

                                    (k0_2) composer
                            );

                    // The seventh argument comes from kc.a, using the p field of the f6_2 read
                    // through composer.k(h6_2.a); the trailing 390 and 442 are the same in
                    // branches 0, 3, 6 and the default.
                    z_2.b(
                            ComposableSingletons.lambda1,

                            null,

                            lambda,

                            null,

                            0.0f,

                            null,

                            kc.a(
                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.p,
                                    0L,
                                    (k0_2) composer,
                                    62
                            ),

                            null,

                            (k0_2) composer,

                            390,

                            442
                    );
                }

                return unit;
            }

            // Built by branch 0 with the same onAction.
            case 1: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    // onAction goes first and ComposableSingletons.lambda2 sixth; branches 2, 4,
                    // 7, 9 and 10 make this same call with only the sixth argument changed.
                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            ComposableSingletons.lambda2,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            // Built by branch 3 with the same onAction; FormsComposables.lambda2 takes the sixth
            // slot.
            case 2: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            FormsComposables.lambda2,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            // Same z_2.b layout as branch 0, but FormsComposables.itemLambda goes first and the
            // nested instance has index 2, under its own key.
            case 3: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    d_2 lambda =
                            e_2.d(
                                    -1066695392,

                                    new FormListContent(2, onClick),

                                    (k0_2) composer
                            );

                    z_2.b(
                            FormsComposables.itemLambda,

                            null,

                            lambda,

                            null,

                            0.0f,

                            null,

                            kc.a(
                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.p,
                                    0L,
                                    (k0_2) composer,
                                    62
                            ),

                            null,

                            (k0_2) composer,

                            390,

                            442
                    );
                }

                return unit;
            }

            // Same s1_2.h call as branch 1, with FormUi.lambdaThree in the sixth slot.
            case 4: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            FormUi.lambdaThree,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            case 5: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    // Calls s1_2.l rather than s1_2.h: an extra null pushes FormUi.lambdaFour to
                    // the seventh slot, and the trailing ints are 0x30000000 and 510.
                    s1_2.l(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            null,

                            FormUi.lambdaFour,

                            (k0_2) composer,

                            0x30000000,

                            510
                    );
                }

                return unit;
            }

            case 6: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    // The nested index-7 instance makes the call with
                    // FormDetailComposables.backIcon, while this branch passes
                    // FormDetailComposables.topBarTitle first.
                    d_2 lambda =
                            e_2.d(
                                    619045651,

                                    new FormListContent(7, onClick),

                                    (k0_2) composer
                            );

                    z_2.b(
                            FormDetailComposables.topBarTitle,

                            null,

                            lambda,

                            null,

                            0.0f,

                            null,

                            kc.a(
                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.p,
                                    0L,
                                    (k0_2) composer,
                                    62
                            ),

                            null,

                            (k0_2) composer,

                            390,

                            442
                    );
                }

                return unit;
            }

            case 7: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            FormDetailComposables.backIcon,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            case 8: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    // Unlike the other wrapping branches, the nested object is an r0_2 built from
                    // 1 and onAction, not a FormListContent.
                    d_2 lambda =
                            e_2.d(
                                    161616613,

                                    new r0_2(1, onClick),

                                    (k0_2) composer
                            );

                    // Here the d_2 goes fourth and the third argument is null. kc.a reads
                    // composer.k(h6_2.a) twice and gets the f6_2's q field in place of 0L, with 54
                    // in place of 62, and the trailing ints are 3078 and 438.
                    z_2.b(
                            ProfileScreenKt.topBarTitle,

                            null,

                            null,

                            lambda,

                            0.0f,

                            null,

                            kc.a(
                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.p,

                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.q,

                                    (k0_2) composer,
                                    54
                            ),

                            null,

                            (k0_2) composer,

                            3078,

                            438
                    );
                }

                return unit;
            }

            // Same s1_2.h call with FormListScreens.backIcon in the sixth slot.
            case 9: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            FormListScreens.backIcon,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            // Built by the default branch; SyncScreens.backIcon takes the sixth slot.
            case 10: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    s1_2.h(
                            onClick,

                            null,

                            false,

                            null,

                            null,

                            SyncScreens.backIcon,

                            (k0_2) composer,

                            0x180000,

                            62
                    );
                }

                return unit;
            }

            // Handles 11 and every value not listed, negatives included; it wraps a nested
            // index-10 instance next to SyncScreens.topBarTitle in the same z_2.b layout as branch
            // 0.
            default: {

                e1.m_2 composer = (e1.m_2) object;

                int n5 = (Integer) object2;

                if (!((k0_2) composer)
                        .S(n5 & 1,
                                (n5 & 3) != 2)) {

                    ((k0_2) composer).V();

                } else {

                    d_2 lambda =
                            e_2.d(
                                    -248706185,

                                    new FormListContent(10, onClick),

                                    (k0_2) composer
                            );

                    z_2.b(
                            SyncScreens.topBarTitle,

                            null,

                            lambda,

                            null,

                            0.0f,

                            null,

                            kc.a(
                                    ((f6_2)
                                            ((k0_2) composer)
                                                    .k(h6_2.a))
                                            .a.p,
                                    0L,
                                    (k0_2) composer,
                                    62
                            ),

                            null,

                            (k0_2) composer,

                            390,

                            442
                    );
                }

                // Like every branch, this returns unit whether or not S allowed rendering.
                return unit;
            }

        }
    }
}
