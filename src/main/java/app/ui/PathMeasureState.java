/*
 * Each instance creates two fresh AnimationValue objects from AnimationFactory and a
 * PathMeasureWrapper around a new platform PathMeasure. All three are final fields, so they stay
 * fixed for the object's lifetime.
 */
package app.ui;

import android.graphics.PathMeasure;
import graphics.AnimationFactory;
import graphics.AnimationValue;
import graphics.PathMeasureWrapper;

public final class PathMeasureState {
    public final AnimationValue measureStart;
    public final PathMeasureWrapper pathMeasure;
    public final AnimationValue measureEnd;

    public PathMeasureState() {
        AnimationValue start = AnimationFactory.create();
        PathMeasureWrapper measure = new PathMeasureWrapper(new PathMeasure());
        AnimationValue end = AnimationFactory.create();
        this.measureStart = start;
        this.pathMeasure = measure;
        this.measureEnd = end;
    }
}
