/*
 * Holds a Config, a new Tracker and a BitFlags built with 16. Each setter rewrites one bit of the
 * flags value and leaves every other bit as it was.
 */
package ui.style;

import app.ui.action.BitFlags;

import b0.Config;

import s1.Tracker;

public final class StyleFlags {
   public final Config config;
   public final Tracker tracker;
   public final BitFlags flags;

   public StyleFlags(Config config) {
      this.config = config;
      this.tracker = new Tracker();
      this.flags = new BitFlags(16);
   }

   public final void setFlagBit4(boolean value) {
      BitFlags flags = this.flags;
      int bits = flags.g();
      // -5 is ~4, so the mask clears the 4 bit and the OR sets it again only for true; bits 7 with
      // false become 3.
      bits &= -5;
      flags.h(bits | (value ? 4 : 0));
   }

   public final void setFlagBit2(boolean value) {
      BitFlags flags = this.flags;
      int bits = flags.g();
      bits &= -3;
      flags.h(bits | (value ? 2 : 0));
   }

   public final void setFlagBit1(boolean value) {
      BitFlags flags = this.flags;
      int bits = flags.g();
      bits &= -2;
      flags.h(bits | (value ? 1 : 0));
   }
}
