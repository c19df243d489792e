/*
 * Wraps the form list in a pull-to-refresh box that takes its refreshing flag from
 * uiState.isSyncing, and forwards the rest of its state to SearchScreenContent. The field names
 * differ from what the screen passes in. formListScreen supplies canSyncAll as isDismissable, the
 * sync-all action as onDismiss, isOnline as isSearching, the forms state as listState,
 * hasSelection as hasForms, isSent as isEmpty, the menu flag as selectedForm, the empty message as
 * title and the selected ids as filterState.
 */
package app.ui.formresponses;

import app.ui.SearchScreenContent;

import app.ui.action.Composer;
import app.ui.action.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.MutableState;
import app.ui.action.StateProvider;

import composable.ResultCallback;

import functions.ComposableFunction3;
import functions.NoArgAction;

import lang.Unit;

import layout.ColumnScope;
import layout.LayoutModifiers;
import layout.SizeModifiers;

import refresh.PullRefreshBox;

import app.responses.ResponseQueueUiState;

public final class FormListSheetContent implements ComposableFunction3 {
    public final boolean isDismissable;
    public final NoArgAction onDismiss;
    public final StateProvider uiState;
    public final boolean isSearching;
    public final ResponseStatus tab;
    public final MutableState listState;
    public final boolean hasForms;
    public final ComposableFunction3 onFormClick;
    public final boolean isEmpty;
    public final StateProvider searchQuery;
    public final StateProvider sortOption;
    public final StateProvider selectedForm;
    public final String title;
    public final StateProvider filterState;

    public FormListSheetContent(boolean isDismissable, NoArgAction onDismiss, StateProvider uiState, boolean isSearching,
            ResponseStatus tab, StateProvider listState, boolean hasForms, ComposableFunction3 onFormClick,
            boolean isEmpty, StateProvider searchQuery, StateProvider sortOption, StateProvider selectedForm,
            String title, StateProvider filterState) {
        this.isDismissable = isDismissable;
        this.onDismiss = onDismiss;
        this.uiState = uiState;
        this.isSearching = isSearching;
        this.tab = tab;
        // The list state is cast to MutableState, so a StateProvider of any other type throws
        // ClassCastException at construction.
        this.listState = (MutableState) listState;
        this.hasForms = hasForms;
        this.onFormClick = onFormClick;
        this.isEmpty = isEmpty;
        this.searchQuery = searchQuery;
        this.sortOption = sortOption;
        this.selectedForm = selectedForm;
        this.title = title;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScopeInstance = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // If the caller has set neither scope bit (mask 6), they are computed here: 4 when the
        // ColumnScope changed, 2 when it did not.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(columnScopeInstance) ? 4 : 2;
        }
        // 0x13 keeps the force bit, the scope's unchanged bit 2 and the caller's bit 16. The body
        // is skipped only when the masked value is exactly 18 (2 + 16) with the force bit clear.
        boolean shouldRun = (intValue & 0x13) != 18;
        int force = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(force, shouldRun)) {
            boolean isSyncing = ((ResponseQueueUiState) this.uiState.getValue()).isSyncing;
            boolean isDismissable = this.isDismissable;
            boolean dismissableChanged = composerImpl.changedBoolean(isDismissable);
            NoArgAction onDismiss = this.onDismiss;
            // The refresh callback is rebuilt only when the flag or the action changes. With kind
            // 0 it runs the action only when the flag is true and the action is non-null, so a
            // pull does nothing while canSyncAll is false.
            boolean invalid = dismissableChanged | composerImpl.changed(onDismiss);
            Object callback = composerImpl.rememberedValue();
            if (invalid || callback == ComposerCompanion.EMPTY) {
                callback = new ConditionalCallback(isDismissable, 0, onDismiss);
                composerImpl.updateRememberedValue(callback);
            }
            // The box fills the column's space, padded through the ColumnScope, and hosts the
            // remembered SearchScreenContent lambda, which receives the remaining fields.
            PullRefreshBox.show(isSyncing, (NoArgAction) callback,
                    LayoutModifiers.padding(SizeModifiers.fillMaxSize, columnScopeInstance), null, null, null, false,
                    0.0F,
                    ResultCallback.rememberLambda(1441971814, new SearchScreenContent(this.isSearching, tab, listState,
                            hasForms, onFormClick, isEmpty, this.searchQuery, sortOption, selectedForm, title,
                            filterState), composerImpl),
                    composerImpl, 100663296);
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
