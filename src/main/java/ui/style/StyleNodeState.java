/*
 * A mutable per-node record holding an owner, a fixed order, a replaceable measurer, start and end
 * Animatable values and a progress AnimationState made by AnimationUtils.a(0.0F). It also holds
 * its own LayoutConfig, an optional pending Job and a state field that starts at 3.
 */
package ui.style;

import app.ui.Measurer;

import rb.Job;

import u.Animatable;
import u.AnimationState;
import u.AnimationUtils;

public final class StyleNodeState {
   public final StyleOwner owner;
   public final int order;
   public Measurer measurer;
   public final Animatable startStyle;
   public final Animatable endStyle;
   public final AnimationState progress;
   public final LayoutConfig style;
   public Job pending;
   public int state;

   public StyleNodeState(StyleOwner owner, int order, Measurer measurer, Animatable startStyle, Animatable endStyle) {
      this.owner = owner;
      this.order = order;
      this.measurer = measurer;
      this.startStyle = startStyle;
      this.endStyle = endStyle;
      this.progress = AnimationUtils.a(0.0F);
      this.style = new LayoutConfig();
      this.state = 3;
   }
}
