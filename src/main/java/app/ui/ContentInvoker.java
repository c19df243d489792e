/*
 * Callable that re-renders a picker item. invoke casts its first argument to a Composer and passes
 * the nine captured values, with updated change flags, to PickerItem.render, returning
 * Unit.INSTANCE. The Integer second argument is unboxed but its value is not used.
 */
package app.ui;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import core.Unit;
import functions.Function2;
import functions.NoArgAction;
import ui.Modifier;

public final class ContentInvoker implements Function2 {
   public final boolean active;
   public final int changed;
   public final PickerColors style;
   public final boolean checked;
   public final boolean enabled;
   public final boolean expanded;
   public final String text;
   public final String label;
   public final Modifier modifier;
   public final NoArgAction action;

   /**
    * Stores every argument as given without checks, so a null text, label or style reaches
    * PickerItem.render unchanged.
    */
   public ContentInvoker(String text, Modifier modifier, boolean enabled, NoArgAction action, boolean checked, boolean expanded, boolean active, String label, PickerColors style, int changed) {
      this.text = text;
      this.modifier = modifier;
      this.enabled = enabled;
      this.action = action;
      this.checked = checked;
      this.expanded = expanded;
      this.active = active;
      this.label = label;
      this.style = style;
      this.changed = changed;
   }

   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      String currentText = this.text;
      Modifier currentModifier = this.modifier;
      boolean isEnabled = this.enabled;
      NoArgAction currentAction = this.action;
      boolean isChecked = this.checked;
      boolean isExpanded = this.expanded;
      boolean isActive = this.active;
      String currentLabel = this.label;
      PickerColors currentStyle = this.style;
      // Bit 0 is set before ComposerUpdater.updateFlags: changed 0 becomes 1 and 6 becomes 7,
      // while the other bits pass through as captured.
      int changedFlags = ComposerUpdater.updateFlags(this.changed | 1);
      PickerItem.render(currentText, currentModifier, isEnabled, currentAction, isChecked, isExpanded, isActive, currentLabel, currentStyle, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
