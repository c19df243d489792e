/*
 * Adapts one two-argument function to eleven different UI callbacks, with kind, fixed by the
 * constructor, choosing which body invoke runs over the shared state holder. Kind 0 takes two
 * rectangles and writes the centre of an item's visible part into the state as a fractional
 * offset. Every other kind takes a composer and a changed-bits integer and emits UI from the
 * state: plain or conditional text, buttons whose click action is remembered in the composer, a
 * column with a form title and section line, or a sync button with a lazily built icon. Composer
 * branches skip to the group end when the composer says no work is needed.
 */
package app.ui;

import app.data.CommonUtils;
import app.download.ui.ComposableSingletons;
import app.form.actions.QuestionComposables;
import app.formresponse.FormFillUiState;
import app.formresponse.FormResponseViewModel;
import app.responses.ResponseQueueUiState;
import app.settings.SyncScreens;
import app.theme.TextStyle2;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import app.ui.action.CompositionLocal;
import app.ui.action.SentinelKey;
import app.ui.action.Sentinels;
import app.ui.action.StateProvider;
import app.ui.formresponses.FormListScreens;
import com.elvovik.dimescollect.domain.model.Form;
import format.HashCodeUtils;
import geometry.Rect2;
import graphics.ColorFactory;
import graphics.ColorValue;
import graphics.Offset;
import graphics.SolidColorBrush;
import icons.ClientIcons;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ArrangementHolder;
import layout.LayoutPolicies;
import layout.MeasurePolicy;
import node.ComposeNodeCallbacks;
import node.ComposeNodeFactory;
import runtime.Density;
import text.StringUtils;
import ui.AlignmentCompanion;
import ui.BoxLayout;
import ui.Modifier;
import ui.ModifierCompanion;
import vector.HorizontalTo;
import vector.ImageVector;
import vector.LineTo;
import vector.MoveTo;
import vector.RelativeArcTo;
import vector.RelativeHorizontalTo;
import vector.RelativeVerticalTo;
import vector.VectorBuilder;
import vector.VectorDefaults;

public final class FormScreenLambda implements Function2 {

    /**
     * Holder read or written by every branch; what it must contain depends on kind, for example a
     * String for kind 1, a FormFillUiState for kinds 5 and 6, a ResponseQueueUiState for kind 7
     * and a Set for kind 9.
     */
    public final StateProvider state;
    /**
     * Selects the invoke branch; values 0 to 9 have their own case and any other value runs the
     * default branch.
     */
    public final int kind;
    public FormScreenLambda(StateProvider state, int i) {
        kind = i;
        this.state = state;
    }
    /**
     * Fixes kind at 5, the form title and section header column, and keeps only the state holder.
     */
    public FormScreenLambda(FormResponseViewModel viewModel, StateProvider state) {
        kind = 5;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    // The first argument is the visible area and the second the item's bounds.
                    Rect2 visibleRect = (Rect2) p1;
                    Rect2 it = (Rect2) p2;
                    float max = FloatConstants.unspecified;

                    int left = it.left;
                    int bottom = it.bottom;
                    int right = it.right;
                    int top = it.top;
                    int visibleRight = visibleRect.right;
                    int visibleTop = visibleRect.top;
                    int visibleBottom = visibleRect.bottom;
                    int visibleLeft = visibleRect.left;
                    // fractions of the item's size at the centre of its visible part
                    float yOffset = 1.0F;
                    float xOffset;

                    // An item lying wholly right of the visible area gets 0 and one wholly left of
                    // it gets 1. Otherwise the midpoint of the overlap is taken in integer pixels
                    // and made relative to the item's width.
                    if (left < visibleRight) {
                        if (right <= visibleLeft) {
                            xOffset = 1.0F;
                        } else if (it.width() != 0) {
                            int maxHelper = Math.max(visibleLeft, left);
                            // Example: item spans 0 to 100 and the visible area 50 to 200;
                            // min(200, 100) is 100 and max(50, 0) is 50, so (100 + 50) / 2 - 0 =
                            // 75 and 75 / 100 gives 0.75. The halving is integer division done
                            // before the float cast.
                            xOffset = (float) ((Math.min(visibleRect.right, right) + maxHelper) / 2 - left) / it.width();
                        } else {
                            xOffset = 0.0F;
                        }
                    } else {
                        xOffset = 0.0F;
                    }

                    // Vertical rule mirrors the horizontal one: an item wholly below the visible
                    // area gets 0, one wholly above it keeps the initial 1, and a zero height
                    // gives 0 so nothing is divided by zero.
                    if (top < visibleBottom) {
                        if (bottom > visibleTop) {
                            if (it.height() != 0) {
                                int maxHelper = Math.max(visibleTop, top);
                                yOffset = (float) ((Math.min(visibleBottom, bottom) + maxHelper) / 2 - top) / it.height();
                            } else {
                                yOffset = 0.0F;
                            }
                        }
                    } else {
                        yOffset = 0.0F;
                    }
                    // Both fractions are packed into one Offset value so readers of the state see
                    // x and y change together.
                    state.setValue(new Offset(ColorFactory.packOffset(xOffset, yOffset)));
                    return Unit.INSTANCE;
                }

                case 1: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;

                    // A false result means this group can be reused as is, so skipToGroupEnd keeps
                    // the previous output instead of emitting again. The second argument is false
                    // only when the low two bits of $changed are exactly 2.
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // Blank or whitespace-only text emits nothing. Each branch still opens its
                        // own replace group so the single endReplaceGroup below is always
                        // balanced.
                        if (!StringUtils.isBlank((CharSequence) state.getValue())) {
                            $composer.startReplaceGroup(-327061465);
                            TextComponent.Text((String) state.getValue(), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                        }
                        else $composer.startReplaceGroup(-1548950640);
                        $composer.endReplaceGroup(false);
                    }
                    else $composer.skipToGroupEnd();

                    return Unit.INSTANCE;
                }

                case 2: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    SentinelKey empty = Sentinels.EMPTY;

                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // The click action is kept in the composer's slot table. The EMPTY
                        // sentinel marks the first composition, so the action is built and stored
                        // once and the same instance is reused on later recompositions.
                        Object action = $composer.rememberedValue();
                        if (action == empty) {
                            // Action code 6 is passed with the shared state; the button content
                            // comes from a shared lambda.
                            action = new StateToggleAction(state, 6);
                            $composer.updateRememberedValue(action);
                        }
                        Button.Button((Function0) action, null, false, null, null, null, QuestionComposables.defaultBoolLambda, $composer, 805306374, 510);
                    }
                    else $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                case 3: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    SentinelKey empty = Sentinels.EMPTY;

                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Object action = $composer.rememberedValue();
                        if (action == empty) {
                            // Same remember pattern as kind 2, with action code 9 and a different
                            // content lambda.
                            action = new StateToggleAction(state, 9);
                            $composer.updateRememberedValue(action);
                        }
                        Button.Button((Function0) action, null, false, null, null, null,
                                QuestionComposables.zeroNumberLambda, $composer, 805306374, 510);
                    } else $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                case 4: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    SentinelKey empty = Sentinels.EMPTY;

                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Object action = $composer.rememberedValue();
                        if (action == empty) {
                            // Same remember pattern, with action code 13.
                            action = new StateToggleAction(state, 13);
                            $composer.updateRememberedValue(action);
                        }
                        Button.Button((Function0) action, null, false, null, null, null, ComposableSingletons.lambda4, $composer, 805306374, 510);
                    } else $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

            case 5:
                {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;

                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // Builds a column laid out from the top with start alignment, emitted as a
                        // layout node.
                        MeasurePolicy measurePolicy = LayoutPolicies.columnMeasurePolicy(ArrangementHolder.Top, AlignmentCompanion.Start, $composer, 0);

                        int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);

                        Density density = $composer.currentDensity();
                        Modifier modifier = BoxLayout.materialize($composer, ModifierCompanion.Default);

                        ComposeNodeFactory factory = ComposeNodeCallbacks.constructor;

                        // A node is created only while the composer is inserting new content; on
                        // recomposition the existing node is reused. The setters that follow then
                        // push the measure policy, density, key hash, layout direction and
                        // modifier onto whichever node is current.
                        $composer.startNode();

                        if ($composer.inserting) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }

                        ComposerUpdater.set($composer, measurePolicy, ComposeNodeCallbacks.setMeasurePolicy);
                        ComposerUpdater.set($composer, density, ComposeNodeCallbacks.setDensity);
                        ComposerUpdater.set($composer, compositeKeyHash, ComposeNodeCallbacks.setCompositeKeyHash);
                        ComposerUpdater.init($composer, ComposeNodeCallbacks.setLayoutDirection);
                        ComposerUpdater.set($composer, modifier, ComposeNodeCallbacks.setModifier);

                        Form form = ((FormFillUiState) state.getValue()).form;
                        String title;
                        // Falls back to "Fill form" when no form is loaded yet or the form has no
                        // title.
                        if (form == null || (title = form.getTitle()) == null) {
                            title = "Fill form";
                        }

                        CompositionLocal localColors = FormTheme.themeLocal;

                        // The title is drawn with the theme's title style read from the
                        // composition local; the argument 1 sits where the other calls pass 0.
                        TextComponent.Text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                                ((AppTheme) $composer.consume(localColors)).typography.titleStyle, $composer, 0, 24576, 114686);

                        // The section line is shown only once loading has finished. This branch
                        // calls getSections on the form without a null check, so it relies on form
                        // being set whenever isLoading is false.
                        if (!((FormFillUiState) state.getValue()).isLoading) {
                            $composer.startReplaceGroup(-1482799271);
                            // Converts the zero-based index to the number shown to the user: index
                            // 0 in a form of 3 sections passes 1 and 3 together with the "Section
                            // " and " of " pieces.
                            int sectionNumber = ((FormFillUiState) state.getValue()).currentSectionIndex + 1;
                            Form currentForm = ((FormFillUiState) state.getValue()).form;
                            String type = CommonUtils.concatIntPair(sectionNumber, currentForm.getSections().size(), "Section ", " of ");

                            TextStyle2 typography = ((AppTheme) $composer.consume(localColors)).typography.sectionStyle;

                            TextComponent.Text(type, null, ((AppTheme) $composer.consume(localColors)).colors.sectionColor, 0L, 0L, null, 0L, 0, false, 0, 0, typography, $composer, 0, 0, 131066);
                            $composer.endReplaceGroup(false);
                        } else {
                            // An empty replace group keeps the group structure the same shape
                            // whether or not the section line is shown.
                            $composer.startReplaceGroup(-1482460193);
                            $composer.endReplaceGroup(false);
                        }

                        // Closes the group begun at startNode, so the title and section line stay
                        // nested inside the column node.
                        $composer.endReplaceGroup(true);

                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }

                case 6: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // A null load error is shown as an empty string rather than being skipped,
                        // so the text element is always emitted.
                        String loadError = ((FormFillUiState) state.getValue()).loadError;
                        TextComponent.Text(loadError == null ? "" : loadError, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // While a sync runs, an ellipsis text replaces the button, so the sync
                        // action cannot be started again from here.
                        if (((ResponseQueueUiState) state.getValue()).isSyncing) {
                            $composer.startReplaceGroup(27626644);
                            TextComponent.Text("…", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 262142);
                            $composer.endReplaceGroup(false);
                        } else {
                            $composer.startReplaceGroup(27690566);
                            // The icon is built on first use and cached in a static field, so
                            // later compositions reuse the same ImageVector.
                            ImageVector type = ClientIcons.refreshCw;
                            if (type == null) {
                                float size = 24;
                                // Icon uses a 24 by 24 viewport and is made of four stroked paths,
                                // each with stroke width 2, an unspecified fill and the same
                                // stroke colour.
                                VectorBuilder builder = new VectorBuilder("refresh-cw", size, size, 24.0F, 24.0F, 0L, 0, false, 224);
                                long fillColor = ColorValue.unspecified;
                                SolidColorBrush fill = new SolidColorBrush(fillColor);
                                SolidColorBrush stroke = new SolidColorBrush(ColorFactory.color(4278190080L));
                                int fillType = VectorDefaults.defaultFillType;
                                ArrayList list = new ArrayList<>(32);
                                // The first and third paths are mirrored pairs of arcs ending in a
                                // line; the second and fourth are short corner strokes drawn at
                                // the ends of those arcs.
                                list.add(new MoveTo(3.0F, 12.0F));
                                list.add(new RelativeArcTo(9.0F, 9.0F, 0.0F, false, true, 9.0F, -9.0F));
                                list.add(new RelativeArcTo(9.75F, 9.75F, 0.0F, false, true, 6.74F, 2.74F));
                                list.add(new LineTo(21.0F, 8.0F));
                                VectorBuilder.addPath(builder, list, fill, stroke, 2.0F, 1, 1, 4.0F);
                                SolidColorBrush fill1 = new SolidColorBrush(fillColor);
                                SolidColorBrush stroke1 = new SolidColorBrush(ColorFactory.color(4278190080L));
                                ArrayList list1 = new ArrayList<>(32);
                                list1.add(new MoveTo(21.0F, 3.0F));
                                list1.add(new RelativeVerticalTo(5.0F));
                                list1.add(new RelativeHorizontalTo(-5.0F));
                                VectorBuilder.addPath(builder, list1, fill1, stroke1, 2.0F, 1, 1, 4.0F);
                                SolidColorBrush fill2 = new SolidColorBrush(fillColor);
                                SolidColorBrush stroke2 = new SolidColorBrush(ColorFactory.color(4278190080L));
                                ArrayList list2 = new ArrayList<>(32);
                                list2.add(new MoveTo(21.0F, 12.0F));
                                list2.add(new RelativeArcTo(9.0F, 9.0F, 0.0F, false, true, -9.0F, 9.0F));
                                list2.add(new RelativeArcTo(9.75F, 9.75F, 0.0F, false, true, -6.74F, -2.74F));
                                list2.add(new LineTo(3.0F, 16.0F));
                                VectorBuilder.addPath(builder, list2, fill2, stroke2, 2.0F, 1, 1, 4.0F);
                                SolidColorBrush fill3 = new SolidColorBrush(fillColor);
                                SolidColorBrush stroke3 = new SolidColorBrush(ColorFactory.color(4278190080L));
                                ArrayList list3 = new ArrayList<>(32);
                                list3.add(new MoveTo(8.0F, 16.0F));
                                list3.add(new HorizontalTo(3.0F));
                                list3.add(new RelativeVerticalTo(5.0F));
                                VectorBuilder.addPath(builder, list3, fill3, stroke3, 2.0F, 1, 1, 4.0F);
                                type = builder.build();
                                ClientIcons.refreshCw = type;
                            }
                            // The same cached icon is used here whether it was just built or
                            // already present.
                            IconButtonComposables.IconButtonWithLabel(type, "Sync all", null, 0L, $composer, 48, 12);
                            $composer.endReplaceGroup(false);
                        }
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    SentinelKey empty = Sentinels.EMPTY;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Object action = $composer.rememberedValue();
                        if (action == empty) {
                            // Same remember pattern, with action code 21 and the ready icon as
                            // content.
                            action = new StateToggleAction(state, 21);
                            $composer.updateRememberedValue(action);
                        }
                        Button.Button((Function0) action, null, false, null, null, null, FormListScreens.readyIcon, $composer, 805306374, 510);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // The prompt states how many responses are selected for deletion, taken
                        // from the size of the set in the state.
                        TextComponent.Text(HashCodeUtils.formatCount(((Set) state.getValue()).size(), "Delete ", " response(s)? This cannot be undone."),
                                null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Reached for kind 10 and for any other value without its own case.
                default: {
                    ComposerImpl $composer = (ComposerImpl) p1;
                    int $changed = (Integer) p2;
                    SentinelKey empty = Sentinels.EMPTY;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Object action = $composer.rememberedValue();
                        if (action == empty) {
                            // Same remember pattern, with action code 26 and sync screen content.
                            action = new StateToggleAction(state, 26);
                            $composer.updateRememberedValue(action);
                        }
                        Button.Button((Function0) action, null, false, null, null, null, SyncScreens.screenLambda, $composer, 805306374, 510);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

}
