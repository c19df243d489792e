/*
 * Renders the form-response list as a bottom-sheet screen, and the card for each response.
 * formListScreen collects the view model's form list and UI state as state, and remembers local
 * state: search text, sort option, selected ids, the menu and delete-dialog flags, and a snackbar.
 * It starts effects that push search and sort changes to the view model and show sync or upload
 * errors. It then hands these states to the sheet's lambdas. formResponseCard picks the badge
 * text, colors, icon and variant from the tab and the sync status. Both functions open a restart
 * group, skip when nothing changed, close the group and register a restart block.
 */
package app.ui.formresponses;

import app.ui.AppTheme;
import app.ui.Button;
import app.ui.ComposeLambda3;
import app.ui.ContentLambda;
import app.ui.ContentLambda2;
import app.ui.DialogTextContent;
import app.ui.FormScreenLambda;
import app.ui.FormTheme;
import app.ui.SnackbarState;
import app.ui.StateToggleAction;
import app.ui.SyncAllButtonContent;

import app.ui.action.Composer;
import app.ui.action.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import app.ui.action.EmptySlot;
import app.ui.action.RestartScope;
import app.ui.action.StateProvider;

import badge.BadgeVariant;

import com.elvovik.dimescollect.domain.model.FormResponse;

import composable.ComposableLambda;
import composable.ResultCallback;

import connectivity.ConnectionMonitor;

import errors.WhenErrors;

import functions.ComposableFunction3;
import functions.ConditionalAction;
import functions.Function2;
import functions.NoArgAction;

import gestures.Clickables;

import glyphs.DraftIcons;

import graphics.ColorFactory;

import layout.SizeModifiers;

import model.SortOption;
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus;

import network.Connected;
import network.ConnectionStatus;

import screens.ErrorSnackbarEffect;
import screens.FormResponseCardRestart;

import shape.RoundedShapes;

import shared.EmptySet;
import shared.IconCatalog;

import sheet.FormBottomSheetScaffold;

import snackbar.SnackbarSlot;

import theme.StatusColors;

import vector.ImageVector;

import app.responses.ResponseQueueUiState;
import app.responses.ResponseQueueViewModel;

import java.util.Collection;
import java.util.Set;

/**
 * The static lambdas are built once in the class initializer, so every composition reuses the same
 * instances. formListScreen passes deleteDialogIcon as the icon of its delete dialog.
 */
public abstract class FormListScreens {
    public static final ComposableLambda formScreenContent;
    public static final ComposableLambda formScreenExtraContent;
    public static final ComposableLambda deleteDialogIcon;
    public static final ComposableLambda sharedContent;

    static {
        FormScreenLambda contentLambda = new FormScreenLambda(21);
        formScreenContent = new ComposableLambda(-1881378453, false, contentLambda);
        FormScreenLambda extraContentLambda = new FormScreenLambda(22);
        formScreenExtraContent = new ComposableLambda(-1938243799, false, extraContentLambda);
        io.ktor.http.cio.b_2 iconLambda = new io.ktor.http.cio.b_2(26);
        deleteDialogIcon = new ComposableLambda(205653252, false, iconLambda);
        io.ktor.http.cio.b_2 sharedLambda = new io.ktor.http.cio.b_2(27);
        sharedContent = new ComposableLambda(1227147673, false, sharedLambda);
    }

    /**
     * Draws one response card. Drafts get a Draft badge. The ready tab gets Ready, or Failed with
     * the destructive variant. The sent tab gets Sent. Taps go to onClick and long presses to
     * onLongClick. onSyncClick, the selection flags and the badge choices go into the card's
     * content lambda.
     */
    public static final void formResponseCard(FormResponse response, ResponseStatus tab, boolean isSelected,
            boolean selectionMode, NoArgAction onClick, NoArgAction onLongClick, NoArgAction onSyncClick,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1812544961);
        // Each argument adds two bits telling whether it changed since the last composition
        int dirty = changed | (composerImpl.changedInstance(response) ? 4 : 2)
                | (composerImpl.changedInt(tab.ordinal()) ? 32 : 16)
                | (composerImpl.changedBoolean(isSelected) ? 256 : 128)
                | (composerImpl.changedBoolean(selectionMode) ? 2048 : 1024)
                | (composerImpl.changedInstance(onClick) ? 16384 : 8192)
                | (composerImpl.changedInstance(onLongClick) ? 131072 : 65536)
                | (composerImpl.changedInstance(onSyncClick) ? 1048576 : 524288);
        // The body is skipped only when the force bit (1) is clear and every argument carries its
        // unchanged bit. Those bits are 2, 16, 128, 1024, 8192, 65536 and 524288, which sum to
        // 599186. The mask 0x92493 keeps exactly those bits plus the force bit. A changed argument
        // sets its other bit instead, so the masked value differs and the card recomposes.
        if (composerImpl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            int ordinal = tab.ordinal();
            long badgeColor;
            long badgeTextColor;
            ImageVector icon;
            String label;
            BadgeVariant variant;
            // Badge fields are chosen by ordinal, following ResponseStatus declaration order: 0 is
            // drafts, 1 is ready to send, 2 is sent.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    badgeColor = StatusColors.sentBadge;
                    badgeTextColor = StatusColors.badgeText;
                    icon = IconCatalog.sent();
                    label = "Sent";
                    variant = BadgeVariant.Outline;
                } else {
                    badgeColor = StatusColors.readyBadge;
                    badgeTextColor = ColorFactory.color(4282090230L);
                    // Only the ready tab looks at sync status. A FAILED response keeps the ready
                    // colors and icon, but shows Failed with the destructive variant.
                    if (response.getSyncStatus() == ResponseSyncStatus.FAILED) {
                        label = "Failed";
                        variant = BadgeVariant.Destructive;
                    } else {
                        label = "Ready";
                        variant = BadgeVariant.Default;
                    }
                    icon = IconCatalog.ready();
                }
            } else {
                badgeColor = StatusColors.draftBadge;
                badgeTextColor = StatusColors.badgeText;
                icon = DraftIcons.edit();
                label = "Draft";
                variant = BadgeVariant.Secondary;
            }
            // The card is full width. Its container color is the surface color read from the
            // current FormTheme. The remembered content lambda receives the badge values chosen
            // above.
            Button.card(Clickables.combinedClickable(SizeModifiers.fillMaxWidth, false, onLongClick, onClick, 239),
                    RoundedShapes.of(16),
                    Button.colors(((AppTheme) composerImpl.consume(FormTheme.local)).colors.surface, composerImpl),
                    Button.elevation(62, 1),
                    ResultCallback.rememberLambda(3655345, new FormResponseCardContent(selectionMode, tab, isSelected,
                            onSyncClick, badgeColor, icon, badgeTextColor, response, label, variant), composerImpl),
                    composerImpl, 196608);
        } else {
            // Nothing changed, so the composer keeps the card's previous output.
            composerImpl.skipToGroupEnd();
        }
        // When the group has a restart scope, its block rebuilds this card with the same arguments
        // and the original changed flags. This lets the card recompose on its own, without its
        // parent.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new FormResponseCardRestart(response, tab, isSelected, selectionMode, onClick, onLongClick,
                    onSyncClick, changed);
        }
    }

    /**
     * Bits 0x10 and 0x20 of defaults mark onSyncAll and onSync as left out by the caller. The tab
     * drives the title, the empty message and whether sync-all may be offered.
     */
    public static final void formListScreen(ResponseStatus tab, NoArgAction onDismiss, ComposableFunction3 onFormClick,
            ResponseQueueViewModel viewModel, NoArgAction onSyncAll, ConditionalAction onSync, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1271787339);
        // Each argument adds two bits telling whether it changed since the last composition
        int dirty = changed | (composerImpl.changedInstance(onDismiss) ? 32 : 16)
                | (composerImpl.changedInstance(onFormClick) ? 256 : 128)
                | (composerImpl.changedInstance(viewModel) ? 2048 : 1024);
        int syncAllDefault = defaults & 0x10;
        int dirtyWithSyncAll;
        NoArgAction syncAllAction;
        // A defaulted onSyncAll ORs in 0x6000, which is both of its change bits (8192 | 16384).
        // Since 8192 is its unchanged bit, a left-out action never forces the body to run by
        // itself. The 0x30000 below does the same for onSync (65536 | 131072).
        if (syncAllDefault != 0) {
            dirtyWithSyncAll = dirty | 0x6000;
            syncAllAction = onSyncAll;
        } else {
            syncAllAction = onSyncAll;
            dirtyWithSyncAll = dirty | (composerImpl.changedInstance(onSyncAll) ? 16384 : 8192);
        }
        int syncDefault = defaults & 0x20;
        int dirtyWithSync;
        ConditionalAction syncAction;
        if (syncDefault != 0) {
            dirtyWithSync = dirtyWithSyncAll | 0x30000;
            syncAction = onSync;
        } else {
            syncAction = onSync;
            dirtyWithSync = dirtyWithSyncAll | (composerImpl.changedInstance(onSync) ? 131072 : 65536);
        }
        // This is the same skip test as the card's. 0x12493 keeps the force bit and the unchanged
        // bits 2, 16, 128, 1024, 8192 and 65536, which sum to 74898. Bit 2 is never set here, so
        // it must come from the caller's changed value.
        if (composerImpl.shouldExecute(dirtyWithSync & 1, (0x12493 & dirtyWithSync) != 74898)) {
            // Parameters left out by the caller default to null
            if (syncAllDefault != 0) {
                syncAllAction = null;
            }
            if (syncDefault != 0) {
                syncAction = null;
            }
            // Both flows become state, so new emissions from allForms or uiState recompose this
            // screen.
            StateProvider forms = ComposerUpdater.collectAsState(viewModel.allForms, composerImpl);
            StateProvider uiState = ComposerUpdater.collectAsState(viewModel.uiState, composerImpl);
            // Each rememberedValue call reads the next slot of this group in order, so the
            // remember blocks below must run in the same sequence every time. EMPTY means the slot
            // is new; the value is then built once and stored.
            Object statusFactory = composerImpl.rememberedValue();
            EmptySlot empty = ComposerCompanion.EMPTY;
            if (statusFactory == empty) {
                statusFactory = new kotlinx.serialization.json.a_2(22);
                composerImpl.updateRememberedValue(statusFactory);
            }
            // The screen counts as online only while the monitored status holds Connected. Any
            // other status counts as offline.
            boolean isOnline = (ConnectionStatus) ConnectionMonitor.rememberStatus(composerImpl,
                    (ConditionalAction) statusFactory).status.getValue() instanceof Connected;
            Object rememberedSnackbarState = composerImpl.rememberedValue();
            if (rememberedSnackbarState == empty) {
                rememberedSnackbarState = new SnackbarState();
                composerImpl.updateRememberedValue(rememberedSnackbarState);
            }
            SnackbarState snackbarState = (SnackbarState) rememberedSnackbarState;
            Object rememberedQuery = composerImpl.rememberedValue();
            if (rememberedQuery == empty) {
                // Search text starts empty, the sort starts at NEWEST, the selection starts as an
                // empty set, and both the menu and the delete dialog start closed.
                rememberedQuery = ComposerUpdater.mutableState("");
                composerImpl.updateRememberedValue(rememberedQuery);
            }
            StateProvider searchQuery = (StateProvider) rememberedQuery;
            Object rememberedSort = composerImpl.rememberedValue();
            if (rememberedSort == empty) {
                rememberedSort = ComposerUpdater.mutableState(SortOption.NEWEST);
                composerImpl.updateRememberedValue(rememberedSort);
            }
            StateProvider sortOption = (StateProvider) rememberedSort;
            Object rememberedSelection = composerImpl.rememberedValue();
            if (rememberedSelection == empty) {
                rememberedSelection = ComposerUpdater.mutableState(EmptySet.INSTANCE);
                composerImpl.updateRememberedValue(rememberedSelection);
            }
            StateProvider selectedIds = (StateProvider) rememberedSelection;
            Object rememberedMenu = composerImpl.rememberedValue();
            if (rememberedMenu == empty) {
                rememberedMenu = ComposerUpdater.mutableState(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedMenu);
            }
            StateProvider menuExpanded = (StateProvider) rememberedMenu;
            Object rememberedDialog = composerImpl.rememberedValue();
            if (rememberedDialog == empty) {
                rememberedDialog = ComposerUpdater.mutableState(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedDialog);
            }
            StateProvider showDeleteDialog = (StateProvider) rememberedDialog;
            // The title and the empty-list message follow the same ordinal order as the card
            // badges.
            int ordinal = tab.ordinal();
            String title;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    title = "Sent";
                } else {
                    title = "Ready to send";
                }
            } else {
                title = "Drafts";
            }
            int messageOrdinal = tab.ordinal();
            String emptyMessage;
            if (messageOrdinal != 0) {
                if (messageOrdinal != 1) {
                    if (messageOrdinal != 2) {
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    emptyMessage = "No sent forms yet.";
                } else {
                    emptyMessage = "No forms ready to send.";
                }
            } else {
                emptyMessage = "No drafts yet. Start collecting a form to create one.";
            }
            // hasSelection is true once the selected-id set holds at least one element.
            boolean hasSelection = !((Collection) (Set) selectedIds.getValue()).isEmpty();
            boolean isSent = tab == ResponseStatus.SENT;
            // Sync-all is offered only on the ready-to-send tab, only while online, and only when
            // the caller supplied onSyncAll. A defaulted action is null here, so canSyncAll stays
            // false.
            boolean canSyncAll = tab == ResponseStatus.READY_TO_SEND && isOnline && syncAllAction != null;
            String queryValue = (String) searchQuery.getValue();
            // The query effect is rebuilt only when the viewModel instance changes. launchedEffect
            // is keyed on the query text, so typing one more letter restarts the effect with the
            // new string.
            boolean queryEffectChanged = composerImpl.changedInstance(viewModel);
            Object queryEffect = composerImpl.rememberedValue();
            if (queryEffectChanged || queryEffect == empty) {
                queryEffect = new QueryEffect(viewModel, searchQuery, null, 0);
                composerImpl.updateRememberedValue(queryEffect);
            }
            ComposerUpdater.launchedEffect(composerImpl, queryValue, (Function2) queryEffect);
            SortOption sortValue = (SortOption) sortOption.getValue();
            boolean sortEffectChanged = composerImpl.changedInstance(viewModel);
            Object sortEffect = composerImpl.rememberedValue();
            if (sortEffectChanged || sortEffect == empty) {
                // Sort uses the same QueryEffect class with selector 1 and the sort state, keyed
                // on the chosen SortOption.
                sortEffect = new QueryEffect(viewModel, sortOption, null, 1);
                composerImpl.updateRememberedValue(sortEffect);
            }
            ComposerUpdater.launchedEffect(composerImpl, sortValue, (Function2) sortEffect);
            // The error effect is keyed on both error strings, so it restarts when either the sync
            // error or the upload error changes. It is rebuilt when the uiState holder or the
            // viewModel changes.
            String syncError = ((ResponseQueueUiState) uiState.getValue()).syncError;
            String uploadError = ((ResponseQueueUiState) uiState.getValue()).uploadError;
            boolean errorEffectChanged = composerImpl.changed(uiState) | composerImpl.changedInstance(viewModel);
            Object rememberedErrorEffect = composerImpl.rememberedValue();
            Object errorEffect;
            if (!errorEffectChanged && rememberedErrorEffect != empty) {
                errorEffect = rememberedErrorEffect;
            } else {
                errorEffect = new ErrorSnackbarEffect(uiState, snackbarState, viewModel, selectedIds, null);
                composerImpl.updateRememberedValue(errorEffect);
            }
            ComposerUpdater.launchedEffectWithKeys(syncError, uploadError, (Function2) errorEffect, composerImpl);
            // The dialog and its absence use separate replace groups with distinct keys. Toggling
            // the dialog therefore swaps whole groups and keeps the later slots aligned, which is
            // why the else branch still opens an empty group.
            if ((Boolean) showDeleteDialog.getValue()) {
                composerImpl.startReplaceGroup(-1908026773);
                Object rememberedDismiss = composerImpl.rememberedValue();
                if (rememberedDismiss == empty) {
                    // The dismiss action is built once and bound to the dialog flag. The confirm
                    // button gets the view model, the dialog flag and the selected ids; the title
                    // gets the selected ids.
                    rememberedDismiss = new StateToggleAction(showDeleteDialog, 24);
                    composerImpl.updateRememberedValue(rememberedDismiss);
                }
                NoArgAction onDismissDialog = (NoArgAction) rememberedDismiss;
                ComposableLambda confirmButton = ResultCallback.rememberLambda(319383944,
                        new ContentLambda2(viewModel, showDeleteDialog, selectedIds, 9), composerImpl);
                ComposableLambda dismissButton = ResultCallback.rememberLambda(262518598,
                        new DialogTextContent(showDeleteDialog, 8), composerImpl);
                ComposableLambda dialogTitle = ResultCallback.rememberLambda(-1970263069,
                        new DialogTextContent(selectedIds, 9), composerImpl);
                Button.alertDialog(onDismissDialog, confirmButton, null, dismissButton, FormListScreens.deleteDialogIcon,
                        dialogTitle, null, 0L, 0L, 0L, 0L, 0.0F, null, composerImpl, 1772598, 16276);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-1907409811);
                composerImpl.endGroup(false);
            }
            // The sheet receives the title with onDismiss, a body built from the forms, selection
            // and sync state, the snackbar slot, the sync-all button and the sheet content. The
            // sheet content takes canSyncAll and the sync-all action in its first two slots, and
            // FormListSheetContent turns them into its pull-to-refresh callback.
            FormBottomSheetScaffold.show(null,
                    ResultCallback.rememberLambda(442447413, new ComposeLambda3(title, 20, onDismiss), composerImpl),
                    ResultCallback.rememberLambda(-2141869036, new FormListBody(tab, hasSelection, forms, viewModel,
                            syncAction, isOnline, uiState, showDeleteDialog, selectedIds), composerImpl),
                    ResultCallback.rememberLambda(-431218189, new SnackbarSlot(snackbarState, 1), composerImpl),
                    ResultCallback.rememberLambda(1279432658, new SyncAllButtonContent(canSyncAll, hasSelection,
                            uiState, syncAllAction, forms), composerImpl),
                    0, 0L, 0L, null,
                    ResultCallback.rememberLambda(81701386, new FormListSheetContent(canSyncAll, syncAllAction,
                            uiState, isOnline, tab, forms, hasSelection, onFormClick, isSent, searchQuery, sortOption,
                            menuExpanded, emptyMessage, selectedIds), composerImpl),
                    composerImpl, 805334448, 481);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the resolved actions, so defaulted actions are passed as
            // null along with the original defaults bits.
            scope.block = new ContentLambda(tab, onDismiss, onFormClick, viewModel, syncAllAction, syncAction, changed,
                    defaults);
        }
    }

    /**
     * Labels are picked by ordinal: 0 is Newest, 1 is Oldest, 2 is Title A-Z and 3 is Title Z-A.
     * Reordering SortOption's constants changes which label each option gets.
     */
    public static final String sortLabel(SortOption option) {
        int ordinal = option.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return "Title Z-A";
                    }
                    WhenErrors.noBranchMatched();
                    return null;
                }
                return "Title A-Z";
            }
            return "Oldest";
        }
        return "Newest";
    }
}
