/*
 * Composable two-argument function with two modes, fixed by whichever constructor built it: mode 0
 * draws a Button whose content wraps an image vector and a label, and mode 1 provides a colour
 * through ArcDefaults.defaultArcStyles around a SectionsLambda. Both modes read the second
 * argument as an Integer change mask and the first as the composer. Each runs its body only when
 * composer.S accepts the mask, and otherwise calls composer.V.
 */
package app.ui;

public final class ConditionalContentLambda implements x8.p {

    /**
     * Set to 1 by the constructor that starts with a ColorStyle and to 0 by the one that starts
     * with the click callback; invoke treats any value other than 0 as mode 1.
     */
    public final int kind;
    /**
     * The four Object fields are reused by both modes with different types, so each must be read
     * back with the cast that matches kind.
     */
    public final Object state;
    public final Object modifier;
    public final Object content;
    public final boolean enabled;
    public final Object label;

    public ConditionalContentLambda(ColorStyle colorStyle, r.w_2 holder, ClockState clockState, boolean z, z1.l_2 handle) {
        this.kind = 1;
        this.state = colorStyle;
        this.modifier = holder;
        this.content = clockState;
        this.enabled = z;
        this.label = handle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                x8.a_2 onClick = (x8.a_2) this.state;
                u1.q_2 modifier = (u1.q_2) this.modifier;
                i2.f_2 imageVector = (i2.f_2) this.content;
                String str = (String) this.label;
                int changed = (Integer) obj2;
                e1.k0_2 composer = (e1.k0_2) obj;
                // The second flag is false only when the mask's two low bits equal 2; a mask of 3
                // or 0 lets the body run.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    o1.d_2 buttonContent = o1.e_2.d(-1301085432, new ComposeLambda3(imageVector, 3, str), composer);
                    Button.render(onClick, modifier, this.enabled, null, null, buttonContent, composer, 1572864, 56);
                } else {
                    composer.V();
                }
                break;
            default:
                ColorStyle colorStyle = (ColorStyle) this.state;
                r.w_2 holder = (r.w_2) this.modifier;
                ClockState clockState = (ClockState) this.content;
                z1.l_2 handle = (z1.l_2) this.label;
                int changed2 = (Integer) obj2;
                e1.k0_2 composer2 = (e1.k0_2) obj;
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    e1.x_2 local = ArcDefaults.defaultArcStyles;
                    long color = colorStyle.color;
                    // The colour is boxed as b2.v_2 before local.a, and the provided value
                    // surrounds the SectionsLambda content, which receives enabled and the
                    // remaining fields.
                    e1.s_2.a(local.a(new b2.v_2(color)), o1.e_2.d(-596940007, new SectionsLambda(holder, clockState, this.enabled, handle), composer2), composer2, 56);
                } else {
                    composer2.V();
                }
                break;
        }
        return i8.f0_2.a;
    }

    /**
     * This constructor stores enabled before content, unlike the other one; the order has no
     * effect because every field is set before invoke can read it.
     */
    public ConditionalContentLambda(x8.a_2 onClick, u1.q_2 modifier, boolean z, i2.f_2 imageVector, String str) {
        this.kind = 0;
        this.state = onClick;
        this.modifier = modifier;
        this.enabled = z;
        this.content = imageVector;
        this.label = str;
    }

}
