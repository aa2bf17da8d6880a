/*
 * Supplies a default instance, a Builder and a parser for RequestMessage, laid out like Point.
 * Class loading creates and registers the default, and Builder starts from it. dynamicMethod
 * resolves a one-based method number through MethodMap2.INDEX and returns a lazily built parser
 * that every later caller shares.
 */
package protocol.messages;

public final class RequestMessage extends GeneratedMessageLite<
    RequestMessage, RequestMessage.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private int number;
  private RequestOptions options;
  private RequestTarget target;
  public static final class Builder extends GeneratedMessageLite.BuilderBase<
            RequestMessage, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(RequestMessage.getDefaultInstance());
    }
  }
  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    switch (MethodMap2.INDEX[method - 1]) {
      case 1: {
        return new RequestMessage();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
        // Apart from MessageKinds.REQUEST_KIND, the objects array holds only strings; it and info
        // are paired with the default instance.
        Object[] objects = new Object[] {
          "",
          "",
          MessageKinds.REQUEST_KIND,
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
        Parser<RequestMessage> result = RequestMessage.parser;
        if (result == null) {
          synchronized (RequestMessage.class) {
            result = RequestMessage.parser;
            if (result == null) {
              result = new DefaultParser<RequestMessage>();
              RequestMessage.parser = result;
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
  static {
    // The local variable and the field hold the same object, so the registered instance is the one
    // getDefaultInstance returns.
    RequestMessage defaultInstance3 = new RequestMessage();
    defaultInstance = defaultInstance3;
    GeneratedMessageLite.registerDefaultInstance(RequestMessage.class, defaultInstance3);
  }
  private static final RequestMessage defaultInstance;
  public static RequestMessage getDefaultInstance() {
    return defaultInstance;
  }

  private static volatile Parser<RequestMessage> parser;

}
