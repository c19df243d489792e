/*
 * Shared style helpers: a default LayoutConfig, a static initializer that touches color, path,
 * font size and weight constants, and two functions that blend a start and end value at a given
 * progress.
 */
package ui.style;

import b2.BrushValue;
import b2.ColorSpaces;
import b2.ColorValue;
import b2.Interpolable;
import b2.SolidColorBrush;

import h2.Element;

import j3.FontWeightValues;

import j8.ArrayUtils;
import j8.FontSizeUnits;

import r3.PathPoint;
import r3.Paths;

public abstract class StyleUtils {
   public static final LayoutConfig defaultStyle = new LayoutConfig();

   static {
      // Reads shared constants, which initializes their classes.
      int colorValue = ColorValue.h;
      int colorSpace = ColorSpaces.c;
      PathPoint[] paths = Paths.b;
      FontSizeUnits.y(14);
      FontSizeUnits.y(0);
      int weight = FontWeightValues.h.f;
   }

   public static final BrushValue interpolateBrush(BrushValue from, long fromColor, BrushValue to, long toColor, float progress) {
      Object result = from;
      // When both brushes are null, the result is null.
      if (from != null || to != null) {
         // A missing side becomes a solid brush of its color.
         if (from == null) {
            from = new SolidColorBrush(fromColor);
            result = from;
         } else if (to == null) {
            to = new SolidColorBrush(toColor);
         }
         // Equal brushes snap: progress below 0.5 keeps from, and 0.5 or above gives to.
         if (from.equals(to)) {
            if (!(progress < 0.5F)) {
               from = to;
               result = from;
            }
         } else {
            Object lerped;
            // from is asked first to blend toward to at progress. If that gives null, to blends
            // toward from at 1 - progress, so 0.3 from one side is 0.7 from the other.
            if (from instanceof Interpolable) {
               lerped = ((Interpolable) from).a(to, progress);
            } else {
               lerped = null;
            }
            if (lerped == null && to instanceof Interpolable) {
               lerped = ((Interpolable) to).a(from, 1 - progress);
            }
            if (lerped != null) {
               result = lerped;
            } else if (!(progress < 0.5F)) {
               from = to;
               result = from;
            }
         }
         // A blend result that is not a BrushValue yields null.
         if (result instanceof BrushValue) {
            return (BrushValue) result;
         }
      }
      return null;
   }

   public static final Object lerpObjects(Object from, Object to, float progress) {
      if (from == null && to == null) {
         return null;
      }
      boolean fromIsArray = from instanceof Object[];
      boolean toIsArray = to instanceof Object[];
      // Two non-array values give null; a single non-array side is wrapped as a one-element array.
      if (!fromIsArray && !toIsArray) {
         return null;
      }
      Object[] fromArr;
      if (fromIsArray) {
         fromArr = (Element[]) from;
      } else {
         fromArr = new Element[1];
         fromArr[0] = from;
      }
      Object[] toArr;
      if (toIsArray) {
         toArr = (Element[]) to;
      } else {
         toArr = new Element[1];
         toArr[0] = to;
      }
      // The result is as long as the longer input, so lengths 3 and 1 give 3.
      int maxLength = Math.max(fromArr.length, toArr.length);
      Element[] interp = new Element[maxLength];

      for (int i = 0; i < maxLength; i++) {
         interp[i] = null;
      }

      // Every slot stays empty; the element values are read but not combined.
      for (int i = 0; i < maxLength; i++) {
         Element fromVal = (Element) ArrayUtils.m0(i, fromArr);
         Element toVal = (Element) ArrayUtils.m0(i, toArr);
         interp[i] = null;
      }

      return interp;
   }
}
