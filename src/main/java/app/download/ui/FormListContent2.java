/*
 * Builds the forms screen body for one composition pass from the inner padding, composer and
 * change flags it is given. A column holds a search field bound to query, then a row whose box
 * holds a Sort button and a dropdown menu that both read and update filterActive. Below these
 * comes an error line, shown only when uiState carries an error message, and then a refresh
 * container. That container wraps either an empty-state view or the DownloadedFormList, depending
 * on whether forms is empty. The f1_2 holders are shared with the callbacks and child content
 * built here, so their values carry state between passes.
 */
package app.download.ui;

import app.ui.a3_2;
import app.ui.f3_2;
import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.oa_2;
import app.ui.z1_2;

import app.buttons.ButtonSize;
import app.buttons.ButtonVariant;

import app.components.Dimensions;

import app.forms.FormManagementUiState;
import app.forms.FormsViewModel;

import app.widgets.SvgParser;

import layout.d0_2;
import layout.k1_2;
import layout.q1_2;
import layout.s1_2;
import layout.u_2;
import layout.v_2;
import layout.w1_2;

import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.s_2;
import app.ui.action.x2;

import i8.f0_2;

import java.util.List;

import rb.c0_2;

import s2.t0_2;

public final class FormListContent2 implements x8.q_2 {

    /**
     * This list decides the branch: when it is empty the empty-state content is shown, otherwise
     * it goes unchanged to DownloadedFormList.
     */
    public final List forms;
    public final FormsViewModel viewModel;
    /**
     * query holds the search text: its value feeds the text field, and the same holder is captured
     * by z1_2 and by the empty-state content.
     */
    public final f1_2 query;
    /**
     * filterActive holds a Boolean that sets whether the sort menu is expanded, and both a3_2
     * callbacks and SortMenuContent capture it.
     */
    public final f1_2 filterActive;
    public final f1_2 listState;
    public final x2 uiState;
    public final boolean isEnabled;
    public final c0_2 scope;
    public final e9.g_2 navigation;
    public final f1_2 scrollPosition;
    public final f1_2 expandedState;

    public FormListContent2(List forms,
                            FormsViewModel viewModel,
                            f1_2 query,
                            f1_2 filterActive,
                            f1_2 listState,
                            f1_2 uiState,
                            boolean isEnabled,
                            c0_2 scope,
                            e9.g_2 navigation,
                            f1_2 scrollPosition,
                            f1_2 expandedState) {

        this.forms = forms;
        this.viewModel = viewModel;
        this.query = query;
        this.filterActive = filterActive;
        this.listState = listState;
        this.uiState = uiState;
        this.isEnabled = isEnabled;
        this.scope = scope;
        this.navigation = navigation;
        this.scrollPosition = scrollPosition;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {

        k1_2 innerPadding = (k1_2) a;
        e1.m_2 composer = (e1.m_2) b;
        int changedFlags = (Integer) c;

        innerPadding.getClass();

        // When bits 6 are clear the caller has not said whether innerPadding changed, so the
        // composer is asked through g and the answer is stored as 4 for changed or 2 for
        // unchanged.
        if ((changedFlags & 6) == 0) {
            boolean changed = ((k0_2) composer).g(innerPadding);
            changedFlags |= changed ? 4 : 2;
        }

        // Only bits 1, 2 and 16 are tested. For example, flags 18 give 18 & 19 = 18, so false is
        // passed, while flags 19 give 19, so true is passed.
        boolean skip = (changedFlags & 19) != 18;
        int flags = changedFlags & 1;
        k0_2 composerImpl = (k0_2) composer;

        // When S returns false the body is not emitted at all: V() is called and the method
        // returns early.
        if (!composerImpl.S(flags, skip)) {
            composerImpl.V();
            return f0_2.a;
        }

        // The same fillMaxSize modifier is reused for the outer column and for both refresh
        // containers below.
        d0_2 fillMaxSize = w1_2.c;

        // Outer column holding the search field, the sort row, the error text and the list
        u1.q_2 columnModifier = d0.c_2.v(d0.c_2.s(fillMaxSize, innerPadding), 16, 0.0F, 2);

        v_2 columnPolicy = u_2.a(d0.i_2.c, u1.b_2.r, composerImpl, 0);
        // The key hash is taken from the composer's T before the node is opened, and it is stored
        // into the node below through setKeyHash.
        int columnKeyHash = Long.hashCode(composerImpl.T);

        o1.i_2 columnLocals = composerImpl.m();

        u1.q_2 columnMaterialized = u1.a_2.c(composerImpl, columnModifier);

        u2.g_2.d.getClass();

        u2.e_2 nodeFactory = u2.f_2.b;

        // Each layout node here follows the same order: f0(), then either l(nodeFactory) or o0(),
        // then measure policy, locals, key hash and modifier. The row and box below repeat this
        // order.
        composerImpl.f0();

        // The composer's S field decides the path: when it is true a node is made through
        // nodeFactory, otherwise o0() is called.
        if (composerImpl.S) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.o0();
        }

        u2.d_2 setMeasurePolicy = u2.f_2.f;

        s_2.A(composerImpl, columnPolicy, setMeasurePolicy);

        u2.d_2 setLocals = u2.f_2.e;

        s_2.A(composerImpl, columnLocals, setLocals);

        Integer columnHash = columnKeyHash;

        u2.d_2 setKeyHash = u2.f_2.g;

        s_2.A(composerImpl, columnHash, setKeyHash);

        u2.c_2 onKeyHashSet = u2.f_2.h;

        s_2.w(composerImpl, onKeyHashSet);

        u2.d_2 setModifier = u2.f_2.d;

        s_2.A(composerImpl, columnMaterialized, setModifier);

        f1_2 query = this.query;

        String queryText = (String) query.getValue();

        u1.n_2 modifierCompanion = u1.n_2.a;

        // The value 8 is shared by the search field modifier and the error text modifier, so
        // changing it moves both.
        float startPadding = 8;

        u1.q_2 searchModifier = d0.c_2.w(modifierCompanion, 0.0F, 0.0F, 0.0F, startPadding, 7);

        // The slot is read in order. If it holds the empty sentinel, a z1_2 bound to query is
        // created and stored with l0, so later passes reuse that same callback instead of building
        // a new one.
        Object nextSlot = composerImpl.N();

        e1.e_2 emptySlot = e1.l_2.a;

        if (nextSlot == emptySlot) {

            nextSlot = new z1_2(query, 6);
            composerImpl.l0(nextSlot);
        }

        // The field shows the current query value and reports edits through the cached callback,
        // with "Search" as its label and the title, description and project hint as placeholder
        // text.
        SvgParser.LabeledTextField(
                queryText,
                (x8.l_2) nextSlot,
                "Search",
                searchModifier,
                "Title, description, project\u2026",
                null,
                null,
                null,
                null,
                false,
                false,
                composerImpl,
                200112,
                8144
        );

        // Row holding the sort button and its dropdown menu
        s1_2 rowPolicy = q1_2.a(d0.i_2.a, u1.b_2.o, composerImpl, 0);
        int rowKeyHash = Long.hashCode(composerImpl.T);

        o1.i_2 rowLocals = composerImpl.m();

        u1.q_2 rowMaterialized = u1.a_2.c(composerImpl, modifierCompanion);

        composerImpl.f0();

        if (composerImpl.S) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.o0();
        }

        s_2.A(composerImpl, rowPolicy, setMeasurePolicy);

        s_2.A(composerImpl, rowLocals, setLocals);

        // r.j.s does in one call the key-hash set and the onKeyHashSet step that the column
        // performs with two separate calls.
        r.j.s(rowKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);

        s_2.A(composerImpl, rowMaterialized, setModifier);

        // The box sits inside the row and holds both the Sort button and its dropdown, so the menu
        // is laid out relative to the button.
        t0_2 boxPolicy = d0.m_2.d(u1.b_2.f, false);
        int boxKeyHash = Long.hashCode(composerImpl.T);

        o1.i_2 boxLocals = composerImpl.m();

        u1.q_2 boxMaterialized = u1.a_2.c(composerImpl, modifierCompanion);

        composerImpl.f0();

        if (composerImpl.S) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.o0();
        }

        s_2.A(composerImpl, boxPolicy, setMeasurePolicy);

        s_2.A(composerImpl, boxLocals, setLocals);

        r.j.s(boxKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);

        s_2.A(composerImpl, boxMaterialized, setModifier);

        ButtonSize buttonSize = ButtonSize.Small;

        // The a3_2 with code 11 is the button's click callback. Like the menu's callback it
        // captures filterActive, and each is created only once, when its slot is empty.
        Object nextSlot2 = composerImpl.N();

        f1_2 filterActive = this.filterActive;

        if (nextSlot2 == emptySlot) {

            nextSlot2 = new a3_2(filterActive, 11);
            composerImpl.l0(nextSlot2);
        }

        Dimensions.AppButton(
                "Sort",
                (x8.a_2) nextSlot2,
                null,
                false,
                false,
                ButtonVariant.Outline,
                buttonSize,
                composerImpl,
                1769526,
                28
        );

        // The menu's expanded state is read from filterActive on every pass, so whatever the
        // callbacks write there controls whether the menu is shown.
        boolean menuExpanded = (Boolean) filterActive.getValue();

        Object nextSlot3 = composerImpl.N();

        if (nextSlot3 == emptySlot) {

            nextSlot3 = new a3_2(filterActive, 12);
            composerImpl.l0(nextSlot3);
        }

        // The menu content is SortMenuContent over listState and filterActive, wrapped by o1.e_2.d
        // under a fixed key.
        a1.u_2.a(
                menuExpanded,
                (x8.a_2) nextSlot3,
                null,
                0L,
                null,
                null,
                null,
                0L,
                0.0F,
                0.0F,
                o1.e_2.d(-1310832025, new SortMenuContent(this.listState, filterActive, 0), composerImpl),
                composerImpl,
                48
        );

        // The two r(true) calls close the box and then the row, in the reverse order they were
        // opened. The final r(true) near the end closes the column.
        composerImpl.r(true);

        composerImpl.r(true);

        x2 uiState = this.uiState;

        // Each branch opens a group with its own b0 key and closes it with r(false). The group
        // keys 1656690630 and 1656690631 keep the with-error and without-error layouts apart.
        String errorMessage = ((FormManagementUiState) uiState.getValue()).errorMessage;

        if (errorMessage == null) {
            composerImpl.b0(1656690630);
            composerImpl.r(false);
        } else {

            composerImpl.b0(1656690631);

            // The text colour is the w field of the theme value read through k(h6_2.a).
            long errorColor = ((f6_2) composerImpl.k(h6_2.a)).a.w;

            u1.q_2 errorModifier = d0.c_2.v(modifierCompanion, 0.0F, startPadding, 1);

            oa_2.b(

                    errorMessage,
                    errorModifier,
                    errorColor, 0L,

                    0L,
                    null,
                    0L,
                    0,
                    false,

                    0,
                    0,
                    null,
                    composerImpl,

                    48,
                    0,
                    262136

            );

            composerImpl.r(false);
        }

        List forms = this.forms;
        boolean noForms = forms.isEmpty();
        FormsViewModel viewModel = this.viewModel;

        // Empty state when there are no forms, the list otherwise
        if (noForms) {
            composerImpl.b0(1656910359);

            // Both branches read isRefreshingLocal from uiState, so the refresh indicator follows
            // the same flag whether or not forms exist.
            boolean refreshing = ((FormManagementUiState) uiState.getValue()).isRefreshingLocal;

            boolean viewModelChanged = composerImpl.i(viewModel);
            Object refreshSlot = composerImpl.N();

            // The refresh callback is rebuilt whenever i reports a different viewModel as well as
            // when the slot is empty. ViewModelAction uses code 0 here and 1 in the list branch.
            if (viewModelChanged || refreshSlot == emptySlot) {

                refreshSlot = new ViewModelAction(viewModel, 0);
                composerImpl.l0(refreshSlot);
            }

            // With no forms the refresh container shows the f3_2 content built from query instead
            // of the list.
            c1.o_2.b(

                    refreshing,
                    (x8.a_2) refreshSlot,
                    fillMaxSize,

                    null, null, null,
                    false,
                    0.0F,

                    o1.e_2.d(-97520285, new f3_2(6, query), composerImpl),
                    composerImpl,
                    100663680

            );

            composerImpl.r(false);

        } else {

            composerImpl.b0(1657933390);

            boolean refreshing = ((FormManagementUiState) uiState.getValue()).isRefreshingLocal;

            boolean viewModelChanged = composerImpl.i(viewModel);
            Object refreshSlot = composerImpl.N();

            if (viewModelChanged || refreshSlot == emptySlot) {

                refreshSlot = new ViewModelAction(viewModel, 1);
                composerImpl.l0(refreshSlot);
            }

            // The list branch passes the forms and all shared holders to DownloadedFormList, which
            // is wrapped under its own fixed key.
            c1.o_2.b(

                    refreshing,
                    (x8.a_2) refreshSlot,
                    fillMaxSize,
                    null, null, null,
                    false,
                    0.0F,

                    o1.e_2.d(-602318484, new DownloadedFormList(

                            viewModel,
                            this.scrollPosition,
                            this.expandedState,
                            this.navigation,
                            forms,
                            this.scope,
                            this.isEnabled

                    ), composerImpl),
                    composerImpl,
                    100663680

            );

            composerImpl.r(false);
        }

        // This closes the outer column that was opened at the top of the method.
        composerImpl.r(true);

        return f0_2.a;
    }
}
