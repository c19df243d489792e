/*
 * Cross-axis alignment tied to AlignmentCompanion.vertical, with equality by type alone and a
 * constant hash.
 */
package layout;

import modifier.AlignmentCompanion;
import modifier.VerticalAlignment;

import unit.LayoutDirection;

public final class VerticalCrossAxisAlignment extends CrossAxisAlignment {

   // Every instance uses the same vertical alignment, so any two instances are equal.
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VerticalCrossAxisAlignment) {
            VerticalAlignment vertical = AlignmentCompanion.vertical;
            if (vertical.equals(vertical)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // A constant hash keeps hashCode consistent with every instance being equal.
      return Float.hashCode(-1.0F);
   }

   @Override
   public final int align(int space, int size, LayoutDirection direction) {
      // The factor -1.0F + 1.0F is 0, so the result is 0 for any space, size and direction.
      // Example: space 100 and size 40 give 0 * 30 = 0.
      return Math.round((-1.0F + 1.0F) * ((float)(space - size) / 2.0F));
   }

   @Override
   public final String toString() {
      return "VerticalCrossAxisAlignment(vertical=" + AlignmentCompanion.vertical + ")";
   }
}
