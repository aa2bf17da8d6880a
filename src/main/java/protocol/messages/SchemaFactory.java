/*
 * Checks whether a message class is supported and creates its MessageSchema.
 */
package protocol.messages;

public interface SchemaFactory {
  MessageSchema createSchema(Class<?> messageType);
  boolean isSupported(Class<?> messageType);
}
