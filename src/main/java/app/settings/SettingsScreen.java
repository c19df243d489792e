/*
 * Builds the settings screen from the padding values passed to invoke: sections titled App,
 * Account, Data and About, then a full-width Sign out button. The App section reuses
 * SettingsContent with action 1, so it shares this screen's settingsState and view model, and the
 * Data section gets settingsState together with dataState. The Account section is added only while
 * accountState holds a non-null user. The Sign out handler, a ClickAction over the auth view model
 * and onSignOut, is kept across calls until either input changes.
 */
package app.settings;

import app.ui.e1_2;

import account.AccountState;
import account.User;

import actions.ClickAction;

import auth.AuthViewModel;

import components.ButtonStyle;

import layout.d0_2;
import layout.i_2;
import layout.k1_2;
import layout.u_2;
import layout.v_2;
import layout.w1_2;

import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.m_2;
import app.ui.action.s_2;
import app.ui.action.x2;

import i8.f0_2;

import sections.SectionContent;

import u2.e_2;
import u2.f_2;
import u2.g_2;

import ui.Buttons;

import viewmodel.SettingsViewModel;

import app.ui2.n_2;

import x8.q_2;

public final class SettingsScreen implements q_2 {
    public final AuthViewModel authViewModel;
    public final x8.a_2 onSignOut;
    public final SettingsViewModel viewModel;
    public final f1_2 settingsState;
    /**
     * Declared as x2 although the constructor takes f1_2; it is read only through getValue, cast
     * to AccountState.
     */
    public final x2 accountState;
    public final f1_2 dataState;

    public SettingsScreen(AuthViewModel authViewModel, x8.a_2 onSignOut, SettingsViewModel viewModel, f1_2 settingsState, f1_2 accountState, f1_2 dataState) {
        this.authViewModel = authViewModel;
        this.onSignOut = onSignOut;
        this.viewModel = viewModel;
        this.settingsState = settingsState;
        this.accountState = accountState;
        this.dataState = dataState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        k1_2 paddingValues = (k1_2) obj;
        m_2 composerArg = (m_2) obj2;
        int changed = (Integer) obj3;
        paddingValues.getClass();
        // If neither bit 2 nor bit 4 is set, one is added from g(paddingValues): 4 when it returns
        // true, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= ((k0_2) composerArg).g(paddingValues) ? 4 : 2;
        }
        // 0x13 is 19 (bits 16, 2 and 1), so only 18 skips: changed = 16 with g false becomes 18
        // and skips, while g true gives 20, 20 & 19 = 16, and the body runs.
        boolean shouldCompose = (changed & 0x13) != 18;
        int skipFlag = changed & 1;
        k0_2 composer = (k0_2) composerArg;
        if (composer.S(skipFlag, shouldCompose)) {
            u1.q_2 scrollModifier = n_2.t(d0.c_2.s(w1_2.c, paddingValues), n_2.q(composer));
            float spacing = 16;
            // Spacing 16 is applied here on top of paddingValues, and again as the gap between
            // items at the next line.
            u1.q_2 paddedModifier = d0.c_2.t(scrollModifier, spacing);
            v_2 measurePolicy = u_2.a(i_2.g(spacing), u1.b_2.r, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            o1.i_2 locals = composer.m();
            u1.q_2 modifier = u1.a_2.c(composer, paddedModifier);
            g_2.d.getClass();
            e_2 factory = f_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            s_2.A(composer, measurePolicy, f_2.f);
            s_2.A(composer, locals, f_2.e);
            s_2.A(composer, hashCode, f_2.g);
            s_2.w(composer, f_2.h);
            s_2.A(composer, modifier, f_2.d);
            f1_2 settingsState;
            // Action 1 selects SettingsContent's theme and sync path; settingsState is also held
            // in a local so the Data section gets the same object.
            SettingsComponents.section("App", o1.e_2.d(-1762664291, new SettingsContent(viewModel, settingsState = this.settingsState, 1), composer), composer, 54);
            // The account section is shown only when a user is signed in
            User user = ((AccountState) accountState.getValue()).user;
            if (user == null) {
                // The two branches pass different keys to b0 and each ends with r(false).
                composer.b0(1672832212);
                composer.r(false);
            } else {
                composer.b0(1672832213);
                SettingsComponents.section("Account", o1.e_2.d(980858582, new e1_2(28, user), composer), composer, 54);
                composer.r(false);
            }
            SettingsComponents.section("Data", o1.e_2.d(-272902956, new SectionContent(settingsState, dataState, 1), composer), composer, 54);
            SettingsComponents.section("About", SettingsComponents.aboutContent, composer, 54);
            d0_2 fillWidth = w1_2.a;
            AuthViewModel authViewModel = this.authViewModel;
            boolean authChanged = composer.i(authViewModel);
            x8.a_2 onSignOut = this.onSignOut;
            // The non-short-circuit | always calls g(onSignOut), even when authChanged is already
            // true; writing || would skip that call.
            boolean inputsChanged = authChanged | composer.g(onSignOut);
            Object onClick = composer.N();
            if (inputsChanged || onClick == e1.l_2.a) {
                onClick = new ClickAction(authViewModel, onSignOut, 1);
                composer.l0(onClick);
            }
            // Uses ButtonStyle.Outline with the full-width modifier.
            Buttons.button("Sign out", (x8.a_2) onClick, fillWidth, false, false, ButtonStyle.Outline, null, composer, 196998, 88);
            composer.r(true);
        } else {
            composer.V();
        }
        return f0_2.a;
    }
}
