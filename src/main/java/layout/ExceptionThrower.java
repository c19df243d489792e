/*
 * Collects static helpers that build a message, usually the prefix followed by the given values
 * via StringBuilder, and throw one specific exception. None of them returns normally. The class
 * can also be instantiated as a CancellableInvoker whose cancel does nothing and as a
 * PropertyConversionMethod whose index picks one of three Companion conversions. Checked
 * IOExceptions pass through rethrowUnchecked, so the helpers need no throws clause.
 */
package layout;

import io.github.jan.supabase.postgrest.PropertyConversionMethod;

import java.io.IOException;
import java.util.NoSuchElementException;

import kotlinx.serialization.UnknownFieldException;

import reflect.FunctionReference;

import runtime.CancellableInvoker;

import serialization.SerializationFailure;

public final class ExceptionThrower implements CancellableInvoker, PropertyConversionMethod {
   /**
    * Only 21 and 22 are told apart in invoke; every other value selects Companion.c.
    */
   public final int index;

   public ExceptionThrower(final int index) {
      this.index = index;
   }

   public static void throwUnknownField(int index) {
      throw new UnknownFieldException(index);
   }

   /**
    * Example: prefix "range(", first 2, separator ", ", second 5 produces "range(2, 5)". The
    * separator is appended through its toString.
    */
   public static void throwInvalidIndexed(int first, int second, Object separator, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      builder.append(')');
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalArgument(Object value) {
      // A null value makes toString throw NullPointerException instead.
      throw new IllegalArgumentException(value.toString());
   }

   public static void throwIOException(final Object first, final Object second) {
      try {
         // Concatenating onto "" turns null arguments into "null", so first null and second 3 give
         // "null3".
         throw new IOException("" + first + second);
      } catch (Throwable failure) {
         throw rethrowUnchecked(failure);
      }
   }

   public static void throwIllegalStateWithValues(Object first, Object second, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      String message = builder.toString().toString();
      throw new IllegalStateException(message);
   }

   public static void throwUnsupported(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      throw new UnsupportedOperationException(builder.toString());
   }

   public static void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   /**
    * suffix is a character code cast to char. Example: prefix "bad(", value 7, suffix 41 gives
    * "bad(7)".
    */
   public static void throwIllegalArgumentChar(String prefix, int suffix, Object value) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append((char)suffix);
      throw new IllegalArgumentException(builder.toString());
   }

   public static void throwIllegalArgumentValues(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalArgumentDetailed(String prefix, Object first, Object second, Object third, int suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append((char)suffix);
      throw new IllegalArgumentException(builder.toString());
   }

   public static void throwIllegalArgumentWithFour(String prefix, Object first, Object second, Object third, Object fourth) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   /**
    * Appends to the caller's builder, so its contents change even though the method then throws.
    */
   public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object first, Object second) {
      builder.append(first);
      builder.append(second);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalStateQuoted(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      // Only the closing quote is added, so any opening quote must end the prefix. Example: prefix
      // "name '" and value x give "name 'x'".
      builder.append('\'');
      throw new IllegalStateException(builder.toString());
   }

   @Override
   public void cancel() {
   }

   @Override
   public String invoke(FunctionReference property) {
      // 21 maps to Companion.b, 22 to Companion.a, anything else to Companion.c.
      int index = this.index;
      String name;
      switch (index) {
         case 21:
            name = PropertyConversionMethod.Companion.b(property);
            break;
         case 22:
            name = PropertyConversionMethod.Companion.a(property);
            break;
         default:
            name = PropertyConversionMethod.Companion.c(property);
      }

      return name;
   }

   public static void throwUnsupportedMessage(String message) {
      throw new UnsupportedOperationException(message);
   }

   public static void throwSerialization(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(second);
      builder.append(third);
      // A closing parenthesis always ends the message, so the prefix is expected to open one.
      builder.append(')');
      throw new SerializationFailure(builder.toString());
   }

   public static void throwSerializationWithValue(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      throw new SerializationFailure(builder.toString());
   }

   public static void throwIOExceptionMessage(String message) {
      try {
         // Thrown and caught immediately so the checked IOException can leave through
         // rethrowUnchecked.
         throw new IOException(message);
      } catch (Throwable failure) {
         throw rethrowUnchecked(failure);
      }
   }

   public static void throwSerializationMessage(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new SerializationFailure(message);
   }

   public static void throwNoSuchElement(String message) {
      throw new NoSuchElementException(message);
   }

   public static void throwIllegalStateWithValue(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message.toString());
   }

   public static void throwIllegalArgumentWithValue(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      throw new IllegalArgumentException(builder.toString());
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Erasure makes this cast unchecked, so checked throwables escape without a throws clause.
      throw (T) thrown;
   }
}
