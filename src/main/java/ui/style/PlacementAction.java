/*
 * A placement callback that places one Placeable through PlacementScope.h at offsets fixed when it
 * is constructed.
 */
package ui.style;

import i8.Unit;

import s2.PlacementScope;
import s2.Placeable;

import x8.Function1;

public final class PlacementAction implements Function1 {
   public final Placeable placeable;
   public final float offsetX;
   public final float offsetY;

   public PlacementAction(Placeable placeable, float offsetX, float offsetY) {
      this.placeable = placeable;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   @Override
   public final Object invoke(Object scope) {
      PlacementScope placementScope = (PlacementScope) scope;
      // Math.round turns 2.5 into 3 and -2.5 into -2, so negative halves round toward zero.
      int x = Math.round(this.offsetX);
      int y = Math.round(this.offsetY);
      PlacementScope.h(placementScope, this.placeable, x, y);
      return Unit.a;
   }
}
