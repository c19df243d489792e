/*
 * Composable content that lays out a stored slot with fixed horizontal and vertical spacing. When
 * composer.S accepts the change mask, it converts each spacing through d0.i_2.g and calls d0.c_2.c
 * with a ComposeLambda2 carrying itemSpec and content; otherwise it calls composer.V.
 */
package app.ui;

public final class SizedSurfaceContent implements x8.p {

    public final float horizontalSpacing;

    public final float verticalSpacing;

    public final r3.m_2 itemSpec;

    public final o1.d_2 content;

    public SizedSurfaceContent(float horizontalSpacing, float verticalSpacing, r3.m_2 itemSpec, o1.d_2 content) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.itemSpec = itemSpec;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = (Integer) obj2;
        e1.k0_2 composer = (e1.k0_2) obj;
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            // The nulls and zeros fill d0.c_2.c's other parameters; only the spacings and the
            // wrapped content come from fields.
            d0.c_2.c(null, d0.i_2.g(this.horizontalSpacing), d0.i_2.g(this.verticalSpacing), null, 0, 0, o1.e_2.d(879927511, new ComposeLambda2(this.itemSpec, 0, this.content), composer), composer, 1572864);
        } else {
            composer.V();
        }
        return i8.f0_2.a;
    }

}
