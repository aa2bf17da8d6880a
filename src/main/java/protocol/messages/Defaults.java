/*
 * Exposes one shared Defaults object through the public static field empty.
 */
package protocol.messages;

public final class Defaults {
  public static final Defaults empty = new Defaults();
}
