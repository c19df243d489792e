/*
 * Modifier node built from an interaction source, an enabled flag, an amount and a shape holder,
 * all fixed at construction. Both onAttach and onObservedReadsChanged hand a fresh ObserveBlock to
 * NodeUtils.observeReads. Reads are therefore tracked from attachment and tracked again each time
 * they change.
 */
package app.ui;

import app.compat.content.VariantHolder;
import effects.EffectNode;
import interaction.InteractionSource;
import nodes.DelegatingNode;
import nodes.LocalConsumerNode;
import nodes.NodeUtils;
import nodes.ObserverNode;

public final class AttachableModifierNode extends DelegatingNode implements LocalConsumerNode, ObserverNode {
   public EffectNode attachedJob;
   public final boolean enabled;
   public final float amount;
   public final VariantHolder shape;
   public final InteractionSource owner;

   public AttachableModifierNode(InteractionSource owner, boolean enabled, float amount, VariantHolder shape) {
      this.owner = owner;
      this.enabled = enabled;
      this.amount = amount;
      this.shape = shape;
   }

   public final void onObservedReadsChanged() {
      NodeUtils.observeReads(this, new ObserveBlock(this, 0));
   }

   public final void onAttach() {
      NodeUtils.observeReads(this, new ObserveBlock(this, 0));
   }
}
