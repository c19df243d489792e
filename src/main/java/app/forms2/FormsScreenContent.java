/*
 * Builds the body of the forms screen inside a column scope. invoke lays out a full-size column
 * with horizontal padding. When $isOnline is false it shows only a centered offline notice with an
 * icon and a message. Otherwise it shows a search field, a row of Filter, Sort and Refresh buttons
 * with two dropdown panels, and optional error and info lines. Below those comes either the form
 * list in a refreshable sheet or a centered progress spinner. Search text, filter type, sort
 * state, panel visibility and ui state are all read through getValue on the StateProvider fields
 * each time invoke runs.
 */
package app.forms2;

import app.download.ui.SectionContent;
import app.download.ui.ViewModelAction;
import app.forms.FormManagementUiState;
import app.forms.FormsViewModel;
import app.ui.AppTheme;
import app.ui.CircularProgress;
import app.ui.DropdownPanel;
import app.ui.FormTheme;
import app.ui.Icon;
import app.ui.StateToggleAction;
import app.ui.TextComponent;
import app.ui.TextFieldUpdater;
import app.ui.action.Composer;
import app.ui.action.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import app.ui.action.CompositionLocal;
import app.ui.action.EmptyMarker;
import app.ui.action.StateProvider;
import app.ui.button.ButtonSize;
import app.ui.button.ButtonStyle;
import app.ui.runtime.ComposableLambdas;
import app.ui.runtime.CompositionLocalMap;

import colors.ColorValues;

import app.data.FormTypeFilter;

import functions.ComposableFunction3;
import functions.NoArgAction;
import functions.ValueCallback;

import graphics.ColorConstants;
import graphics.ColorFactory;
import graphics.SolidColorBrush;

import icons.IconCache;

import indicator.StatusIndicator;

import input.TextFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import layout.ArrangementHolder;
import layout.BoxPolicies;
import layout.ColumnLayoutPolicy;
import layout.ColumnScope;
import layout.FillModifier;
import layout.LayoutPolicies;
import layout.Paddings;
import layout.RowLayoutPolicy;
import layout.RowPolicies;
import layout.SizeModifiers;

import measure.LayoutPolicy;

import modifier.Alignment;
import modifier.AlignmentCompanion;
import modifier.BoxLayout;
import modifier.Modifier;
import modifier.ModifierCompanion;

import node.ComposeNodeCallbacks;
import node.ComposeNodeFactory;
import node.ComposeNodeInitializer;
import node.ComposeNodeSetters;
import node.ComposeValueSetter;

import sheet.BottomSheet;

import text.TextStyle2;

import util.HashCodeUtils;

import vector.ArcTo;
import vector.HorizontalLineTo;
import vector.ImageVector;
import vector.MoveTo;
import vector.PathDefaults;
import vector.RelativeLineTo;
import vector.VectorBuilder;

import widgets.Dimensions;

public final class FormsScreenContent implements ComposableFunction3 {
    public final boolean $isOnline;
    /**
     * Used only to test for emptiness when choosing between the list and the spinner; the list
     * content itself is built from $sheetItems.
     */
    public final List $forms;
    /**
     * Source of the Refresh button's action and the sheet's pull action; also passed to the list
     * content.
     */
    public final FormsViewModel controller;
    public final StateProvider $searchQuery;
    public final StateProvider $filterType;
    public final StateProvider $showFilter;
    public final StateProvider $showSort;
    public final StateProvider $sortState;
    public final StateProvider $uiState;
    public final List $sheetItems;
    public final Set $selectedIds;
    public final boolean $selectable;
    /**
     * Not read here; passed through unchanged to FormsListContent.
     */
    public final StateProvider $onAction;

    public FormsScreenContent(boolean isOnline, List forms, FormsViewModel controller, StateProvider searchQuery, StateProvider filterType, StateProvider showFilter, StateProvider showSort, StateProvider sortState, StateProvider uiState, List sheetItems, Set selectedIds, boolean selectable, StateProvider onAction) {
        this.$isOnline = isOnline;
        this.$forms = forms;
        this.controller = controller;
        this.$searchQuery = searchQuery;
        this.$filterType = filterType;
        this.$showFilter = showFilter;
        this.$showSort = showSort;
        this.$sortState = sortState;
        this.$uiState = uiState;
        this.$sheetItems = sheetItems;
        this.$selectedIds = selectedIds;
        this.$selectable = selectable;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // intValue is the caller's change mask. When bits 6 are clear, the scope's change state
        // was not given, so 4 (changed) or 2 (unchanged) is filled in here.
        int intValue = (Integer) obj3;
        Alignment alignment = AlignmentCompanion.center;
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(columnScope) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The second argument compares bits 19 against 18. For example, a mask of 2 (scope
        // unchanged, bit 16 clear) gives 2, not 18, so it is true. When shouldExecute returns
        // false the whole column is skipped.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            FillModifier fill = SizeModifiers.fillMaxSize;
            // fill is reused later for the offline box, the spinner box and the sheet, so all
            // three take the full available size.
            Modifier b = Paddings.paddingSymmetric(Paddings.inScope(fill, columnScope), (float) 16, 0.0f, 2);
            ColumnLayoutPolicy a = LayoutPolicies.column(ArrangementHolder.top, AlignmentCompanion.start, composerImpl, 0);
            // Every layout node in this method follows the same steps. It takes the compound key
            // hash and the current local map, materializes the modifier, and starts a reusable
            // node. It creates the node while inserting or reuses the existing one otherwise. It
            // then sets measure policy, local map, key hash and modifier, and stays open until its
            // matching end(true).
            int i = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap m = composerImpl.currentCompositionLocalMap();
            Modifier materialized = BoxLayout.materialize(composerImpl, b);
            ComposeNodeSetters.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeCallbacks.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposerUpdater.set(composerImpl, a, ComposeNodeCallbacks.setMeasurePolicy);
            ComposerUpdater.set(composerImpl, m, ComposeNodeCallbacks.setLocalMap);
            ComposeValueSetter composeValueSetter = ComposeNodeCallbacks.setKeyHash;
            Integer integer = i;
            ComposerUpdater.set(composerImpl, integer, composeValueSetter);
            ComposeNodeInitializer keyHashInitializer = ComposeNodeCallbacks.keyHashInitializer;
            ComposerUpdater.initialize(composerImpl, keyHashInitializer);
            ComposerUpdater.set(composerImpl, materialized, ComposeNodeCallbacks.setModifier);
            // This group wraps both the offline and online branches. It is closed by the
            // end(false) near the bottom, just before end(true) closes the outer column.
            composerImpl.startReplaceGroup(-1379068948);
            // Offline branch: a status indicator, then a full-size centered box holding a
            // horizontally centered column with the icon and the message. The three ends at the
            // close of this branch shut the inner column, the box and this group, in that order.
            if (!this.$isOnline) {
                composerImpl.startReplaceGroup(-1379298628);
                StatusIndicator.render(Paddings.paddingSides(ModifierCompanion.instance, 0.0f, 0.0f, 0.0f, 12, 7), 6, composerImpl, 0);
                LayoutPolicy d = BoxPolicies.box(alignment, false);
                int i2 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap m2 = composerImpl.currentCompositionLocalMap();
                Modifier b2 = BoxLayout.materialize(composerImpl, fill);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUpdater.set(composerImpl, d, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl, m2, ComposeNodeCallbacks.setLocalMap);
                HashCodeUtils.setKeyHash(i2, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                ComposerUpdater.set(composerImpl, b2, ComposeNodeCallbacks.setModifier);
                ColumnLayoutPolicy a2 = LayoutPolicies.column(ArrangementHolder.top, AlignmentCompanion.centerHorizontally, composerImpl, 48);
                int i3 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap m3 = composerImpl.currentCompositionLocalMap();
                Modifier b3 = BoxLayout.materialize(composerImpl, ModifierCompanion.instance);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUpdater.set(composerImpl, a2, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl, m3, ComposeNodeCallbacks.setLocalMap);
                HashCodeUtils.setKeyHash(i3, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                ComposerUpdater.set(composerImpl, b3, ComposeNodeCallbacks.setModifier);
                // The wifi-off icon is built once and then kept in the cache.
                ImageVector wifiOff = IconCache.wifiOff;
                if (wifiOff == null) {
                    // Each of the seven paths is added with a no-fill brush, a stroke brush built
                    // from the same color value, and stroke width 2.0, on a 24 by 24 canvas.
                    VectorBuilder builder = new VectorBuilder("wifi-off", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                    long noFill = ColorConstants.noFill;
                    SolidColorBrush fill1 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke1 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    int defaultValue = PathDefaults.defaultValue;
                    ArrayList list = new ArrayList<>(32);
                    list.add(new MoveTo(12.0f, 20.0f));
                    list.add(new HorizontalLineTo(0.01f));
                    VectorBuilder.addPath(builder, list, fill1, stroke1, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill2 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke2 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list1 = new ArrayList<>(32);
                    list1.add(new MoveTo(8.5f, 16.429f));
                    list1.add(new ArcTo(5.0f, 5.0f, 0.0f, false, true, 7.0f, 0.0f));
                    VectorBuilder.addPath(builder, list1, fill2, stroke2, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill3 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke3 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list2 = new ArrayList<>(32);
                    list2.add(new MoveTo(5.0f, 12.859f));
                    list2.add(new ArcTo(10.0f, 10.0f, 0.0f, false, true, 5.17f, -2.69f));
                    VectorBuilder.addPath(builder, list2, fill3, stroke3, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill4 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke4 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list3 = new ArrayList<>(32);
                    list3.add(new MoveTo(19.0f, 12.859f));
                    list3.add(new ArcTo(10.0f, 10.0f, 0.0f, false, false, -2.007f, -1.523f));
                    VectorBuilder.addPath(builder, list3, fill4, stroke4, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill5 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke5 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list4 = new ArrayList<>(32);
                    list4.add(new MoveTo(2.0f, 8.82f));
                    list4.add(new ArcTo(15.0f, 15.0f, 0.0f, false, true, 4.177f, -2.643f));
                    VectorBuilder.addPath(builder, list4, fill5, stroke5, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill6 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke6 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list5 = new ArrayList<>(32);
                    list5.add(new MoveTo(22.0f, 8.82f));
                    list5.add(new ArcTo(15.0f, 15.0f, 0.0f, false, false, -11.288f, -3.764f));
                    VectorBuilder.addPath(builder, list5, fill6, stroke6, 2.0f, 1, 1, 4.0f);
                    SolidColorBrush fill7 = new SolidColorBrush(noFill);
                    SolidColorBrush stroke7 = new SolidColorBrush(ColorFactory.fromArgb(4278190080L));
                    ArrayList list6 = new ArrayList<>(32);
                    list6.add(new MoveTo(2.0f, 2.0f));
                    list6.add(new RelativeLineTo(20.0f, 20.0f));
                    VectorBuilder.addPath(builder, list6, fill7, stroke7, 2.0f, 1, 1, 4.0f);
                    wifiOff = builder.build();
                    IconCache.wifiOff = wifiOff;
                }
                // The icon is drawn with no content description and tinted with
                // ColorValues.iconTint.
                Icon.icon(wifiOff, null, null, ColorValues.iconTint, composerImpl, 3120, 4);
                CompositionLocal themeLocal = FormTheme.themeLocal;
                // Typography and colors come from the theme held in FormTheme.themeLocal, read
                // through consume.
                TextStyle2 bodyMedium = ((AppTheme) composerImpl.consume(themeLocal)).typography.bodyMedium;
                long mutedText = ((AppTheme) composerImpl.consume(themeLocal)).colors.mutedText;
                TextComponent.text("Connect to the internet to download forms", Paddings.paddingSides(ModifierCompanion.instance, 0.0f, (float) 8, 0.0f, 0.0f, 13), mutedText, 0L, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composerImpl, 54, 0, 131064);
                composerImpl.end(true);
                composerImpl.end(true);
                composerImpl.end(false);
            } else {
                // Online branch. The group opened here is closed at once, so the controls that
                // follow do not sit inside it.
                composerImpl.startReplaceGroup(-1378498115);
                composerImpl.end(false);
                StateProvider searchQuery = this.$searchQuery;
                String value = (String) searchQuery.getValue();
                float spacing = 8;
                Modifier searchModifier = Paddings.paddingSides(ModifierCompanion.instance, 0.0f, 0.0f, 0.0f, spacing, 7);
                // rememberedValue takes no key, so each stored value is matched only by the order
                // of these calls, and every remember in this branch must keep its place. The query
                // updater is stored on the first run and never rebuilt.
                Object queryUpdater = composerImpl.rememberedValue();
                EmptyMarker empty = ComposerCompanion.empty;
                if (queryUpdater == empty) {
                    queryUpdater = new TextFieldUpdater(searchQuery, 7);
                    composerImpl.updateRememberedValue(queryUpdater);
                }
                // The field shows the current search text and gets queryUpdater as its change
                // callback.
                TextFields.textField(value, (ValueCallback) queryUpdater, "Search", searchModifier, "Title, description, project\u2026", null, null, null, null, false, false, composerImpl, 200112, 8144);
                // A row with 8 units between children, vertically centered. It holds the Filter
                // box, the Sort box and the Refresh button, and is closed by the end(true) after
                // the Refresh button.
                RowLayoutPolicy a3 = RowPolicies.row(ArrangementHolder.spacedBy(spacing), AlignmentCompanion.centerVertically, composerImpl, 6);
                int i4 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap m4 = composerImpl.currentCompositionLocalMap();
                Modifier materialized2 = BoxLayout.materialize(composerImpl, ModifierCompanion.instance);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUpdater.set(composerImpl, a3, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl, m4, ComposeNodeCallbacks.setLocalMap);
                HashCodeUtils.setKeyHash(i4, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                ComposerUpdater.set(composerImpl, materialized2, ComposeNodeCallbacks.setModifier);
                Alignment alignment2 = AlignmentCompanion.topStart;
                // This box holds the Filter button and its dropdown panel, and is closed by the
                // end(true) right after the panel.
                LayoutPolicy d2 = BoxPolicies.box(alignment2, false);
                int i5 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap m5 = composerImpl.currentCompositionLocalMap();
                Modifier b4 = BoxLayout.materialize(composerImpl, ModifierCompanion.instance);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUpdater.set(composerImpl, d2, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl, m5, ComposeNodeCallbacks.setLocalMap);
                HashCodeUtils.setKeyHash(i5, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                ComposerUpdater.set(composerImpl, b4, ComposeNodeCallbacks.setModifier);
                StateProvider filterType = this.$filterType;
                // The label is the enum constant's name lower-cased in the root locale with
                // underscores turned into spaces; a constant named A_B would read "Filter: a b".
                String lowerCase = ((FormTypeFilter) filterType.getValue()).name().toLowerCase(Locale.ROOT);
                String replaced = lowerCase.replace('_', ' ');
                String filterLabel = "Filter: ".concat(replaced);
                ButtonSize small = ButtonSize.Small;
                Object openFilter = composerImpl.rememberedValue();
                StateProvider showFilter = this.$showFilter;
                // The open and close filter actions are stored only when the slot is empty, with
                // no change check, so they keep the showFilter provider from their first run.
                if (openFilter == empty) {
                    openFilter = new StateToggleAction(showFilter, 16);
                    composerImpl.updateRememberedValue(openFilter);
                }
                NoArgAction openFilterAction = (NoArgAction) openFilter;
                ButtonStyle outline = ButtonStyle.Outline;
                Dimensions.button(filterLabel, openFilterAction, null, false, false, outline, small, composerImpl, 1769520, 28);
                // The panel's visibility is read from showFilter on every run, and the close
                // action stored below is passed to it.
                boolean booleanValue = (Boolean) showFilter.getValue();
                Object closeFilter = composerImpl.rememberedValue();
                if (closeFilter == empty) {
                    closeFilter = new StateToggleAction(showFilter, 17);
                    composerImpl.updateRememberedValue(closeFilter);
                }
                // The panel's content is a remembered lambda built from filterType and showFilter.
                DropdownPanel.render(booleanValue, (NoArgAction) closeFilter, null, 0L, null, null, null, 0L, 0.0f, 0.0f, ComposableLambdas.rememberLambda(220150132, new SectionContent(filterType, showFilter, 2), composerImpl), composerImpl, 48);
                composerImpl.end(true);
                LayoutPolicy d3 = BoxPolicies.box(alignment2, false);
                int i6 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap m6 = composerImpl.currentCompositionLocalMap();
                Modifier materialized3 = BoxLayout.materialize(composerImpl, ModifierCompanion.instance);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUpdater.set(composerImpl, d3, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl, m6, ComposeNodeCallbacks.setLocalMap);
                HashCodeUtils.setKeyHash(i6, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                ComposerUpdater.set(composerImpl, materialized3, ComposeNodeCallbacks.setModifier);
                // The Sort box follows the Filter pattern. Its open and close actions are stored
                // once for showSort, and its panel content is built from $sortState and showSort.
                Object openSort = composerImpl.rememberedValue();
                StateProvider showSort = this.$showSort;
                if (openSort == empty) {
                    openSort = new StateToggleAction(showSort, 18);
                    composerImpl.updateRememberedValue(openSort);
                }
                Dimensions.button("Sort", (NoArgAction) openSort, null, false, false, outline, small, composerImpl, 1769526, 28);
                boolean booleanValue1 = (Boolean) showSort.getValue();
                Object closeSort = composerImpl.rememberedValue();
                if (closeSort == empty) {
                    closeSort = new StateToggleAction(showSort, 15);
                    composerImpl.updateRememberedValue(closeSort);
                }
                DropdownPanel.render(booleanValue1, (NoArgAction) closeSort, null, 0L, null, null, null, 0L, 0.0f, 0.0f, ComposableLambdas.rememberLambda(884147115, new SectionContent(this.$sortState, showSort, 1), composerImpl), composerImpl, 48);
                composerImpl.end(true);
                StateProvider uiState = this.$uiState;
                // The loading flag is passed to the Refresh button as its fifth argument.
                boolean loading = ((FormManagementUiState) uiState.getValue()).loading;
                FormsViewModel viewModel = this.controller;
                boolean changed = composerImpl.changedInstance(viewModel);
                Object refresh = composerImpl.rememberedValue();
                // The refresh action is rebuilt when the view model instance changes, or when
                // nothing is stored yet.
                if (changed || refresh == empty) {
                    refresh = new ViewModelAction(viewModel, 2);
                    composerImpl.updateRememberedValue(refresh);
                }
                Dimensions.button("Refresh", (NoArgAction) refresh, null, false, loading, ButtonStyle.Ghost, small, composerImpl, 1769478, 12);
                composerImpl.end(true);
                // The null and non-null cases open groups with different keys, so a message that
                // appears or clears replaces the group rather than reusing it. The text uses the
                // theme's error color and bodySmall style.
                String str = ((FormManagementUiState) uiState.getValue()).errorMessage;
                if (str == null) {
                    composerImpl.startReplaceGroup(-1375956457);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-1375956456);
                    TextComponent.text(str, Paddings.paddingSymmetric(ModifierCompanion.instance, 0.0f, spacing, 1), ((AppTheme) composerImpl.consume(FormTheme.themeLocal)).colors.error, 0L, 0L, null, 0L, 0, false, 0, 0, ((AppTheme) composerImpl.consume(FormTheme.themeLocal)).typography.bodySmall, composerImpl, 48, 0, 131064);
                    composerImpl.end(false);
                }
                // The info message follows the same pattern as the error message, but uses the
                // theme's primary color.
                String str2 = ((FormManagementUiState) uiState.getValue()).infoMessage;
                if (str2 == null) {
                    composerImpl.startReplaceGroup(-1375628911);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(-1375628910);
                    TextComponent.text(str2, Paddings.paddingSymmetric(ModifierCompanion.instance, 0.0f, spacing, 1), ((AppTheme) composerImpl.consume(FormTheme.themeLocal)).colors.primary, 0L, 0L, null, 0L, 0, false, 0, 0, ((AppTheme) composerImpl.consume(FormTheme.themeLocal)).typography.bodySmall, composerImpl, 48, 0, 131064);
                    composerImpl.end(false);
                }
                // The spinner is shown only when loading is true and $forms is empty. For example,
                // loading with three forms still shows the list, with refreshing true; loading
                // with none shows the spinner; not loading shows the list either way.
                if (!((FormManagementUiState) uiState.getValue()).loading || !this.$forms.isEmpty()) {
                    composerImpl.startReplaceGroup(-1374913058);
                    boolean refreshing = ((FormManagementUiState) uiState.getValue()).loading;
                    boolean changed2 = composerImpl.changedInstance(viewModel);
                    Object pullRefresh = composerImpl.rememberedValue();
                    if (changed2 || pullRefresh == empty) {
                        pullRefresh = new ViewModelAction(viewModel, 3);
                        composerImpl.updateRememberedValue(pullRefresh);
                    }
                    // The sheet gets the loading flag as its refreshing state, the remembered pull
                    // action, full size, and a remembered content lambda. That lambda is built
                    // from $sheetItems, $selectedIds, $selectable, the view model, the search,
                    // filter and ui state providers, and $onAction.
                    BottomSheet.render(refreshing, (NoArgAction) pullRefresh, fill, null, null, null, false, 0.0f, ComposableLambdas.rememberLambda(261785466, new FormsListContent(this.$sheetItems, this.$selectedIds, this.$selectable, viewModel, searchQuery, filterType, uiState, this.$onAction), composerImpl), composerImpl, 100663680);
                    composerImpl.end(false);
                } else {
                    // A full-size centered box holding only a circular progress indicator with its
                    // default settings.
                    composerImpl.startReplaceGroup(-1375246711);
                    LayoutPolicy d4 = BoxPolicies.box(alignment, false);
                    int i7 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap m7 = composerImpl.currentCompositionLocalMap();
                    Modifier b5 = BoxLayout.materialize(composerImpl, fill);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(composeNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUpdater.set(composerImpl, d4, ComposeNodeCallbacks.setMeasurePolicy);
                    ComposerUpdater.set(composerImpl, m7, ComposeNodeCallbacks.setLocalMap);
                    HashCodeUtils.setKeyHash(i7, composerImpl, composeValueSetter, composerImpl, keyHashInitializer);
                    ComposerUpdater.set(composerImpl, b5, ComposeNodeCallbacks.setModifier);
                    CircularProgress.indicator(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63);
                    composerImpl.end(true);
                    composerImpl.end(false);
                }
            }
            // Closes the group opened around both branches, then the outer column node.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            // Reached when shouldExecute returns false, so none of the content above is emitted on
            // this run.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
