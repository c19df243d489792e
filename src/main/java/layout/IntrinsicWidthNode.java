/*
 * Sizes its child to one of its intrinsic widths: x when intrinsicSize is Min, B otherwise. The
 * min and max intrinsic width queries both return that same value, while height queries pass
 * straight to the child. Measuring pins the child to that width and reports the child's own
 * resulting size.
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
import unit.Preconditions;

import widgets.PlaceChildAction;

public final class IntrinsicWidthNode extends ModifierNodeBase implements MeasureModifier {
   public LayoutInfo intrinsicSize;
   public boolean enforceConstraints;

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      return measurable.d(size);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      if (this.intrinsicSize == LayoutInfo.Min) {
         size = measurable.x(size);
      } else {
         size = measurable.B(size);
      }

      return size;
   }

   @Override
   public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
      int width;
      if (this.intrinsicSize == LayoutInfo.Min) {
         // The intrinsic width is queried at Offset.g of the incoming constraints.
         width = measurable.x(Offset.g(constraints));
      } else {
         width = measurable.B(Offset.g(constraints));
      }

      if (width < 0) {
         // Negative widths clamp to 0. Example: 120 stays 120, while -5 becomes 0.
         width = 0;
      }

      if (width < 0) {
         Preconditions.a("width must be >= 0");
      }

      // Child constraints are built from width twice, 0 and Integer.MAX_VALUE. With
      // enforceConstraints they are combined with the incoming constraints through Constraints.e.
      long childConstraints = Constraints.h(width, width, 0, Integer.MAX_VALUE);
      if (this.enforceConstraints) {
         childConstraints = Constraints.e(constraints, childConstraints);
      }

      Placeable placeable = measurable.G(childConstraints);
      int placeableWidth = placeable.f;
      PlaceChildAction placeAction = new PlaceChildAction(placeable, 6);
      // The node reports exactly the child's measured size and places it through PlaceChildAction
      // variant 6.
      return scope.s(placeableWidth, placeable.g, EmptyMap.f, placeAction);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      return measurable.n0(size);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
      if (this.intrinsicSize == LayoutInfo.Min) {
         size = measurable.x(size);
      } else {
         size = measurable.B(size);
      }

      return size;
   }
}
