/*
 * Applies an optional minimum width and height, stored as floats where NaN means unset and
 * converted to pixels by scope.d0. Intrinsic queries raise the child's answer to that minimum, or
 * to 0 when unset. Measurement substitutes the requested size only when Offset.j or Offset.i of
 * the incoming constraints is 0. The rest of the incoming constraints pass through unchanged.
 */
package layout;

import collections.EmptyMap;

import measure.IntrinsicMeasurable;
import measure.IntrinsicMeasureScope;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.Measurable;
import measure.Placeable;

import modifier.ModifierNodeBase;

import node.MeasureModifier;

import unit.Constraints;
import unit.Offset;

import widgets.PlaceChildAction;

public final class SizeInNode extends ModifierNodeBase implements MeasureModifier {
   public float width;
   public float height;

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      // Example: the child answers 40 and height converts to 60, so 60 is returned. With height
      // NaN the minimum is 0, so 40 is returned and a negative child answer becomes 0.
      int intrinsic = measurable.d(size);
      int minimum;
      if (!Float.isNaN(this.height)) {
         minimum = scope.d0(this.height);
      } else {
         minimum = 0;
      }

      if (intrinsic < minimum) {
         intrinsic = minimum;
      }

      return intrinsic;
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      int intrinsic = measurable.B(size);
      int minimum;
      if (!Float.isNaN(this.width)) {
         minimum = scope.d0(this.width);
      } else {
         minimum = 0;
      }

      if (intrinsic < minimum) {
         intrinsic = minimum;
      }

      return intrinsic;
   }

   @Override
   public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
      boolean widthUnset = Float.isNaN(this.width);
      int requestedHeight = 0;
      int minWidth;
      // The requested width is used only when width is set and Offset.j(constraints) is 0;
      // otherwise Offset.j's value is kept as is.
      if (!widthUnset && Offset.j(constraints) == 0) {
         int requestedWidth = scope.d0(this.width);
         minWidth = Offset.h(constraints);
         // A negative converted width clamps to 0 and is then capped by Offset.h. Example: with
         // Offset.h at 50, a request of 80 gives 50 and a request of 30 gives 30.
         if (requestedWidth < 0) {
            requestedWidth = 0;
         }

         if (requestedWidth <= minWidth) {
            minWidth = requestedWidth;
         }
      } else {
         minWidth = Offset.j(constraints);
      }

      int maxWidth = Offset.h(constraints);
      int minHeight;
      if (!Float.isNaN(this.height) && Offset.i(constraints) == 0) {
         int heightPx = scope.d0(this.height);
         minHeight = Offset.g(constraints);
         // A negative converted height leaves requestedHeight at 0, matching the clamp on width.
         if (heightPx >= 0) {
            requestedHeight = heightPx;
         }

         if (requestedHeight <= minHeight) {
            minHeight = requestedHeight;
         }
      } else {
         minHeight = Offset.i(constraints);
      }

      // Offset.h and Offset.g pass through unchanged in the second and fourth positions.
      Placeable placeable = measurable.G(Constraints.a(minWidth, maxWidth, minHeight, Offset.g(constraints)));
      int placeableWidth = placeable.f;
      PlaceChildAction placeAction = new PlaceChildAction(placeable, 8);
      // Reports the child's measured size and places it through PlaceChildAction variant 8.
      return scope.s(placeableWidth, placeable.g, EmptyMap.f, placeAction);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      int intrinsic = measurable.n0(size);
      int minimum;
      if (!Float.isNaN(this.height)) {
         minimum = scope.d0(this.height);
      } else {
         minimum = 0;
      }

      if (intrinsic < minimum) {
         intrinsic = minimum;
      }

      return intrinsic;
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      int intrinsic = measurable.x(size);
      int minimum;
      if (!Float.isNaN(this.width)) {
         minimum = scope.d0(this.width);
      } else {
         minimum = 0;
      }

      if (intrinsic < minimum) {
         intrinsic = minimum;
      }

      return intrinsic;
   }
}
