/*
 * Declares seven accessors for types comparable only with their own kind.
 */
package app.proto;

public interface MessageLiteVariant<T extends MessageLiteVariant<T>> extends Comparable<T> {
   int a();

   r5_2 a_6();

   u5_2 a_7();

   b7_2 b();

   g7_2 c();

   boolean d();

   boolean e();
}
