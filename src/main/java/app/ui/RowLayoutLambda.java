/*
 * A Function3 with two behaviours chosen by kind. Kind 0 calls v8.a.a with style, content and
 * reversed and returns Unit.INSTANCE. Kind 1 turns its first argument, a Modifier, into a new
 * Modifier from z.w1_2.b. To do so it keeps a callback, a scroll state and a wrapper in composer
 * slots, and it derives orientation, enabled and reverse-direction values from scrollerPosition
 * and the layout direction.
 */
package app.ui;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class RowLayoutLambda implements Function3 {
    public final int kind;
    public final b0.i_2 style;
    public final Object content;
    public final boolean reversed;

    public RowLayoutLambda(b0.i_2 style, a1.n8_2 content, boolean reversed) {
        this.kind = 0;
        this.style = style;
        this.content = content;
        this.reversed = reversed;
    }

    public RowLayoutLambda(n0.x0_2 scrollerPosition,
            boolean reversed, b0.i_2 style) {
        this.kind = 1;
        this.content = scrollerPosition;
        this.reversed = reversed;
        this.style = style;
    }

    @Override
    public final Object invoke(Object modifier, Object composer,
            Object integer) {
        switch (this.kind) {
            case 0: {
                a1.l9_2 scope = (a1.l9_2) modifier;
                Composer composer0 = (Composer) composer;
                ((Integer) integer).getClass();
                // Besides style, content and reversed, v8.a.a gets null, 0L and a fixed int. The
                // receiver argument is only cast.
                v8.a.a(this.style, null, (a1.n8_2) this.content, this.reversed, 0L, composer0, 196608);
                return Unit.INSTANCE;
            }
            default: {
                n0.x0_2 scrollerPosition = (n0.x0_2) this.content;
                e1.p1_2 orientationState = scrollerPosition.f;
                Modifier modifierValue = (Modifier) modifier;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                ((Integer) integer).getClass();
                composerImpl.b0(-2137546592);
                boolean isRtl = composerImpl.k(v2.j1_2.n) == LayoutDirection.Rtl;
                // This orientation feeds reverseDirection below: Horizontal under Rtl yields
                // false, and Horizontal under Ltr yields true.
                Orientation orientation = (Orientation) orientationState.getValue();
                boolean scrollEnabled = false;
                // Reverse unless the layout is horizontal and right-to-left.
                boolean reverseDirection = (orientation == Orientation.Vertical) || !isRtl;
                boolean changed = composerImpl.g(scrollerPosition);
                Object nextSlot = composerImpl.N();
                e1.e_2 emptySlot = e1.l_2.a;
                // The h1.h_2 callback is rebuilt when g reports scrollerPosition as changed or
                // when N() returns emptySlot. It is then stored with l0.
                if (changed || nextSlot == emptySlot) {
                    nextSlot = new h1.h_2(26, scrollerPosition);
                    composerImpl.l0(nextSlot);
                }
                e1.f1_2 updatedCallback = e1.s_2.y((Function1) nextSlot, composerImpl);
                Object nextSlot2 = composerImpl.N();
                // Only an emptySlot result builds the scroll state, so a changed scrollerPosition
                // keeps the old one. Its handler reaches the position only through
                // updatedCallback.
                if (nextSlot2 == emptySlot) {
                    a1.z1_2 deltaHandler = new a1.z1_2(updatedCallback, 14);
                    z.l_2 scrollableState = new z.l_2(deltaHandler);
                    composerImpl.l0(scrollableState);
                    nextSlot2 = scrollableState;
                }
                z.d2_2 scrollState = (z.d2_2) nextSlot2;
                boolean changed2 = composerImpl.g(scrollState) | composerImpl.g(scrollerPosition);
                Object nextSlot3 = composerImpl.N();
                // The wrapper holds both objects, so it is rebuilt when either one changed.
                if (changed2 || nextSlot3 == emptySlot) {
                    nextSlot3 = new n0.w0_2(scrollState, scrollerPosition);
                    composerImpl.l0(nextSlot3);
                }
                n0.w0_2 wrappedState = (n0.w0_2) nextSlot3;
                Orientation orientation2 = (Orientation) orientationState.getValue();
                // scrollEnabled is true only when reversed is set and scrollerPosition.b.g() is
                // nonzero. Reversed with g() of 0.0 leaves it false.
                if (this.reversed) {
                    if (scrollerPosition.b.g() != 0.0F) {
                        scrollEnabled = true;
                    }
                }
                Modifier result = z.w1_2.b(wrappedState, orientation2, scrollEnabled, reverseDirection, style);
                // Matches the b0 call at the start of this branch and runs before the Modifier is
                // returned.
                composerImpl.r(false);
                return result;
            }
        }
    }
}
