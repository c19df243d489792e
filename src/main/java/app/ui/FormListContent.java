/*
 * Two-argument function that builds a modifier and calls n0.f_2.a with the stored fields, but only
 * when S lets it run. It also passes an a1.z6_2 content object built from those same fields. All
 * nineteen values come from the constructor and are final, so only the composer and flag arguments
 * vary between calls. The leading icon, highlighted and colors fields also shape the modifier and
 * the brush.
 */
package app.ui;

import com.elvovik.dimescollect.R;

public final class FormListContent implements x8.p {
    public final u1.q_2 $modifier;
    public final x8.p $leadingIcon;
    public final boolean $highlighted;
    public final a1.la_2 $colors;
    public final String $message;
    public final x8.l_2 $onDismiss;
    public final boolean $enabled;
    public final f3.n0_2 $textStyle;
    public final n0.h0_2 $interactionSource;
    public final n0.g0_2 $shape;
    public final boolean $selected;
    public final int $maxLines;
    public final int $minLines;
    public final k3.g0_2 $selection;
    public final b0.i_2 $border;
    public final x8.p $trailingIcon;
    public final x8.p $supportingText;
    public final x8.p $placeholder;
    public final b2.v0_2 $background;

    public FormListContent(u1.q_2 modifier, x8.p leadingIcon, boolean highlighted, a1.la_2 colors, String message,
            x8.l_2 onDismiss, boolean enabled, f3.n0_2 textStyle, n0.h0_2 interactionSource, n0.g0_2 shape,
            boolean selected, int maxLines, int minLines, k3.g0_2 selection, b0.i_2 border, x8.p trailingIcon,
            x8.p supportingText, x8.p placeholder, b2.v0_2 background) {
        this.$modifier = modifier;
        this.$leadingIcon = leadingIcon;
        this.$highlighted = highlighted;
        this.$colors = colors;
        this.$message = message;
        this.$onDismiss = onDismiss;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$selected = selected;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$selection = selection;
        this.$border = border;
        this.$trailingIcon = trailingIcon;
        this.$supportingText = supportingText;
        this.$placeholder = placeholder;
        this.$background = background;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        e1.m_2 composer = (e1.m_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        e1.k0_2 composerImpl = (e1.k0_2) composer;
        // Flags whose bits under 3 equal 2 pass false as the second argument to S; when S returns
        // false, only V runs.
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            u1.q_2 modifier = u1.n_2.a;
            x8.p leadingIcon = this.$leadingIcon;
            // A non-null leading icon wraps the base modifier with c3.p.c and a remembered
            // a1.i0_2(9), created once when N() yields e1.l_2.a. It then applies d0.c_2.w with
            // b1.z0_2.f; each branch uses its own b0 key.
            if (leadingIcon != null) {
                composerImpl.b0(-903490605);
                Object rememberedSemantics = composerImpl.N();
                if (rememberedSemantics == e1.l_2.a) {
                    rememberedSemantics = new a1.i0_2(9);
                    composerImpl.l0(rememberedSemantics);
                }
                modifier = d0.c_2.w(c3.p.c(modifier, true, (x8.l_2) rememberedSemantics), 0.0f, b1.z0_2.f(composerImpl), 0.0f, 0.0f, 13);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-903106918);
                composerImpl.r(false);
            }
            // The caller's $modifier comes first, followed by any leading-icon additions.
            u1.q_2 then = this.$modifier.then(modifier);
            String errorMessage = b1.y_2.j(composerImpl, R.string.default_error_message);
            float padding = b1.z0_2.a;
            boolean highlighted = this.$highlighted;
            // When highlighted, c3.p.c adds a1.g2_2 carrying the default error string; both cases
            // then pass through d0.w1_2.a with a1.w6.c and a1.w6.b.
            u1.q_2 sizedModifier = d0.w1_2.a(highlighted ? c3.p.c(then, false, new a1.g2_2(errorMessage, 12)) : then, a1.w6.c, a1.w6.b);
            a1.la_2 colors = this.$colors;
            // The brush color is colors.j_2 when highlighted and colors.i otherwise.
            b2.x0_2 brush = new b2.x0_2(highlighted ? colors.j_2 : colors.i);
            String text = this.$message;
            // $message is passed both as the first argument and into the a1.z6_2 content keyed
            // -1189274459, so both see the same text.
            n0.f_2.a(text, this.$onDismiss, sizedModifier, this.$enabled, this.$textStyle, this.$interactionSource, this.$shape, this.$selected, this.$maxLines, this.$minLines, this.$selection, null, this.$border, brush, o1.e_2.d(-1189274459, new a1.z6_2(text, this.$enabled, this.$selected, this.$selection, this.$border, highlighted, leadingIcon, this.$trailingIcon, this.$supportingText, this.$placeholder, colors, this.$background), composerImpl), composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return i8.f0_2.a;
    }
}
