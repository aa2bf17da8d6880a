/*
 * Passes container.g(c3.class) to a new d3_2 on each call to e.
 */
package app.proto;

public final class SchemaFactory implements o4.b_2 {
   public static final SchemaFactory INSTANCE = new SchemaFactory();

   @Override
   public final Object e(o4.o_2 container) {
      return new d3_2(container.g(c3.class));
   }
}
