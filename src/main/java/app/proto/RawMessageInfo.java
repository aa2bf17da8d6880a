/*
 * Stores a default instance, an info string and an object array, and decodes an int of flags from
 * the string's leading chars. The methods a and b read bits 0 and 1 of those flags.
 */
package app.proto;

public final class RawMessageInfo implements m5_2 {
   public final o5_2 defaultInstance;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public RawMessageInfo(k4_2 defaultInstance, String info, Object[] objects) {
      this.defaultInstance = defaultInstance;
      this.info = info;
      this.objects = objects;
      // The flags lead the info string, spread over chars in 13-bit groups.
      char first = info.charAt(0);
      if (first < '\ud800') {
         this.flags = first;
      } else {
         int x = first & 8191;
         int i = 1;
         int shift = 13;

         char c;
         // Each char at or above 0xD800 adds its low 13 bits, and the first lower char ends the
         // run unmasked. For example, 0xD801 then 'A' gives 6145 | 65 << 13 = 538625.
         while((c = info.charAt(i++)) >= '\ud800') {
            x |= (c & 8191) << shift;
            shift += 13;
         }

         this.flags = x | c << shift;
      }
   }

   @Override
   public final int a() {
      return (this.flags & 1) == 1 ? 1 : 2;
   }

   @Override
   public final boolean b() {
      return (this.flags & 2) == 2;
   }

   @Override
   public final o5_2 c() {
      return this.defaultInstance;
   }

   public final String getInfo() {
      return this.info;
   }

   public final Object[] getObjects() {
      return this.objects;
   }
}
