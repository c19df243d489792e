/*
 * Callable that re-renders an item layout. invoke casts its first argument to a Composer and
 * forwards the captured interaction source, modifier, content spec, enabled flag and duration,
 * with updated change flags, to ItemLayout.render. It returns Unit.INSTANCE.
 */
package app.ui;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;
import core.Unit;
import functions.Function2;
import interaction.InteractionSource;
import ui.Modifier;

public final class DeferredRenderer implements Function2 {
   /**
    * A raw long passed through unchanged; nothing here interprets its units.
    */
   public final long duration;
   public final boolean enabled;
   public final int changed;
   public final ContentSpec content;
   public final Modifier modifier;
   public final InteractionSource owner;

   public DeferredRenderer(InteractionSource owner, Modifier modifier, ContentSpec content, boolean enabled, long duration, int changed) {
      this.owner = owner;
      this.modifier = modifier;
      this.content = content;
      this.enabled = enabled;
      this.duration = duration;
      this.changed = changed;
   }

   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Integer)second).intValue();
      InteractionSource currentOwner = this.owner;
      Modifier currentModifier = this.modifier;
      ContentSpec currentContent = this.content;
      boolean isEnabled = this.enabled;
      long currentDuration = this.duration;
      int changedValue = this.changed;
      // Bit 0 is forced on before updateFlags, so changed 2 becomes 3. The value of the Integer
      // argument plays no part.
      int changedFlags = ComposerUpdater.updateFlags(changedValue | 1);
      ItemLayout.render(currentOwner, currentModifier, currentContent, isEnabled, currentDuration, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
