package protocol.messages;

public class SchemaInitializer<MessageType extends Message> {

  // Installs the empty registry once, on first use of this class.
  static {
    if (SharedRegistry.instance == null) {
      synchronized (SharedRegistry.class) {
        if (SharedRegistry.instance == null) {
          SharedRegistry.instance = SharedRegistry.EMPTY;
        }
      }
    }
  }
}
