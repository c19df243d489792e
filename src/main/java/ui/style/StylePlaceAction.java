/*
 * A placement callback that picks the child's x and y from the style returned by
 * Layout.B0(styleNode, 8). It then places the child, through a cached layer block when the 4 bit
 * of style.i is set.
 */
package ui.style;

import app.interop.DispatchFunction;

import i8.Unit;

import r3.Offset;

import s2.PlacementScope;
import s2.Placeable;

import x8.Function1;

public final class StylePlaceAction implements Function1 {
   public final Layout styleNode;
   public final long position;
   public final Placeable placeable;
   public final float offsetX;
   public final float offsetY;
   public final float insetX;
   public final float insetY;

   public StylePlaceAction(Layout styleNode, long position, Placeable placeable, float offsetX, float offsetY, float insetX, float insetY) {
      this.styleNode = styleNode;
      this.position = position;
      this.placeable = placeable;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.insetX = insetX;
      this.insetY = insetY;
   }

   @Override
   public final Object invoke(Object scope) {
      PlacementScope placementScope = (PlacementScope) scope;
      Layout styleNode = this.styleNode;
      LayoutConfig style = Layout.B0(styleNode, 8);
      long position = this.position;
      Placeable placeable = this.placeable;
      int x;
      // x counts back from Offset.h(position) when B is set and z is NaN: with 100, placeable.f 30
      // and offsetX 10.4, x is 100 - 30 - 10 = 60; otherwise x is offsetY rounded.
      if (!Float.isNaN(style.B) && Float.isNaN(style.z)) {
         x = Offset.h(position) - placeable.f - Math.round(this.offsetX);
      } else {
         x = Math.round(this.offsetY);
      }

      int y;
      // The same rule applies vertically using C, A, Offset.g and insetX, falling back to insetY.
      if (!Float.isNaN(style.C) && Float.isNaN(style.A)) {
         y = Offset.g(position) - placeable.g - Math.round(this.insetX);
      } else {
         y = Math.round(this.insetY);
      }

      if ((style.i & 4) != 0) {
         DispatchFunction layerBlock = styleNode.r;
         // The DispatchFunction is built once and stored in styleNode.r, so later placements reuse
         // it.
         if (layerBlock == null) {
            layerBlock = new DispatchFunction(24, styleNode);
            styleNode.r = layerBlock;
         }
         PlacementScope.t(placementScope, placeable, x, y, layerBlock);
      } else {
         PlacementScope.h(placementScope, placeable, x, y);
      }

      return Unit.a;
   }
}
