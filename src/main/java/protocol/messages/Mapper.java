/*
 * Empty generic interface whose second type parameter is named Object.
 */
package protocol.messages;

public interface Mapper<FieldType, Object> {
}
