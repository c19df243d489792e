/*
 * Three-argument callback with two unrelated modes. Mode 0 is a layout measure step. It reads a Dp
 * width from maxSize, turns it into pixels and clamps it to the incoming constraints. It then
 * measures the single child with those constraints and places it through a PlacementBlock. Any
 * other mode renders a Button with maxSize as its action, and skips the group when the change bits
 * show nothing changed.
 */
package app.calendar;

public final class MeasureBlock implements functions.ComposableFunction3 {
    public final int mode;
    public final functions.NoArgAction maxSize;

    public MeasureBlock(int mode, functions.NoArgAction maxSize) {
        this.mode = mode;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        switch (this.mode) {
            case 0:
                measure.MeasureScope meas = (measure.MeasureScope) param1;
                measure.Measurable child = (measure.Measurable) param2;
                long constraints = ((units.Offset) param3).packed;
                // maxSize is called on every measure pass, so the width can change between passes
                // without a new MeasureBlock.
                float targetWidth = ((units.Dp) this.maxSize.invoke()).value;
                // A NaN Dp counts as unspecified and becomes 0 px instead of being converted.
                int maxPx = !units.Dp.isEqual(targetWidth, Float.NaN) ? meas.toPx(targetWidth) : 0;

                // constrainWidth keeps maxPx within the width range that the incoming constraints
                // allow.
                int constrainedWidth = units.ConstraintsUtils.constrainWidth(constraints, maxPx);
                long constraints2 = units.Offset.copy(constraints, 0, constrainedWidth, 0, 0, 13);

                measure.Placeable placeable = child.measure(constraints2);
                // The layout takes the child's measured size exactly, so this block adds no space
                // around it.
                int w = placeable.width;
                int h = placeable.height;
                app.ui.PlacementBlock placeBlock = new app.ui.PlacementBlock(placeable, 2);

                return meas.layout(w, h, collections.EmptyMap.INSTANCE, placeBlock);

            default:
                app.ui.action.Composer composer = (app.ui.action.Composer) param2;
                int invalidation = ((Integer) param3).intValue();
                // The mask checks bits 0 and 4. The value 0b10000 means unchanged and not forced,
                // so invalidation 16 skips, while 0 or 17 runs the body.
                boolean changed = (invalidation & 0b10001) != 0b10000;
                int force = invalidation & 0b1;
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) composer;
                if (impl.shouldExecute(force, changed)) {
                    // In this mode maxSize is the Button's action rather than a size source.
                    app.ui.Button.render(this.maxSize, null, false, null, null,
                        app.forms.ui.ProfileScreenKt.loadingContent, impl, 0b110000000000000000000, 62);
                } else {
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
        }
    }
}
