/*
 * Builds an AppTheme from colors, extras, shapes and typography and hands it to e1.s_2.b together
 * with a card style, a background object derived from the background color, and the wrapped
 * content. ProvideFormTheme does this work. ProvideFormThemeFromLocal reads the current AppTheme
 * through k(themeLocal), keeps that theme's extras, and calls ProvideFormTheme with its own
 * colors, shapes and typography after moving its changed bits into the callee's layout. Both
 * methods call d0 with a fixed number first and fill in a two-bit field of changed for each
 * argument the caller left at zero. When t returns an object, both store one holding their
 * original arguments in its field d.
 */
package app.ui;

public abstract class FormTheme {
    /**
     * Built once in the static block from ThemeInitializer(11). ProvideFormThemeFromLocal and
     * LikertQuestionContent pass it to k and cast the result to AppTheme.
     */
    public static final e1.y2 themeLocal;

    static {
        i8.a_2.d(new ThemeInitializer(10));
        ThemeInitializer initializer = new ThemeInitializer(11);
        themeLocal = new e1.y2(initializer);
    }

    public static final void ProvideFormTheme(
            AppColors colors,
            ThemeExtras extras,
            AppShapes shapes,
            AppTypography typography,
            o1.d_2 content,
            e1.m_2 composer,
            int changed) {
        e1.k0_2 composer2 = (e1.k0_2) composer;
        composer2.d0(904511636);

        int updatedChanged = changed;
        // Each argument owns two bits of changed, from bits 1-2 for colors up to bits 13-14 for
        // content. Only fields the caller left at zero are filled: the higher value (4, 32, 256,
        // 2048, 16384) when g or i returns true, the lower one otherwise.
        if ((changed & 6) == 0) {
            boolean colorsChanged = composer2.g(colors);
            updatedChanged |= colorsChanged ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            boolean extrasChanged = composer2.g(extras);
            updatedChanged |= extrasChanged ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            boolean shapesChanged = composer2.g(shapes);
            updatedChanged |= shapesChanged ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            boolean typographyChanged = composer2.g(typography);
            updatedChanged |= typographyChanged ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            boolean contentChanged = composer2.i(content);
            updatedChanged |= contentChanged ? 16384 : 8192;
        }

        // 0x2493 keeps bit 0 and the lower bit of each field, and 9362 is 2+16+128+1024+8192. The
        // second argument is therefore false only when bit 0 is clear and every field holds its
        // lower value. If g returns true for colors alone, that field is 4, bit 1 drops out and
        // the test becomes true.
        if (composer2.S(1 & updatedChanged, (0x2493 & updatedChanged) != 9362)) {
            composer2.X();

            if ((changed & 1) != 0 && !composer2.A()) {
                composer2.V();
            }

            composer2.s();

            AppTheme themeValue = new AppTheme(colors, typography, shapes, extras);

            ScaledModifierFactory cardOfDefault = CardStyles.cardOf(0.0f, 7, false);

            // Remembered per background color
            long backgroundColor = colors.background;
            // The y0.y0_2 object is rebuilt from backgroundColor and b2.v_2.b(backgroundColor,
            // 0.4F) when f returns true or the stored slot holds the e1.l_2.a marker. Otherwise
            // the stored instance is reused.
            boolean shouldRecreateBrush = composer2.f(backgroundColor);

            Object backgroundBrushState = composer2.N();
            if (shouldRecreateBrush || backgroundBrushState == e1.l_2.a) {
                long secondaryBackgroundColor = b2.v_2.b(backgroundColor, 0.4F);

                backgroundBrushState = new y0.y0_2(backgroundColor, secondaryBackgroundColor);
                composer2.l0(backgroundBrushState);
            }

            y0.y0_2 backgroundBrushState2 = (y0.y0_2) backgroundBrushState;

            e1.w1_2[] providedValues = new e1.w1_2[]{
                    themeLocal.a(themeValue),
                    w.x0_2.a.a(cardOfDefault),
                    y0.z0_2.a.a(backgroundBrushState2)
            };

            e1.s_2.b(
                    providedValues,
                    o1.e_2.d(
                            -1750539308,
                            new ScaffoldContentLambda(typography, content, 0),
                            composer2),
                    composer2,
                    56);
        } else {
            composer2.V();
        }

        e1.y1_2 endRestartGroup = composer2.t();
        if (endRestartGroup != null) {
            // Receives the caller's original changed, not updatedChanged.
            endRestartGroup.d = new RecomposeUpdater(
                    colors,
                    extras,
                    shapes,
                    typography,
                    content,
                    changed,
                    1);
        }
    }

    public static final void ProvideFormThemeFromLocal(
            AppColors colors,
            AppShapes shapes,
            AppTypography typography,
            o1.d_2 content,
            e1.m_2 composer,
            int changed) {
        e1.k0_2 composer2 = (e1.k0_2) composer;
        composer2.d0(-449719819);

        int updatedChanged = changed;
        if ((changed & 6) == 0) {
            boolean colorsChanged = composer2.g(colors);
            updatedChanged |= colorsChanged ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            boolean shapesChanged = composer2.g(shapes);
            updatedChanged |= shapesChanged ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            boolean typographyChanged = composer2.g(typography);
            updatedChanged |= typographyChanged ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            boolean contentChanged = composer2.i(content);
            updatedChanged |= contentChanged ? 2048 : 1024;
        }

        // Same test over four fields: 1170 is 2+16+128+1024.
        if (composer2.S(1 & updatedChanged, (0x493 & updatedChanged) != 1170)) {
            composer2.X();

            if ((changed & 1) != 0 && !composer2.A()) {
                composer2.V();
            }

            composer2.s();

            AppTheme theme = (AppTheme) composer2.k(themeLocal);
            ThemeExtras extras = theme.extras;

            // Shifting by three moves the shapes, typography and content fields from bits 4-12
            // here to bits 7-15 in ProvideFormTheme. This skips its extras field, which stays zero
            // so the callee checks extras itself, while colors keeps bits 1-3. Example: shapes at
            // 32 becomes 256, the value the callee would set itself after a true result.
            int i = updatedChanged << 3;
            int superChanged = (i & 0x380) | (i & 0x1c00) | (i & 0xe000) | (updatedChanged & 0xe);

            ProvideFormTheme(colors, extras, shapes, typography, content, composer2, superChanged);
        } else {
            composer2.V();
        }

        e1.y1_2 endRestartGroup = composer2.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new FormThemeRecomposer(
                    colors,
                    shapes,
                    typography,
                    content,
                    changed,
                    1);
        }
    }
}
