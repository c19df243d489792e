/*
 * One-argument callback that registers the whole forms list with an f0.g_2 scope in a single p
 * call. It passes the item count, a j4_2 built from a json a_2 selector and the list, a
 * ListItemGetter over the list, and a d_2 that wraps a FormListItem holding every captured value.
 */
package app.download.ui;

import app.ui.j4_2;

import app.forms.FormsViewModel;

import app.ui.action.f1_2;

import i8.f0_2;

import java.util.List;

import rb.c0_2;

public final class FormsLazyListContent implements x8.l_2 {

    public final List forms;

    public final e9.g_2 theme;
    public final boolean enabled;
    public final c0_2 scope;

    public final FormsViewModel viewModel;

    public final f1_2 onBack;

    public final f1_2 onSelect;

    /**
     * The first f1_2 is stored as onBack and the second as onSelect, and FormListItem receives
     * them in that same order.
     */
    public FormsLazyListContent(
            FormsViewModel formsViewModel,
            f1_2 stateProvider,
            f1_2 stateProvider2,

            e9.g_2 theme,
            List forms,

            c0_2 scope,
            boolean enabled
    ) {

        this.forms = forms;

        this.theme = theme;
        this.enabled = enabled;
        this.scope = scope;

        this.viewModel = formsViewModel;

        this.onBack = stateProvider;
        this.onSelect = stateProvider2;
    }

    @Override
    public Object invoke(
            Object object
    ) {

        f0.g_2 lazyListScope = (f0.g_2) object;

        // getClass dereferences the scope, so a null argument fails with NullPointerException
        // before anything is built.
        lazyListScope.getClass();

        kotlinx.serialization.json.a_2 keySelector =
                new kotlinx.serialization.json.a_2(1);

        List data = forms;

        // size is read once, so p gets the count as of this call; an empty list gives 0.
        int size = data.size();

        j4_2 key =
                new j4_2(keySelector, 8, data);

        ListItemGetter contentType =
                new ListItemGetter(data, 0);

        o1.d_2 content =
                new o1.d_2(
                        802480018,

                        true,

                        new FormListItem(viewModel,
                                        onBack,
                                        onSelect,

                                        theme,

                                        data,

                                        scope,
                                        enabled
                                )
                );

        lazyListScope.p(
                size,
                key,
                contentType,
                content
        );

        return f0_2.a;
    }
}
