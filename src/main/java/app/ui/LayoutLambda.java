/*
 * A single-argument callback with two modes, picked by the constructor. Mode 0 maps a transition
 * scope to a ContentTransform whose slide direction depends on the target DisplayMode, and it
 * attaches a size transform built from the fourth spec. Mode 1 is a placement block that positions
 * each measured child. The child's offset on one axis comes from its own cross-axis alignment if
 * it has one, otherwise from the policy's alignment. The other coordinate comes from the
 * precomputed sizes array.
 */
package app.ui;

import anim.AnimationSpec;
import animation.AnimationDefaults;
import animation.ContentTransform;
import animation.EnterExit;
import animation.EnterTransition;
import animation.ExitTransition;
import animation.SizeTransform;
import animation.TransitionScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import layout.CrossAxisAlignment;
import layout.MeasurePolicy;
import layout.RowColumnParentData;
import measure.LayoutScope;
import measure.MeasureScope;
import measure.Placeable;
import measure.PlacementScope;
import units.LayoutDirection;

public final class LayoutLambda implements Function1 {
    public final int kind;
    /**
     * These fields are typed Object because the two modes store different things in them. invoke
     * casts them back according to kind, so they must be filled exactly as the matching
     * constructor does.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final Object fourth;

    public LayoutLambda(AnimationSpec first, AnimationSpec second, AnimationSpec third, int flags, AnimationSpec fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.fourth = fourth;
    }

    public LayoutLambda(Placeable[] placeables, MeasurePolicy policy, int align, MeasureScope density, int[] sizes) {
        this.kind = 1;
        this.first = placeables;
        this.second = policy;
        this.flags = align;
        this.third = density;
        this.fourth = sizes;
    }

    @Override
    public final Object invoke(Object target) {
        switch (kind) {
            case 0: {
                AnimationSpec modifier = (AnimationSpec) first;
                AnimationSpec padding = (AnimationSpec) second;
                AnimationSpec verticalArrangement = (AnimationSpec) third;
                AnimationSpec horizontalArrangement = (AnimationSpec) fourth;
                ContentTransform modifierElement;
                // When the target value is 1, incoming content slides in with OffsetFunctions(3)
                // and outgoing content slides out with ScaledOffset(flags, 0). Any other value
                // swaps the two offset functions, so the motion runs the other way. first drives
                // both slides, second drives the fade in and third drives the fade out, and each
                // fade is built with 2.
                if (((DisplayMode) ((TransitionScope) target).getTargetState()).value == 1) {
                    EnterTransition enter = EnterExit.slideIn(modifier, new OffsetFunctions(3)).plus(EnterExit.fadeIn(padding, 2));
                    ExitTransition exit = EnterExit.fadeOut(verticalArrangement, 2).plus(EnterExit.slideOut(modifier, new ScaledOffset(this.flags, 0)));
                    int duration = AnimationDefaults.defaultValue;
                    modifierElement = new ContentTransform(enter, exit);
                } else {
                    EnterTransition enter = EnterExit.slideIn(modifier, new ScaledOffset(this.flags, 0)).plus(EnterExit.fadeIn(padding, 2));
                    ExitTransition exit = EnterExit.slideOut(modifier, new OffsetFunctions(3)).plus(EnterExit.fadeOut(verticalArrangement, 2));
                    int duration = AnimationDefaults.defaultValue;
                    modifierElement = new ContentTransform(enter, exit);
                }
                // fourth is used only for the size transform, wrapped in an adapter of mode 1.
                ComposeLambdaAdapter adapter = new ComposeLambdaAdapter(1, horizontalArrangement);
                modifierElement.sizeTransform = new SizeTransform(adapter);
                return modifierElement;
            }
            default: {
                Placeable[] placeables = (Placeable[]) first;
                MeasurePolicy policy = (MeasurePolicy) second;
                int align = this.flags;
                LayoutScope density = (MeasureScope) third;
                int[] sizes = (int[]) fourth;
                PlacementScope storage = (PlacementScope) target;
                int count = placeables.length;
                int index = 0;
                for (int i = 0; i < count; i++) {
                    Placeable value = placeables[i];
                    int next = index + 1;
                    Object data = value.getParentData();
                    // A child whose parent data is missing or of another type falls back to the
                    // policy's alignment.
                    RowColumnParentData parentData = data instanceof RowColumnParentData ? (RowColumnParentData) data : null;
                    LayoutDirection direction = density.getLayoutDirection();
                    CrossAxisAlignment horizontal = parentData != null ? parentData.crossAxisAlignment : null;
                    int alignment;
                    if (horizontal != null) {
                        int width = value.width;
                        // The alignment receives the child's width, the constructor's align value
                        // and the scope's layout direction.
                        alignment = horizontal.alignment.align(width, align, direction);
                    } else {
                        alignment = policy.alignment.align(value.width, align, direction);
                    }
                    // sizes is read at the same position as the child. It needs at least as many
                    // entries as there are placeables, or the loop throws
                    // ArrayIndexOutOfBoundsException.
                    PlacementScope.placeRelative(storage, value, alignment, sizes[index]);
                    index = next;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
