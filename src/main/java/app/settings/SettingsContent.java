/*
 * Renders settings content from one invoke entry point, with the branch picked by the action code
 * given at construction. Code 0 produces a single button wired to a ClickAction. Every other code
 * lays out a "Theme" title, three theme options, a line describing the current theme and an
 * auto-sync toggle. Both paths read the view model and settingsState, whose value is cast to
 * SettingsState, and both return f0_2.a. Click handlers are kept across calls and rebuilt only
 * when i(viewModel) returns true or the stored value is the `empty` value. The three icons are
 * built on first use and stored in outside fields for reuse.
 */
package app.settings;

import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.oa_2;
import app.ui.s1_2;

import app.menu.o_2;

import actions.ClickAction;

import b2.e0_2;
import b2.v_2;
import b2.x0_2;

import layout.d0_2;
import layout.i_2;
import layout.q1_2;
import layout.w1_2;

import app.ui.action.e_2;
import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.l_2;
import app.ui.action.m_2;
import app.ui.action.s_2;
import app.ui.action.x2;
import app.ui.action.y2;

import f3.n0_2;

import i2.h0_2;
import i2.j;
import i2.n_2;
import i2.r_2;
import i2.t_2;
import i2.u_2;
import i2.z_2;

import i8.f0_2;

import j8.j0_2;

import java.util.ArrayList;

import u1.q_2;

import u2.f_2;
import u2.g_2;

import viewmodel.SettingsState;
import viewmodel.SettingsViewModel;

import x8.p;

public final class SettingsContent implements p {
    /**
     * Branch selector for invoke: 0 takes the button path and any other value takes the theme and
     * sync path; SettingsScreen passes 1.
     */
    public final int action;
    public final SettingsViewModel viewModel;
    /**
     * Read in invoke through an x2 local, and every getValue() result is cast to SettingsState, so
     * any other value held here fails with ClassCastException on first read.
     */
    public final f1_2 settingsState;

    public SettingsContent(SettingsViewModel viewModel, f1_2 settingsState, int i) {
        this.action = i;
        this.viewModel = viewModel;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.action;
        f0_2 unit = f0_2.a;
        e_2 empty = l_2.a;
        x2 state = this.settingsState;
        switch (index) {
            case 0:
                {
                    m_2 composerArg = (m_2) obj;
                    int changed = (Integer) obj2;
                    // True unless the low two bits of changed equal 2: changed = 2 gives 2 & 3 = 2
                    // and so false, while 0 or 3 gives true.
                    boolean shouldCompose = (changed & 3) != 2;
                    k0_2 composer = (k0_2) composerArg;
                    // When S returns false the body is skipped and V is called instead; unit is
                    // returned either way.
                    if (composer.S(changed & 1, shouldCompose)) {
                        SettingsViewModel viewModel = this.viewModel;
                        boolean viewModelChanged = composer.i(viewModel);
                        Object onClick = composer.N();
                        // The value from N is reused unless the view model changed or N returned
                        // the `empty` value; only then is a new ClickAction built and handed to
                        // l0.
                        if (viewModelChanged || onClick == empty) {
                            onClick = new ClickAction(viewModel, 2, state);
                            composer.l0(onClick);
                        }
                        s1_2.l((x8.a_2) onClick, null, false, null, null, null, SettingsComponents.iconButtonContent, composer, 805306368, 510);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            default:
                {
                    m_2 composerArg = (m_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    // Same bit test as case 0; the low bit is passed to S separately as skipFlag.
                    int skipFlag = changed & 1;
                    k0_2 composer = (k0_2) composerArg;
                    if (composer.S(skipFlag, shouldCompose)) {
                        y2 localTheme = h6_2.a;
                        // The title style is read from k(localTheme).b.m; the same localTheme
                        // lookup later supplies the description's style and colour.
                        oa_2.b("Theme", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((f6_2) composer.k(localTheme)).b.m, composer, 6, 0,
                                131070);
                        d0_2 fillWidth = w1_2.a;
                        d0.s1_2 rowPolicy = q1_2.a(i_2.g(8), u1.b_2.o, composer, 6);
                        // Long.hashCode folds the 64-bit T into an int by XOR of its two halves,
                        // e.g. T = 0x100000002 gives 1 ^ 2 = 3.
                        int hashCode = Long.hashCode(composer.T);
                        o1.i_2 locals = composer.m();
                        q_2 modifier = u1.a_2.c(composer, fillWidth);
                        g_2.d.getClass();
                        u2.e_2 factory = f_2.b;
                        // The three themeOption calls sit between this f0 and the r(true) after
                        // the last option; the description and toggle are called after that
                        // r(true).
                        composer.f0();
                        // The field S, not the method, chooses between l(factory) and o0().
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        // Each of these five calls pairs a value computed above with a different
                        // f_2 key: f, e, g, h, then d.
                        s_2.A(composer, rowPolicy, f_2.f);
                        s_2.A(composer, locals, f_2.e);
                        s_2.A(composer, hashCode, f_2.g);
                        s_2.w(composer, f_2.h);
                        s_2.A(composer, modifier, f_2.d);
                        // Sun icon, built once and cached
                        i2.f_2 sunIcon = jb.a_2.d;
                        // Built only while jb.a_2.d is null; storing the result back at the end
                        // means later calls skip all of the path building.
                        if (sunIcon == null) {
                            float size = 24;
                            // Named "sun", with both size and viewport 24 by 24.
                            i2.e_2 builder = new i2.e_2("sun", size, size, 24.0F, 24.0F, 0L, 0, false, 224);
                            long fillColor = v_2.f;
                            x0_2 fill = new x0_2(fillColor);
                            x0_2 stroke = new x0_2(e0_2.d(4278190080L));
                            int fillType = h0_2.a;
                            ArrayList path = new ArrayList<>(32);
                            // The points (16,12), (12,16) and (8,12) are each 4 units from
                            // (12,12), matching the 4.0F radii passed to every i2.i_2, and the
                            // path returns to (16,12) before j.c.
                            path.add(new n_2(16.0F, 12.0F));
                            path.add(new i2.i_2(4.0F, 4.0F, 0.0F, false, true, 12.0F, 16.0F));
                            path.add(new i2.i_2(4.0F, 4.0F, 0.0F, false, true, 8.0F, 12.0F));
                            path.add(new i2.i_2(4.0F, 4.0F, 0.0F, false, true, 16.0F, 12.0F));
                            path.add(j.c);
                            i2.e_2.d(builder, path, fill, stroke, 2.0F, 1, 1, 4.0F);
                            x0_2 fill1 = new x0_2(fillColor);
                            x0_2 stroke1 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path1 = new ArrayList<>(32);
                            // Eight ray paths follow, each a start point plus one offset, e.g.
                            // (4.93,4.93) moved by 1.41 ends at (6.34,6.34).
                            path1.add(new n_2(12.0F, 2.0F));
                            path1.add(new z_2(2.0F));
                            i2.e_2.d(builder, path1, fill1, stroke1, 2.0F, 1, 1, 4.0F);
                            x0_2 fill2 = new x0_2(fillColor);
                            x0_2 stroke2 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path2 = new ArrayList<>(32);
                            path2.add(new n_2(12.0F, 20.0F));
                            path2.add(new z_2(2.0F));
                            i2.e_2.d(builder, path2, fill2, stroke2, 2.0F, 1, 1, 4.0F);
                            x0_2 fill3 = new x0_2(fillColor);
                            x0_2 stroke3 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path3 = new ArrayList<>(32);
                            path3.add(new n_2(4.93F, 4.93F));
                            path3.add(new u_2(1.41F, 1.41F));
                            i2.e_2.d(builder, path3, fill3, stroke3, 2.0F, 1, 1, 4.0F);
                            x0_2 fill4 = new x0_2(fillColor);
                            x0_2 stroke4 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path4 = new ArrayList<>(32);
                            path4.add(new n_2(17.66F, 17.66F));
                            path4.add(new u_2(1.41F, 1.41F));
                            i2.e_2.d(builder, path4, fill4, stroke4, 2.0F, 1, 1, 4.0F);
                            x0_2 fill5 = new x0_2(fillColor);
                            x0_2 stroke5 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path5 = new ArrayList<>(32);
                            path5.add(new n_2(2.0F, 12.0F));
                            path5.add(new t_2(2.0F));
                            i2.e_2.d(builder, path5, fill5, stroke5, 2.0F, 1, 1, 4.0F);
                            x0_2 fill6 = new x0_2(fillColor);
                            x0_2 stroke6 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path6 = new ArrayList<>(32);
                            path6.add(new n_2(20.0F, 12.0F));
                            path6.add(new t_2(2.0F));
                            i2.e_2.d(builder, path6, fill6, stroke6, 2.0F, 1, 1, 4.0F);
                            x0_2 fill7 = new x0_2(fillColor);
                            x0_2 stroke7 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path7 = new ArrayList<>(32);
                            path7.add(new n_2(6.34F, 17.66F));
                            path7.add(new u_2(-1.41F, 1.41F));
                            i2.e_2.d(builder, path7, fill7, stroke7, 2.0F, 1, 1, 4.0F);
                            x0_2 fill8 = new x0_2(fillColor);
                            x0_2 stroke8 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path8 = new ArrayList<>(32);
                            path8.add(new n_2(19.07F, 4.93F));
                            path8.add(new u_2(-1.41F, 1.41F));
                            i2.e_2.d(builder, path8, fill8, stroke8, 2.0F, 1, 1, 4.0F);
                            // builder.e() is called only after all nine paths have been added.
                            sunIcon = builder.e();
                            jb.a_2.d = sunIcon;
                        }
                        // The option's own key "light" and the current theme string are both
                        // passed to themeOption, so each option receives the same current theme.
                        String lightSelection = ((SettingsState) state.getValue()).theme;
                        SettingsViewModel viewModel = this.viewModel;
                        boolean lightChanged = composer.i(viewModel);
                        Object onLight = composer.N();
                        // ThemeSelectAction index 0 calls setTheme("light").
                        if (lightChanged || onLight == empty) {
                            onLight = new ThemeSelectAction(viewModel, 0);
                            composer.l0(onLight);
                        }
                        SettingsComponents.themeOption("light", "Light", sunIcon, lightSelection, (x8.a_2) onLight, composer, 438);
                        // Moon icon, built once and cached
                        i2.f_2 moonIcon = j0_2.c;
                        if (moonIcon == null) {
                            float size = 24;
                            i2.e_2 builder = new i2.e_2("moon", size, size, 24.0F, 24.0F, 0L, 0, false, 224);
                            x0_2 fill = new x0_2(v_2.f);
                            x0_2 stroke = new x0_2(e0_2.d(4278190080L));
                            int fillType = h0_2.a;
                            ArrayList path = new ArrayList<>(32);
                            path.add(new n_2(20.985F, 12.486F));
                            // The moon outline is a single path from (20.985,12.486) with two
                            // i2.s_2 segments; it has no separate rays.
                            path.add(new r_2(9.0F, 9.0F, 0.0F, true, true, -9.473F, -9.472F));
                            path.add(new i2.s_2(0.405F, -0.022F, 0.617F, 0.46F, 0.402F, 0.803F));
                            path.add(new r_2(6.0F, 6.0F, 0.0F, false, false, 8.268F, 8.268F));
                            path.add(new i2.s_2(0.344F, -0.215F, 0.825F, -0.004F, 0.803F, 0.401F));
                            i2.e_2.d(builder, path, fill, stroke, 2.0F, 1, 1, 4.0F);
                            moonIcon = builder.e();
                            j0_2.c = moonIcon;
                        }
                        String darkSelection = ((SettingsState) state.getValue()).theme;
                        // Each option calls i(viewModel) again and checks its own stored handler,
                        // so the three handlers are rebuilt independently.
                        boolean darkChanged = composer.i(viewModel);
                        Object onDark = composer.N();
                        if (darkChanged || onDark == empty) {
                            // Index 1 calls setTheme("dark").
                            onDark = new ThemeSelectAction(viewModel, 1);
                            composer.l0(onDark);
                        }
                        SettingsComponents.themeOption("dark", "Dark", moonIcon, darkSelection, (x8.a_2) onDark, composer, 438);
                        // Monitor icon, built once and cached
                        i2.f_2 monitorIcon = j8.d0_2.c;
                        if (monitorIcon == null) {
                            float size = 24;
                            i2.e_2 builder = new i2.e_2("monitor", size, size, 24.0F, 24.0F, 0L, 0, false, 224);
                            long fillColor = v_2.f;
                            x0_2 fill = new x0_2(fillColor);
                            x0_2 stroke = new x0_2(e0_2.d(4278190080L));
                            int fillType = h0_2.a;
                            h6.m_2 screenPath = new h6.m_2(1, false);
                            // The screen outline runs between x 2 and 22 and y 3 and 17, with 2 by
                            // 2 values at each corner.
                            screenPath.l(4.0F, 3.0F);
                            screenPath.h(20.0F);
                            screenPath.c(2.0F, 2.0F, 22.0F, 5.0F);
                            screenPath.n(15.0F);
                            screenPath.c(2.0F, 2.0F, 20.0F, 17.0F);
                            screenPath.h(4.0F);
                            screenPath.c(2.0F, 2.0F, 2.0F, 15.0F);
                            screenPath.n(5.0F);
                            screenPath.c(2.0F, 2.0F, 4.0F, 3.0F);
                            screenPath.f();
                            i2.e_2.d(builder, screenPath.a, fill, stroke, 2.0F, 1, 1, 4.0F);
                            x0_2 fill1 = new x0_2(fillColor);
                            x0_2 stroke1 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path = new ArrayList<>(32);
                            // Two strokes below the screen: a horizontal one at y 21 from x 8 to
                            // 16, and a vertical one from the screen's bottom edge at y 17 down to
                            // y 21.
                            path.add(new n_2(8.0F, 21.0F));
                            path.add(new i2.m_2(16.0F, 21.0F));
                            i2.e_2.d(builder, path, fill1, stroke1, 2.0F, 1, 1, 4.0F);
                            x0_2 fill2 = new x0_2(fillColor);
                            x0_2 stroke2 = new x0_2(e0_2.d(4278190080L));
                            ArrayList path1 = new ArrayList<>(32);
                            path1.add(new n_2(12.0F, 17.0F));
                            path1.add(new i2.m_2(12.0F, 21.0F));
                            i2.e_2.d(builder, path1, fill2, stroke2, 2.0F, 1, 1, 4.0F);
                            monitorIcon = builder.e();
                            j8.d0_2.c = monitorIcon;
                        }
                        String systemSelection = ((SettingsState) state.getValue()).theme;
                        boolean systemChanged = composer.i(viewModel);
                        Object onSystem = composer.N();
                        if (systemChanged || onSystem == empty) {
                            // Index 2 falls to ThemeSelectAction's default case, giving
                            // setTheme("system"); the key "system" is labelled "Auto".
                            onSystem = new ThemeSelectAction(viewModel, 2);
                            composer.l0(onSystem);
                        }
                        SettingsComponents.themeOption("system", "Auto", monitorIcon, systemSelection, (x8.a_2) onSystem, composer, 438);
                        composer.r(true);
                        // equals is case-sensitive, so only exactly "system" gets the fixed text;
                        // a theme of "dark" passes "Using ", "dark" and " theme" to r.j.m instead.
                        String description = ((SettingsState) state.getValue()).theme.equals("system") ? "Follows your device settings"
                                : r.j.m("Using ", ((SettingsState) state.getValue()).theme, " theme");
                        n0_2 textStyle = ((f6_2) composer.k(localTheme)).b.l;
                        // The colour comes from the theme's .a.s and the style from .b.l.
                        oa_2.b(description, null, ((f6_2) composer.k(localTheme)).a.s, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                        boolean autoSync = ((SettingsState) state.getValue()).autoSync;
                        boolean syncChanged = composer.i(viewModel);
                        Object setAutoSync = composer.N();
                        if (syncChanged || setAutoSync == empty) {
                            // The JVM descriptor "(Z)V" names a setAutoSync taking one boolean and
                            // returning nothing.
                            setAutoSync = new o_2(1, viewModel, SettingsViewModel.class, "setAutoSync", "setAutoSync(Z)V", 0, 6);
                            composer.l0(setAutoSync);
                        }
                        // Receives the current autoSync flag and the handler built above.
                        SettingsComponents.autoSyncToggle(autoSync, (x8.l_2) (e9.g_2) setAutoSync, composer, 54);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }
}
