/*
 * Composes the body of the form-filling screen inside a column scope, using the uiState snapshot.
 * A loading state shows a centred progress indicator. Otherwise, when a form is present, it builds
 * a top-aligned column holding an optional indicator, an optional newer-version banner, a progress
 * row fed by FormProgressAction, and the current section's fields wired to view-model callbacks.
 * Each branch opens and closes its own composer group with a distinct key. Callbacks are
 * remembered, so they are rebuilt only when the view model or the section changes.
 */
package app.form2;

import app.ui.ActionDispatcher2;
import app.ui.AppTheme;
import app.ui.CircularProgress;
import app.ui.FormTheme;
import app.ui.TextComponent;
import app.ui.Button;

import app.formresponse.FormFillUiState;
import app.formresponse.FormResponseViewModel;

import app.datetime.ConditionalAnswersKt;

import app.ui.action.ComposerConstants;
import app.ui.action.ComposerImpl;
import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import app.ui.action.EmptyMarker;
import app.ui.action.LocalKey;
import app.ui.action.MutableState;
import app.ui.action.StateProvider;

import layout.ArrangementHolder;
import layout.Arrangement;
import layout.ColumnPolicy;
import layout.ColumnScope;
import layout.CrossAxisAlignment;
import layout.LayoutPolicies;
import layout.LayoutWeight;
import layout.RowLayouts;
import layout.RowPolicy;
import layout.SizeModifiers;

import com.elvovik.dimescollect.domain.model.Form;
import com.elvovik.dimescollect.domain.model.FormResponse;
import com.elvovik.dimescollect.domain.model.FormSection;

import shared.CircularProgressIndicator;
import shared.FunctionReference;

import checks.Preconditions;

import textstyle.TextStyle;

import collections.CollectionStrings;

import java.util.Map;

import compose.HashCodeUtils;

import app.ui.action.CompositionLocal;

import uicore.Alignment;
import uicore.AlignmentCompanion;
import uicore.BoxLayout;
import uicore.ModifierCompanion;
import uicore.Modifier;

import node.ComposeNodeCallbacks;
import node.ComposeNodeFactory;
import node.ComposeNodeInitializer;
import node.ComposeValueSetter;

import functions.ComposableFunction3;
import functions.ConditionalAction;
import functions.Function2;
import functions.NoArgAction;

import core.Unit;

import theme.ColorValues;

import refs.CreateChildReference;

public final class FormScreenContent implements ComposableFunction3 {
    public final FormResponseViewModel viewModel;
    public final StateProvider uiState;
    /**
     * When false, a padded indicator is drawn at the top of the column; when true, that slot is an
     * empty group.
     */
    public final boolean isEditable;
    /**
     * Used as the id passed to the section when the loaded response is null or has no id.
     */
    public final String fallbackFormId;
    /**
     * Forwarded to the section composable; when false, the version banner also shows a button that
     * applies the form update.
     */
    public final boolean allowEditing;

    public FormScreenContent(FormResponseViewModel viewModel,
                             StateProvider uiState, boolean isEditable,
                             String fallbackFormId, boolean allowEditing) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.isEditable = isEditable;
        this.fallbackFormId = fallbackFormId;
        this.allowEditing = allowEditing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        // The bits worth 2 and 4 say whether columnScope changed; when the caller left them zero,
        // the composer is asked, and 4 (changed) or 2 (same) is added.
        if ((iIntValue & 6) == 0) {
            iIntValue |= ((ComposerImpl) composer).changedScope(columnScope) ? 4 : 2;
        }
        // Skipping is possible only when the bits under mask 19 equal exactly 18 (2 + 16), meaning
        // the scope is reported unchanged and the bit worth 16 is set; the bit worth 1 is passed
        // separately.
        boolean z = (iIntValue & 19) != 18;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        if (composerImpl2.shouldExecute(iIntValue & 1, z)) {
            MutableState state = this.uiState;
            // These three branches are mutually exclusive: loading, form present, and neither,
            // which emits an empty group.
            if (((FormFillUiState) state.getValue()).isLoading) {
                // Each branch uses its own constant group key, so the composer can tell which
                // branch was composed last time.
                composerImpl2.startGroup(1055291626);
                Arrangement arrangement = SizeModifiers.fillMaxSize;
                Alignment alignment = AlignmentCompanion.centerHorizontally;
                // A centred column that fills the screen and holds only the progress indicator.
                ColumnPolicy columnPolicy = LayoutPolicies.columnMeasurePolicy(ArrangementHolder.center, alignment, composerImpl2, 54);
                int iHashCode = Long.hashCode(composerImpl2.compositionKey);
                CompositionLocal localMap = composerImpl2.currentCompositionLocalMap();
                Modifier modifier = BoxLayout.materialize(composerImpl2, arrangement);
                ComposeNodeFactory factory = ComposeNodeCallbacks.nodeFactory;
                composerImpl2.startNode();
                // A node is created on first composition (inserting) and reused on later ones.
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(factory);
                } else {
                    composerImpl2.useNode();
                }
                // The measure policy, locals, key hash, initializer and modifier are applied to
                // the node in this fixed order.
                ComposerUpdater.set(composerImpl2, columnPolicy, ComposeNodeCallbacks.setMeasurePolicy);
                ComposerUpdater.set(composerImpl2, localMap, ComposeNodeCallbacks.setLocalMap);
                ComposerUpdater.set(composerImpl2, iHashCode, ComposeNodeCallbacks.setCompositeKeyHash);
                ComposerUpdater.setInitializer(composerImpl2, ComposeNodeCallbacks.initializer);
                ComposerUpdater.set(composerImpl2, modifier, ComposeNodeCallbacks.setModifier);
                CircularProgress.circularProgress(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl2, 0, 63);
                // endGroup(true) closes the node and endGroup(false) closes the group, matching
                // startNode and startGroup in reverse order.
                composerImpl2.endGroup(true);
                composerImpl2.endGroup(false);
            } else if (((FormFillUiState) state.getValue()).form != null) {
                composerImpl2.startGroup(1055704608);
                ((FormFillUiState) state.getValue()).form.getClass();
                FormResponseViewModel formResponseViewModel = this.viewModel;
                // The section is read from the view model's current mutableState rather than from
                // uiState. getOrNull gives null for an out-of-range index, such as index 5 with 3
                // sections.
                FormFillUiState currentState = (FormFillUiState) formResponseViewModel.mutableState.getValue();
                Form form = currentState.form;
                FormSection formSection;
                if (form == null) {
                    formSection = null;
                } else {
                    formSection = (FormSection) CollectionStrings.getOrNull(form.getSections(), currentState.currentSectionIndex);
                }
                // The main column fills the size available in the column scope and stacks its
                // children from the top-start corner.
                Modifier modifierB = CrossAxisAlignment.inScope(SizeModifiers.fillMaxSize, columnScope);
                ColumnPolicy columnPolicy = LayoutPolicies.columnMeasurePolicy(ArrangementHolder.top, AlignmentCompanion.start, composerImpl2, 0);
                int iHashCode = Long.hashCode(composerImpl2.compositionKey);
                CompositionLocal localMap = composerImpl2.currentCompositionLocalMap();
                Modifier modifierC = BoxLayout.materialize(composerImpl2, modifierB);
                ComposeNodeFactory factory = ComposeNodeCallbacks.nodeFactory;
                composerImpl2.startNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(factory);
                } else {
                    composerImpl2.useNode();
                }
                ComposeValueSetter setMeasurePolicy = ComposeNodeCallbacks.setMeasurePolicy;
                ComposerUpdater.set(composerImpl2, columnPolicy, setMeasurePolicy);
                ComposeValueSetter setLocalMap = ComposeNodeCallbacks.setLocalMap;
                ComposerUpdater.set(composerImpl2, localMap, setLocalMap);
                Integer integer = iHashCode;
                ComposeValueSetter setCompositionKey = ComposeNodeCallbacks.setCompositeKeyHash;
                ComposerUpdater.set(composerImpl2, integer, setCompositionKey);
                ComposeNodeInitializer initializer = ComposeNodeCallbacks.initializer;
                ComposerUpdater.setInitializer(composerImpl2, initializer);
                ComposeValueSetter setModifier = ComposeNodeCallbacks.setModifier;
                ComposerUpdater.set(composerImpl2, modifierC, setModifier);
                // The two outcomes use different group keys, so switching isEditable replaces this
                // slot instead of reusing it.
                if (this.isEditable) {
                    composerImpl2.startGroup(-1940241171);
                    composerImpl2.endGroup(false);
                } else {
                    composerImpl2.startGroup(-1940363218);
                    CircularProgressIndicator.indicator(CrossAxisAlignment.padding(ModifierCompanion.INSTANCE, 16, 8), 6, composerImpl2, 0);
                    composerImpl2.endGroup(false);
                }
                boolean formVersionNeedsUpdate = ((FormFillUiState) state.getValue()).formVersionNeedsUpdate;
                boolean allowEditing = this.allowEditing;
                EmptyMarker emptyMarker = ComposerConstants.EMPTY;
                // The banner row appears only when the state says the form version needs an
                // update; otherwise an empty group keeps the group structure.
                if (formVersionNeedsUpdate) {
                    composerImpl2.startGroup(-1940151240);
                    Modifier modifierU = CrossAxisAlignment.padding(SizeModifiers.fillMaxWidth, 16, 8);
                    // The space-between arrangement puts the message at the start and the button,
                    // if any, at the end.
                    RowPolicy rowPolicyA = RowLayouts.rowMeasurePolicy(ArrangementHolder.spaceBetween, AlignmentCompanion.centerVertically, composerImpl2, 54);
                    int iHashCode2 = Long.hashCode(composerImpl2.compositionKey);
                    CompositionLocal localMap2 = composerImpl2.currentCompositionLocalMap();
                    Modifier modifierC2 = BoxLayout.materialize(composerImpl2, modifierU);
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(factory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposerUpdater.set(composerImpl2, rowPolicyA, setMeasurePolicy);
                    ComposerUpdater.set(composerImpl2, localMap2, setLocalMap);
                    HashCodeUtils.updateNode(iHashCode2, composerImpl2, setCompositionKey, composerImpl2, initializer);
                    ComposerUpdater.set(composerImpl2, modifierC2, setModifier);
                    String message = ((FormFillUiState) state.getValue()).formVersionMessage;
                    // A null formVersionMessage falls back to this default text.
                    String str = message == null ? "A newer version of this form is available." : message;
                    LocalKey themeLocal = FormTheme.themeLocal;
                    TextStyle bodyLarge = ((AppTheme) composerImpl2.consume(themeLocal)).typography.bodyLarge;
                    long formText = ((AppTheme) composerImpl2.consume(themeLocal)).colors.formText;
                    // The weight is the constant 1.0, so this argument check never throws.
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill lets the text take whatever row width is left after the
                    // button.
                    TextComponent.Text(str, new LayoutWeight(1.0F, true), formText, 0L, 0L, null, 0L, 0, false, 0, 0, bodyLarge, composerImpl2, 0, 0, 131064);
                    // The update button appears only when editing is not allowed.
                    if (!allowEditing) {
                        composerImpl2.startGroup(-1652831159);
                        // The callback is rebuilt only when the view model instance changed or
                        // nothing was stored yet (the EMPTY marker); otherwise recompositions
                        // reuse the same instance.
                        boolean zChanged = composerImpl2.changed(formResponseViewModel);
                        Object objRememberedValue = composerImpl2.rememberedValue();
                        if (zChanged || objRememberedValue == emptyMarker) {
                            objRememberedValue = new androidx.room.j(0, formResponseViewModel, FormResponseViewModel.class, "applyFormVersionUpdate", "applyFormVersionUpdate()V", 0, 20);
                            composerImpl2.updateRememberedValue(objRememberedValue);
                        }
                        // The remembered reference targets applyFormVersionUpdate on the view
                        // model, and the button label comes from FormUi.lambdaFour.
                        Button.TextButtonComposable((NoArgAction) ((FunctionReference) objRememberedValue), null, false, null, null, null, FormUi.lambdaFour, composerImpl2, 805306368, 510);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startGroup(-1652633193);
                        composerImpl2.endGroup(false);
                    }
                    composerImpl2.endGroup(true);
                    composerImpl2.endGroup(false);
                } else {
                    composerImpl2.startGroup(-1939116243);
                    composerImpl2.endGroup(false);
                }
                // The response id is used when present; otherwise fallbackFormId is used.
                FormResponse response = ((FormFillUiState) state.getValue()).response;
                String id = response == null ? null : response.getId();
                if (id == null) {
                    id = this.fallbackFormId;
                }
                boolean zChanged2 = composerImpl2.changed(formResponseViewModel);
                Object obj4 = composerImpl2.rememberedValue();
                if (zChanged2 || obj4 == emptyMarker) {
                    // Action 0 of FormProgressAction returns the (index + 1) / sectionCount
                    // fraction; it is handed to the row below together with a progress colour.
                    obj4 = new FormProgressAction(formResponseViewModel, 0);
                    composerImpl2.updateRememberedValue(obj4);
                }
                CircularProgress.selectAllRow((NoArgAction) obj4, CrossAxisAlignment.padding(SizeModifiers.fillMaxWidth, 16, 8), ColorValues.progressColor, 0L, 0, 0.0f, null, composerImpl2, 432);
                // Section fields are composed only when the current index points at a section;
                // otherwise an empty group is emitted.
                if (formSection != null) {
                    composerImpl2.startGroup(-1938632240);
                    // The instance count for repeating sections is read from the same
                    // sectionInstanceCounts map that validation uses.
                    int iInstanceCount = ConditionalAnswersKt.repeatCount(formSection, ((FormFillUiState) state.getValue()).sectionInstanceCounts);
                    Map<String, ? extends Object> map = ((FormFillUiState) state.getValue()).answers;
                    Map<String, ? extends Object> map2 = ((FormFillUiState) state.getValue()).conditionalAnswers;
                    Map<String, String> map3 = ((FormFillUiState) state.getValue()).errors;
                    boolean zChanged3 = composerImpl2.changed(formResponseViewModel);
                    Object objRememberedValue2 = composerImpl2.rememberedValue();
                    if (zChanged3 || objRememberedValue2 == emptyMarker) {
                        // Top-level and conditional answers get separate callbacks, updateAnswer
                        // and updateConditionalAnswer, each remembered per view model.
                        objRememberedValue2 = new CreateChildReference(2, formResponseViewModel, FormResponseViewModel.class, "updateAnswer", "updateAnswer(Ljava/lang/String;Ljava/lang/Object;)V", 0, 3);
                        composerImpl2.updateRememberedValue(objRememberedValue2);
                    }
                    Function2 function2 = (Function2) ((FunctionReference) objRememberedValue2);
                    boolean zChanged4 = composerImpl2.changed(formResponseViewModel);
                    Object objRememberedValue3 = composerImpl2.rememberedValue();
                    if (zChanged4 || objRememberedValue3 == emptyMarker) {
                        objRememberedValue3 = new CreateChildReference(2, formResponseViewModel, FormResponseViewModel.class, "updateConditionalAnswer", "updateConditionalAnswer(Ljava/lang/String;Ljava/lang/Object;)V", 0, 4);
                        composerImpl2.updateRememberedValue(objRememberedValue3);
                    }
                    Function2 function22 = (Function2) ((FunctionReference) objRememberedValue3);
                    // These two actions also depend on the section, so moving to another section
                    // rebuilds them with the new one.
                    boolean zChanged5 = composerImpl2.changed(formResponseViewModel) | composerImpl2.changed(formSection);
                    Object objRememberedValue4 = composerImpl2.rememberedValue();
                    if (zChanged5 || objRememberedValue4 == emptyMarker) {
                        objRememberedValue4 = new ActionDispatcher2(formResponseViewModel, 22, formSection);
                        composerImpl2.updateRememberedValue(objRememberedValue4);
                    }
                    NoArgAction noArgAction = (NoArgAction) objRememberedValue4;
                    boolean zChanged6 = composerImpl2.changed(formResponseViewModel) | composerImpl2.changed(formSection);
                    Object objRememberedValue5 = composerImpl2.rememberedValue();
                    if (zChanged6 || objRememberedValue5 == emptyMarker) {
                        objRememberedValue5 = new app.form.ActionDispatcher(formResponseViewModel, 3, formSection);
                        composerImpl2.updateRememberedValue(objRememberedValue5);
                    }
                    // The section receives answers, conditional answers and errors as separate
                    // maps, plus allowEditing and the resolved id.
                    FormUi.formSection(formSection, iInstanceCount, map, map2, map3, allowEditing, id, function2, function22, noArgAction, (ConditionalAction) objRememberedValue5, composerImpl2, 0);
                    composerImpl2.endGroup(false);
                } else {
                    composerImpl2.startGroup(-1937774067);
                    composerImpl2.endGroup(false);
                }
                // Closes the column node and then the form-present group.
                composerImpl2.endGroup(true);
                composerImpl2.endGroup(false);
            } else {
                composerImpl2.startGroup(1058547556);
                composerImpl2.endGroup(false);
            }
        } else {
            // Nothing relevant changed, so the previously composed content is kept.
            composerImpl2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
