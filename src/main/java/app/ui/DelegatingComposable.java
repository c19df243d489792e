/*
 * Composable two-argument function that re-invokes one of two renderers with stored arguments.
 * Kind 0 calls ItemRenderer.render with a modifier, index, TimeState, flags and ColorStyle. Kind 1
 * calls h0.q_2.b with a subject, index, h0.m0_2 state and slot content. The second invoke argument
 * is cast to Number, but its value is discarded.
 */
package app.ui;

public final class DelegatingComposable implements x8.p {

    public final int kind;

    public final Object subject;

    public final int index;

    public final Object state;

    public final Object slot;

    public final int flags;

    /**
     * Builds kind 1; flags is later or'ed with 1 before being passed to e1.s_2.C.
     */
    public DelegatingComposable(Object subject, int index, h0.m0_2 state, o1.d_2 slot, int flags) {
        this.kind = 1;
        this.subject = subject;
        this.index = index;
        this.state = state;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                u1.q_2 modifier = (u1.q_2) this.subject;
                TimeState timeState = (TimeState) this.state;
                ColorStyle colorStyle = (ColorStyle) this.slot;
                e1.m_2 composer = (e1.m_2) obj;
                ((Number) obj2).intValue();
                // Kind 0 passes a fixed constant to e1.s_2.C instead of the stored flags, which go
                // to ItemRenderer.render as a separate argument.
                int updated = e1.s_2.C(199687);
                ItemRenderer.render(modifier, this.index, timeState, this.flags, colorStyle, composer, updated);
                break;
            default:
                h0.m0_2 itemState = (h0.m0_2) this.state;
                o1.d_2 content = (o1.d_2) this.slot;
                e1.m_2 composer2 = (e1.m_2) obj;
                ((Number) obj2).intValue();
                // Sets bit 0 of flags before passing them on; for example, 6 becomes 7.
                int updated2 = e1.s_2.C(this.flags | 1);
                h0.q_2.b(this.subject, this.index, itemState, content, composer2, updated2);
        }
        return i8.f0_2.a;
    }

    /**
     * Builds kind 0; the trailing mask argument is not stored.
     */
    public DelegatingComposable(u1.q_2 modifier, int index, TimeState timeState, int flags, ColorStyle colorStyle, int mask) {
        this.kind = 0;
        this.subject = modifier;
        this.index = index;
        this.state = timeState;
        this.flags = flags;
        this.slot = colorStyle;
    }

}
