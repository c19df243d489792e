/*
 * Indication factory keyed by a scale, a duration and an enabled flag. Each createModifierNode
 * call builds a new AttachableModifierNode for the given source. equals and hashCode compare the
 * same three fields.
 */
package app.ui;

import app.compat.content.VariantHolder;
import app.ui2.IndicationFactory;
import graphics.ColorValue;
import hashing.HashCodeUtils;
import interaction.InteractionSource;
import nodes.ModifierNode;
import units.Dimension;

public final class ScaledModifierFactory implements IndicationFactory {
   public final long duration;
   public final boolean enabled;
   public final float scale;

   public ScaledModifierFactory(float scale, long duration, boolean enabled) {
      this.enabled = enabled;
      this.scale = scale;
      this.duration = duration;
   }

   public final ModifierNode createModifierNode(InteractionSource source) {
      VariantHolder holder = new VariantHolder(5, this);
      return new AttachableModifierNode(source, this.enabled, this.scale, holder);
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         boolean result;
         if(other instanceof ScaledModifierFactory) {
            ScaledModifierFactory that = (ScaledModifierFactory)other;
            // scale is compared through Dimension.areEqual and duration through
            // ColorValue.areEqual rather than by primitive comparison. An object of any other type
            // yields false.
            if(this.enabled == that.enabled && Dimension.areEqual(this.scale, that.scale) && ColorValue.areEqual(this.duration, that.duration)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   public final int hashCode() {
      int enabledHash = Boolean.hashCode(this.enabled);
      // The hash is built from enabled, then scale mixed in with 961, then the duration's long
      // hash added. These are the same fields equals uses.
      int combined = HashCodeUtils.mix(this.scale, enabledHash * 31, 961);
      int marker = ColorValue.marker;
      return Long.hashCode(this.duration) + combined;
   }
}
