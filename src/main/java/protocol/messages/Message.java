/*
 * Message contract: a schema, a new builder, writing to a CodedStream and the serialized size;
 * ProtoUtil.mergeFrom2 relies on newBuilderForType.
 */
package protocol.messages;

public interface Message extends MessageLiteOrBuilder {
  public abstract Schema getSchema();

  public abstract GeneratedMessageLite.BuilderBase newBuilderForType();
  public abstract void writeTo(CodedStream output) throws CodedStream.StreamException;

  public abstract int getSerializedSize();
}
