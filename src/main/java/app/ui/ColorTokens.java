/*
 * Holds thirteen packed color values as longs and gives them value equality. It also has a helper
 * that picks an animation spec from a theme mode inside a composition. equals and hashCode both
 * read all thirteen fields, and equals compares each pair through ColorValue.areEqual.
 * resolveEffects does not use the fields and only needs a Composer that is a ComposerImpl.
 */
package app.ui;

import anim.AnimationSpec;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import graphics.ColorValue;
import hashing.HashCodeUtils;
import settings.ThemeMode;
import tokens.EffectMode;

public final class ColorTokens {
    public final long background;
    public final long surface;
    public final long error;
    public final long onPrimary;
    public final long onSecondary;
    public final long onBackground;
    public final long onSurface;
    public final long onError;
    public final long tertiary;
    public final long outline;
    public final long inverse;
    public final long scrim;
    public final long disabled;

    public ColorTokens(long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, long tertiary, long outline, long inverse, long scrim, long disabled) {
        this.background = background;
        this.surface = surface;
        this.error = error;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.onError = onError;
        this.tertiary = tertiary;
        this.outline = outline;
        this.inverse = inverse;
        this.scrim = scrim;
        this.disabled = disabled;
    }

    /**
     * ThemeMode.Off resolves EffectMode.FastEffects. Any other mode resolves
     * EffectMode.DefaultEffects, and so does null, because the test is a reference comparison.
     * Each branch sits in its own replaceable group with its own key, so the two branches stay
     * separate groups. The composer is cast to ComposerImpl, so any other Composer implementation
     * throws ClassCastException.
     */
    public static AnimationSpec resolveEffects(ThemeMode mode, Composer composer) {
        if (mode == ThemeMode.Off) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(1539238463);
            AnimationSpec effects = EffectSpecs.resolve(EffectMode.FastEffects, impl);
            impl.endReplaceableGroup(false);
            return effects;
        } else {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(1539331773);
            AnimationSpec effects = EffectSpecs.resolve(EffectMode.DefaultEffects, impl);
            impl.endReplaceableGroup(false);
            return effects;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || !(obj instanceof ColorTokens)) {
            return false;
        } else {
            ColorTokens s = (ColorTokens) obj;
            // Fields are compared in the same order that hashCode mixes them: background, surface,
            // disabled, then the rest in declaration order ending with scrim. The first mismatch
            // short-circuits to false.
            if (ColorValue.areEqual(this.background, s.background) && ColorValue.areEqual(surface, s.surface) && ColorValue.areEqual(disabled, s.disabled) && ColorValue.areEqual(error, s.error) && ColorValue.areEqual(onPrimary, s.onPrimary) && ColorValue.areEqual(onSecondary, s.onSecondary) && ColorValue.areEqual(onBackground, s.onBackground) && ColorValue.areEqual(onSurface, s.onSurface) && ColorValue.areEqual(onError, s.onError) && ColorValue.areEqual(tertiary, s.tertiary) && ColorValue.areEqual(outline, s.outline) && ColorValue.areEqual(inverse, s.inverse) && ColorValue.areEqual(scrim, s.scrim)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int seed = ColorValue.hashSeed;
        // The hash starts from background's hash times 31 and folds in each later field with
        // HashCodeUtils.combine using factor 31. scrim's hash is added last with no further
        // multiply.
        int result = Long.hashCode(this.background) * 31;
        result = HashCodeUtils.combine(result, 31, this.surface);
        result = HashCodeUtils.combine(result, 31, this.disabled);
        result = HashCodeUtils.combine(result, 31, this.error);
        result = HashCodeUtils.combine(result, 31, this.onPrimary);
        result = HashCodeUtils.combine(result, 31, this.onSecondary);
        result = HashCodeUtils.combine(result, 31, this.onBackground);
        result = HashCodeUtils.combine(result, 31, this.onSurface);
        result = HashCodeUtils.combine(result, 31, this.onError);
        result = HashCodeUtils.combine(result, 31, this.tertiary);
        result = HashCodeUtils.combine(result, 31, this.outline);
        result = HashCodeUtils.combine(result, 31, this.inverse);
        return Long.hashCode(this.scrim) + result;
    }
}
