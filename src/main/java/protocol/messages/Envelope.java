/*
 * Supplies a registered default instance, a Builder and a lazily built parser for the Envelope
 * message and for its nested Header message. In each class a static block creates the default
 * instance, stores it and passes it to GeneratedMessageLite.registerDefaultInstance. Each Builder
 * starts from that default. dynamicMethod maps a one-based method number through MethodMap.INDEX
 * to one of seven cases. A Builder constructor calls getDefaultInstance, which makes the owning
 * class finish its static setup before the builder reads the default.
 */
package protocol.messages;

import app.proto.FieldKinds;

public final class Envelope extends GeneratedMessageLite<
    Envelope, Envelope.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private Header header;
  private int version;
  private SharedOptions options;
  public static final class Header extends GeneratedMessageLite<
      Header, Header.Builder> implements MessageLiteOrBuilder {
    private int bitField;
    private int priority;
    private boolean firstFlag;
    private boolean secondFlag;
    private EntryConfig entryConfig;
    private HeaderDetails details;

    public static final class Builder extends GeneratedMessageLite.BuilderBase<
            Header, Builder> implements MessageLiteOrBuilder {
      public Builder() {
        super(Header.getDefaultInstance());
      }
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
      // method is one-based, so method 1 reads MethodMap.INDEX[0]; method 0 would read index -1
      // and throw ArrayIndexOutOfBoundsException before the switch is reached.
      switch (MethodMap.INDEX[method - 1]) {
        case 1: {
          return new Header();
        }
        case 2: {
          return new Builder();
        }
        case 3: {
          // FieldKinds.ENTRY_KIND is the only non-string entry; this array and info are tied to
          // Header's default instance.
          Object[] objects = new Object[] {
            "",
            "",
            FieldKinds.ENTRY_KIND,
            "",
            "",
            "",
            "",
          };
          String info = "";
          return new RawMessageInfo(
              defaultInstance, info, objects);
        }
        case 4: {
          return defaultInstance;
        }
        case 5: {
          Parser<Header> result = Header.parser;
          // Double-checked locking: once the parser exists, the volatile read skips the lock, and
          // the second read under the class lock stops racing threads from each installing their
          // own DefaultParser.
          if (result == null) {
            synchronized (Header.class) {
              result = Header.parser;
              if (result == null) {
                result = new DefaultParser<Header>();
                Header.parser = result;
              }
            }
          }
          return result;
        }
        case 6: {
          return (byte) 1;
        }
        case 7: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Header defaultInstance;
    public static Header getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Has no initializer, so static setup leaves it null until case 5 first creates the parser.
     */
    private static volatile Parser<Header> parser;
    static {
      Header defaultInstance2 = new Header();
      defaultInstance = defaultInstance2;
      GeneratedMessageLite.registerDefaultInstance(Header.class, defaultInstance);
    }
  }
  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    switch (MethodMap.INDEX[method - 1]) {
      case 1: {
        return new Envelope();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
        // Only string entries, paired with info and with Envelope's own default instance rather
        // than Header's.
        Object[] objects = new Object[] {
          "",
          "",
          "",
          "",
        };
        String info = "";
        return new RawMessageInfo(
            defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        Parser<Envelope> result = Envelope.parser;
        if (result == null) {
          synchronized (Envelope.class) {
            result = Envelope.parser;
            if (result == null) {
              result = new DefaultParser<Envelope>();
              Envelope.parser = result;
            }
          }
        }
        return result;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final class Builder extends GeneratedMessageLite.BuilderBase<
        Envelope, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(Envelope.getDefaultInstance());
    }
  }
  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
  private static final Envelope defaultInstance;

  static {
    Envelope defaultInstance3 = new Envelope();
    defaultInstance = defaultInstance3;
    // Registers the same object that was assigned to defaultInstance, so the registry and
    // getDefaultInstance hand out one instance.
    GeneratedMessageLite.registerDefaultInstance(Envelope.class, defaultInstance3);
  }

  private static volatile Parser<Envelope> parser;

}
