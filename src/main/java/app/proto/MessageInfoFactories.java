/*
 * Builds an i5_2 over l4_2.a and a second factory obtained by reflection, once per instance, and
 * stores it in messageInfoFactory. The shared no-op factory takes the second place when reflection
 * fails.
 */
package app.proto;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoFactories {
   public static final NoopMessageInfoFactory DEFAULT_FACTORY = new NoopMessageInfoFactory();

   public final p5_2 messageInfoFactory;
   public MessageInfoFactories() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      p5_2 descriptorMessageInfoFactory = getDescriptorMessageInfoFactory();
      i5_2 compositeFactory = new i5_2(new p5_2[]{l4_2.a, descriptorMessageInfoFactory});
      Charset charset = m4_2.a;
      this.messageInfoFactory = compositeFactory;
   }

   // Falls back to the no-op factory when the full runtime is not available.
   private static p5_2 getDescriptorMessageInfoFactory() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
      java.lang.reflect.Method method = clazz.getDeclaredMethod("getInstance");
      // invoke(null) needs getInstance to be static. A missing class or method, or any failure of
      // the call, returns DEFAULT_FACTORY.
      return (p5_2) method.invoke(null);
    } catch (Exception e) {
      return DEFAULT_FACTORY;
    }
  }

}
