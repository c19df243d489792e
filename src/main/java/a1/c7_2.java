/*
 * A two-argument callback that, when the composer lets it run, assembles a modifier chain, a
 * cursor brush and an inner content lambda from the values captured at construction and hands them
 * all to n0.f_2.b. A non-null leading icon and the error flag each extend the modifier chain, and
 * the error flag also picks the cursor color. When the composer declines, it calls V instead and
 * builds nothing. It returns i8.f0_2.a in both cases.
 */
package a1;

import com.elvovik.dimescollect.R;

public final class c7_2 implements x8.p {
    public final u1.q_2 f;
    public final x8.p g;
    public final boolean h;
    public final la_2 i;
    public final k3.y_2 j;
    public final x8.l_2 k;
    public final boolean l;
    public final f3.n0_2 m;
    public final n0.h0_2 n;
    public final n0.g0_2 o;
    public final boolean p_2;
    public final int q;
    public final int r;
    public final k3.g0_2 s;
    public final b0.i_2 t;
    public final x8.p u;
    public final x8.p v;
    public final b2.v0_2 w;

    public c7_2(u1.q_2 modifier, x8.p leadingIcon, boolean isError, la_2 colors, k3.y_2 textStyle, x8.l_2 onAction,
            boolean enabled, f3.n0_2 shape, n0.h0_2 interactionSource, n0.g0_2 elevation, boolean singleLine, int maxLines,
            int minLines, k3.g0_2 visualTransformation, b0.i_2 keyboardOptions, x8.p trailingIcon, x8.p supportingText,
            b2.v0_2 labelState) {
        this.f = modifier;
        this.g = leadingIcon;
        this.h = isError;
        this.i = colors;
        this.j = textStyle;
        this.k = onAction;
        this.l = enabled;
        this.m = shape;
        this.n = interactionSource;
        this.o = elevation;
        this.p_2 = singleLine;
        this.q = maxLines;
        this.r = minLines;
        this.s = visualTransformation;
        this.t = keyboardOptions;
        this.u = trailingIcon;
        this.v = supportingText;
        this.w = labelState;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        e1.m_2 composer = (e1.m_2) o;
        int changed = (Integer) o2;
        // Only the low two bits of changed matter: for changed = 6 they are 2, giving shouldRun
        // false and forced 0, so S may skip; for 3, shouldRun is true and forced 1.
        boolean shouldRun = (changed & 3) != 2;
        int forced = changed & 1;
        e1.k0_2 composerImpl = (e1.k0_2) composer;
        if (composerImpl.S(forced, shouldRun)) {
            u1.q_2 leadingModifier = u1.n_2.a;
            x8.p leadingIcon = this.g;
            if (leadingIcon != null) {
                // The two branches open groups under different keys so the composer can tell them
                // apart; the i0_2 object is created only when N returns the e1.l_2.a sentinel,
                // then stored with l0 so later passes get it back.
                composerImpl.b0(-1901539802);
                Object remembered = composerImpl.N();
                if (remembered == e1.l_2.a) {
                    remembered = new i0_2(9);
                    composerImpl.l0(remembered);
                }
                leadingModifier = d0.c_2.w(c3.p.c(leadingModifier, true, (x8.l_2) remembered), 0.0F, b1.z0_2.f(composerImpl), 0.0F, 0.0F, 13);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-1901156115);
                composerImpl.r(false);
            }
            u1.q_2 then = f.then(leadingModifier);
            String errorMessage = b1.y_2.j(composerImpl, R.string.default_error_message);
            float defaultSize = b1.z0_2.a;
            boolean isError = this.h;
            // With an error, the chain also carries a c3.p.c entry built from the localized error
            // message; either way it is then sized with w6.c and w6.b.
            u1.q_2 sizedModifier = d0.w1_2.a(isError ? c3.p.c(then, false, new g2_2(errorMessage, 12)) : then, w6.c, w6.b);
            la_2 colors = i;
            // Example: isError true selects colors.j_2, false selects colors.i.
            long cursorColor = isError ? colors.j_2 : colors.i;
            b2.x0_2 cursorBrush = new b2.x0_2(cursorColor);
            k3.y_2 textStyle = this.j;
            boolean enabled = l;
            boolean singleLine = this.p_2;
            k3.g0_2 visualTransformation = this.s;
            b0.i_2 keyboardOptions = this.t;
            x8.p trailingIcon = this.u;
            x8.p supportingText = this.v;
            b2.v0_2 labelState = this.w;
            // The inner lambda receives the same style, flags, transformation, options, icons,
            // colors and label state read above.
            o1.d_2 callback = o1.e_2.d(674541106, new e7_2(textStyle, enabled, singleLine, visualTransformation, keyboardOptions, isError, leadingIcon, trailingIcon, supportingText, colors, labelState), composerImpl);
            n0.f_2.b(textStyle, k, sizedModifier, enabled, m, n, this.o, singleLine, q, r, visualTransformation, null, keyboardOptions, cursorBrush, callback, composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return i8.f0_2.a;
    }
}
