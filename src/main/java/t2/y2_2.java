/*
 * Generic marker interface with no members, parameterized by MessageType.
 */
package t2;

public interface y2_2<MessageType> {
}
