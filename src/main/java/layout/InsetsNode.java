/*
 * Holds one inset type's current insets and visibility in two state holders. updateFrom refreshes
 * them from an UpdateScope, and the IntrinsicModifier getters expose the insets to layout.
 * Identity is the id alone: equals and hashCode ignore the label and both states.
 */
package layout;

import graphics.Insets;

import app.ui.action.ComposerUpdater;
import runtime.StateHolder;

import support.StringBuilders;

import unit.LayoutDirection;
import unit.ResourceContext;

import view.UpdateScope;

public final class InsetsNode implements IntrinsicModifier {
   public final int id;
   public final String label;
   public final StateHolder insetsState;
   public final StateHolder enabledState;

   public InsetsNode(final int id, final String label) {
      this.id = id;
      this.label = label;
      // The node starts at Insets.e and enabled true until the first updateFrom.
      this.insetsState = ComposerUpdater.stateOf(Insets.e);
      this.enabledState = ComposerUpdater.stateOf(true);
   }

   /**
    * All four getters ignore density and direction and read the current state: left is a, top b,
    * right c, bottom d.
    */
   @Override
   public final int getRight(ResourceContext density, LayoutDirection direction) {
      return this.getInsets().c;
   }

   @Override
   public final int getBottom(ResourceContext density) {
      return this.getInsets().d;
   }

   @Override
   public final int getLeft(ResourceContext density, LayoutDirection direction) {
      return this.getInsets().a;
   }

   @Override
   public final int getTop(ResourceContext density) {
      return this.getInsets().b;
   }

   public final Insets getInsets() {
      return (Insets)this.insetsState.getValue();
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof InsetsNode) {
            if (this.id == ((InsetsNode)other).id) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final void setEnabled(boolean enabled) {
      this.enabledState.setValue(enabled);
   }

   public final void updateFrom(UpdateScope update, int mask) {
      int type = this.id;
      // A non-zero mask that does not include this type leaves the node unchanged.
      if (mask != 0 && (mask & type) == 0) {
         // Example: id 8 with mask 3 gives 8 & 3 = 0 and returns. Mask 10 gives 8 and updates, and
         // mask 0 always updates.
         return;
      }

      Insets insets = update.impl.getInsets(type);
      this.insetsState.setValue(insets);
      this.setEnabled(update.impl.isVisible(type));
   }

   @Override
   public final int hashCode() {
      return this.id;
   }

   @Override
   public final String toString() {
      // Prints as label(a, b, c, d), reading the insets state four times.
      return StringBuilders.appendLast(new StringBuilder().append(this.label).append('(').append(this.getInsets().a).append(", ")
            .append(this.getInsets().b).append(", ").append(this.getInsets().c).append(", "), this.getInsets().d, ')');
   }
}
