/*
 * A layout modifier that shrinks the incoming constraints by per-side amounts read from the
 * attached Layout's style and measures the child. It then reports a size that adds those amounts
 * back and places the child offset by its left and top amounts. onAttach must run before measure,
 * because it is what sets styleNode.
 */
package ui.style;

import j8.EmptyMap;

import r3.Constraints;

import s2.Measurable;
import s2.MeasureResult;
import s2.MeasureScope;
import s2.Placeable;

import u1.ModifierBase;

import u2.LayoutModifier;
import u2.ModifierNode;
import u2.NodeUtils;

public final class StyleOuterNode extends ModifierBase implements LayoutModifier {
   public Layout styleNode;

   @Override
   public final boolean getShouldAutoInvalidate() {
      return false;
   }

   @Override
   public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
      Layout styleNode = this.styleNode;
      LayoutConfig style = Layout.B0(styleNode, 1);
      // Each side adds its own field to u, so u counts on all four sides.
      float marginLeft = style.m + style.u;
      float marginRight = style.n + style.u;
      float marginTop = style.o + style.u;
      float marginBottom = style.p + style.u;
      // Sums are rounded once per axis, so sides of 1.4 and 1.4 give 3 rather than 2.
      int horizontalMargin = Math.round(marginLeft + marginRight);
      int verticalMargin = Math.round(marginTop + marginBottom);
      Placeable placeable = measurable.G(Constraints.i(-horizontalMargin, -verticalMargin, constraints));
      int width = Constraints.g(constraints, placeable.f + horizontalMargin);
      int height = Constraints.f(constraints, placeable.g + verticalMargin);
      PlacementAction placement = new PlacementAction(placeable, marginLeft, marginTop);
      return scope.s(width, height, EmptyMap.f, placement);
   }

   @Override
   public final void onAttach() {
      ModifierNode node = NodeUtils.j(this, "StyleOuterNode");
      Layout layout = (Layout) node;
      // The Layout and this node point at each other before C0(true) is called.
      layout.h = this;
      this.styleNode = layout;
      layout.C0(true);
   }
}
