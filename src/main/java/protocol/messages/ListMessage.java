/*
 * Supplies a registered default instance, a Builder and a lazily built parser for ListMessage and
 * for its nested Row message. Each class creates one default instance in a static block and
 * registers it with GeneratedMessageLite. Every Builder starts from that default. dynamicMethod
 * answers one-based method numbers through MethodMap.INDEX. A Builder constructor calls
 * getDefaultInstance, so the owning class completes its static setup before the builder reads the
 * default.
 */
package protocol.messages;

import app.proto.FieldKinds;

public final class ListMessage extends GeneratedMessageLite<
    ListMessage, ListMessage.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private Row row;
  private int count;
  private SharedOptions options;
  public static final class Row extends GeneratedMessageLite<
      Row, Row.Builder> implements MessageLiteOrBuilder {
    private int bitField;
    private int number;
    private boolean flag;
    private EntryConfig entryConfig;
    private RowDetails details;

    public static final class Builder extends GeneratedMessageLite.BuilderBase<
            Row, Builder> implements MessageLiteOrBuilder {
      public Builder() {
        super(Row.getDefaultInstance());
      }
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
      // Method numbers start at 1, so method 1 reads MethodMap.INDEX[0]; an index value outside 1
      // to 7 falls through to the UnsupportedOperationException.
      switch (MethodMap.INDEX[method - 1]) {
        case 1: {
          return new Row();
        }
        case 2: {
          return new Builder();
        }
        case 3: {
          // FieldKinds.ENTRY_KIND is the only non-string entry; the array and info are bound to
          // Row's default instance.
          Object[] objects = new Object[] {
            "",
            "",
            FieldKinds.ENTRY_KIND,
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
          Parser<Row> result = Row.parser;
          if (result == null) {
            synchronized (Row.class) {
              result = Row.parser;
              if (result == null) {
                result = new DefaultParser<Row>();
                Row.parser = result;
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

    public static Row getDefaultInstance() {
      return defaultInstance;
    }

    private static final Row defaultInstance;
    static {
      Row instance = new Row();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(
          Row.class, defaultInstance);
    }
    /**
     * Stays null until case 5 first runs.
     */
    private static volatile Parser<Row> parser;
  }
  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    switch (MethodMap.INDEX[method - 1]) {
      case 1: {
        return new ListMessage();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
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
        // The volatile read skips locking once the parser exists; rereading under the class lock
        // keeps racing threads to a single DefaultParser.
        Parser<ListMessage> result = ListMessage.parser;
        if (result == null) {
          synchronized (ListMessage.class) {
            result = ListMessage.parser;
            if (result == null) {
              result = new DefaultParser<ListMessage>();
              ListMessage.parser = result;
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
  public static ListMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static final class Builder extends GeneratedMessageLite.BuilderBase<
        ListMessage, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(ListMessage.getDefaultInstance());
    }
  }

  static {
    ListMessage defaultInstance3 = new ListMessage();
    defaultInstance = defaultInstance3;
    GeneratedMessageLite.registerDefaultInstance(ListMessage.class, defaultInstance3);
  }
  private static final ListMessage defaultInstance;
  private static volatile Parser<ListMessage> parser;
}
