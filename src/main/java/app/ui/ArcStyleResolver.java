/*
 * Builds the arc style for the current theme. It reads the color scheme from the theme local. The
 * first time a given scheme object is used, it turns color tokens into packed color longs,
 * constructs an ArcStyle and stores it on that scheme. Later calls with the same scheme return the
 * stored instance.
 */
package app.ui;

import graphics.ColorValues;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import runtime.ProvidableLocal;
import tokens.ArcColorTokens;

public abstract class ArcStyleResolver {
    public static final float borderWidth;

    static {
        borderWidth = 2;
    }

    public static ArcStyle resolveArcStyle(Composer composerImpl) {
        ProvidableLocal compositionLocalKey = ThemeLocals.LocalThemeValues;
        // consume is called on ComposerImpl, so the composer passed in must be that class or the
        // cast fails.
        ColorScheme colorScheme = ((ThemeValues) ((ComposerImpl) composerImpl).consume(compositionLocalKey)).colorScheme;
        // The style is built once and cached on the color scheme.
        ArcStyle result = (colorScheme).cachedArcStyle;
        // The cache belongs to each ColorScheme object, so a different scheme instance starts with
        // no style and builds its own.
        if (result == null) {
            long surfaceColor = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Surface);
            long transparent = ColorValues.Transparent;
            long outline = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Outline);
            long fillColor = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Fill);
            long checkColor = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Check);
            // Several slots share the Check token with CheckAlpha applied, and each of them is
            // computed separately.
            long checkAlpha = ColorValues.withAlpha(checkColor, ArcColorTokens.CheckAlpha);
            long fillActiveColor = ColorValues.withAlpha(ColorSetKt.colorFor(colorScheme, ArcColorTokens.Check), ArcColorTokens.CheckAlpha);
            long labelColor = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Fill);
            long iconColor = ColorSetKt.colorFor(colorScheme, ArcColorTokens.Icon);
            long borderDisabledColor = ColorValues.withAlpha(ColorSetKt.colorFor(colorScheme, ArcColorTokens.Check), ArcColorTokens.CheckAlpha);
            long labelDisabledColor = ColorValues.withAlpha(ColorSetKt.colorFor(colorScheme, ArcColorTokens.LabelDisabled), ArcColorTokens.LabelDisabledAlpha);
            long outlineDisabledColor = ColorValues.withAlpha(ColorSetKt.colorFor(colorScheme, ArcColorTokens.Check), ArcColorTokens.CheckAlpha);
            // Arguments are positional: transparent fills the second, fourth and sixth slots and
            // outline goes last, so any reordering of ArcStyle's constructor must be mirrored
            // here.
            ArcStyle result2 = new ArcStyle(surfaceColor, transparent, fillColor, transparent, checkAlpha, transparent, fillActiveColor, labelColor, iconColor, borderDisabledColor, labelDisabledColor, outlineDisabledColor, outline);
            (colorScheme).cachedArcStyle = result2;
            return result2;
        }
        return result;
    }
}
