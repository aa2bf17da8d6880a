/*
 * Static helpers for messages. mergeFrom2 merges one message into a fresh builder of another's
 * type, and hashLong and hashBoolean turn values into int hashes. A shared empty byte array is set
 * up once at class load, along with a check that fails initialization if it throws.
 */
package protocol.messages;

import app.proto.ByteSource;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoUtil {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static Message mergeFrom2(
      Object thisFrom, Object other) {

    GeneratedMessageLite.BuilderBase builder = ((Message)thisFrom).newBuilderForType();
    Message message = (Message) other;
    // The builder's default instance decides which class is accepted, so a message of any other
    // type is rejected before merging.
    if (!builder.defaultInstance.getClass().isInstance(message)) {
      throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
    builder.mergeFrom((GeneratedMessageLite) message);
    return builder.buildPartial();
  }
  public static int hashLong(long n) {
    // Folds the high 32 bits into the low ones: 1L<<32 gives 1, and -1L gives 0.
    return (int) (n ^ (n >>> 32));
  }
  public static int hashBoolean(boolean b) {
    return b ? 1231 : 1237;
  }

  public static final byte[] EMPTY_BYTES;
  static {
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    ByteSource inputtrash = new ByteSource(EMPTY_BYTES, 0, 0);
    try {
      // lets the checked exception be caught below
      if (false) {
        throw (InvalidProtocolBufferException) null;
      }
      // A failure here is rethrown as IllegalArgumentException, which aborts class initialization.
      inputtrash.check(0);
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
