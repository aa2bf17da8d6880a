/*
 * Rejects every message type through a, so b is never expected and always throws
 * IllegalStateException.
 */
package app.proto;

public final class NoopMessageInfoFactory implements p5_2 {
   @Override
   public final boolean a(Class<?> messageType) {
      return false;
   }

   @Override
   public final m5_2 b(Class<?> messageType) {
      throw new IllegalStateException("This should never be called.");
   }
}
