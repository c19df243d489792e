/*
 * Fills a lazy list with one item per form. It reads the forms list from formsState and registers
 * that many items. A key factory, a content-type getter and FormListItemContent are all built over
 * that same list, together with the tab, the empty-message flag, the click handler, the online
 * flag and the search state.
 */
package app.ui.formresponses;

import app.ui.MediaLoadingBar;

import app.ui.action.MutableState;
import app.ui.action.StateProvider;

import app.download.ui.ListItemGetter;

import composable.ComposableLambda;

import functions.ComposableFunction3;
import functions.ConditionalAction;

import lang.Unit;

import lazy.LazyListBuilder;

import java.util.List;

public final class FormListLazyContent implements ConditionalAction {

    public final MutableState formsState;
    public final ResponseStatus tab;
    public final boolean showEmptyMessage;
    public final ComposableFunction3 onFormClick;
    public final boolean isOnline;
    public final StateProvider searchQueryState;

    public FormListLazyContent(MutableState formsState, ResponseStatus tab, boolean showEmptyMessage,
            ComposableFunction3 onFormClick, boolean isOnline, StateProvider searchQueryState) {
        this.formsState = formsState;
        this.tab = tab;
        this.showEmptyMessage = showEmptyMessage;
        this.onFormClick = onFormClick;
        this.isOnline = isOnline;
        this.searchQueryState = searchQueryState;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListBuilder builder = (LazyListBuilder) obj;
        // The list is read once. The item count, keys, content types and item content all refer to
        // this one list object, so they line up item for item. An empty list registers zero items.
        List value = (List) this.formsState.getValue();
        kotlinx.serialization.json.a_2 keySelector = new kotlinx.serialization.json.a_2(23);
        int size = value.size();
        MediaLoadingBar keyFactory = new MediaLoadingBar(keySelector, 14, value);
        ListItemGetter contentType = new ListItemGetter(value, 3);
        FormListItemContent itemContent = new FormListItemContent(value, this.tab, this.showEmptyMessage,
                this.onFormClick, this.isOnline, this.searchQueryState);
        // The item content is wrapped in a ComposableLambda so the builder can call it for each
        // index.
        builder.items(size, keyFactory, contentType, new ComposableLambda(802480018, true, itemContent));
        return Unit.INSTANCE;
    }
}
