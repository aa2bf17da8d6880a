/*
 * Declares the per-field operations over a value type T: reading and merging from a CodedInput,
 * making a message immutable, getting, setting, sizing, hashing and merging field values.
 */
package protocol.messages;

public abstract class FieldSchema<T, B> {
  public abstract void readFrom(Object thisRead, CodedInput input) throws CodedStream.StreamException;
  public abstract void mergeFrom(Object thisRead, CodedInput input) throws CodedStream.StreamException;
  public abstract void makeImmutable(GeneratedMessageLite message);
  public abstract FieldValue getField(Object some);
  public abstract void setField(Object some, T value);
  public abstract int sizeOf(T value);
  public abstract int hashFields(T some);

  public abstract FieldValue mergeInto(Object thisBase, Object thatField);
}
