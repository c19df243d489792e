/*
 * Stores every argument of one LabeledCard call so the same card can be requested again later with
 * its original inputs. Invoke repeats that call with the composer it receives.
 */
package app.forms.ui;

import app.ui.action.Composer;
import app.ui.action.s_2;

import i2.ImageVector;

import i8.Unit;

import u1.Modifier;

import x8.Function0;
import x8.Function2;

public final class FormsOverviewScreenUpdate implements Function2 {
    public final ImageVector icon;
    public final long containerColor;
    public final long contentColor;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public FormsOverviewScreenUpdate(ImageVector imageVector, long j, long j2, String str, String str2, Function0 noArgAction, boolean z, Modifier modifier, int i, int i2) {
        this.icon = imageVector;
        this.containerColor = j;
        this.contentColor = j2;
        this.title = str;
        this.subtitle = str2;
        this.onClick = noArgAction;
        this.enabled = z;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is set before s_2.C receives the stored flags; for example, a stored 3504
        // goes in as 3505.
        int updateChangedFlags = s_2.C(this.changedFlags | 1);
        // The default mask is passed through unchanged, so the replayed call uses the same
        // defaulted parameters as the first call.
        int i = this.defaultFlags;
        ProfileScreenKt.LabeledCard(this.icon, this.containerColor, this.contentColor, this.title, this.subtitle, this.onClick, this.enabled, this.modifier, composer, updateChangedFlags, i);
        return Unit.a;
    }
}
