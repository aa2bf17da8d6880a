/*
 * Attaches one throwable to another as suppressed, using Throwable.addSuppressed when the runtime
 * allows it and the parent's a otherwise. The nested class reads the Android SDK level once, by
 * reflection.
 */
package k7;

public class a_2 extends j7.a_2 {
   @Override
   public final void a(Throwable cause, Throwable exception) {
      Integer sdkInt = a_2.a_3.a;
      // Throwable.addSuppressed is available from API 19 on, or when the SDK level is unknown
      if (sdkInt == null || sdkInt >= 19) {
         cause.addSuppressed(exception);
      } else {
         super.a(cause, exception);
      }

   }

   public static final class a_3 {
      public static final Integer a;

      static {
         Integer sdkInt;
         try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
               sdkInt = (Integer) value;
            } else {
               sdkInt = null;
            }
         } catch (Throwable e) {
            sdkInt = null;
         }
         // Zero, negative, non-Integer or unreadable values all become null, as happens off
         // Android where the Build class is absent.
         a = sdkInt != null && sdkInt > 0 ? sdkInt : null;
      }
   }
}
