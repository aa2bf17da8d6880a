/*
 * Supplies a default instance, a Builder and a parser for the Metric message, which has no nested
 * messages. A static block creates the default and registers it, and Builder starts from that
 * default. dynamicMethod maps a one-based method number through MethodMap.INDEX to one of seven
 * cases, creating the parser on first request and reusing it afterwards.
 */
package protocol.messages;

import app.proto.FieldKinds;

public final class Metric extends GeneratedMessageLite<
    Metric, Metric.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private int type;
  private float value;
  private int unit;
  private int count;
  public static final class Builder extends GeneratedMessageLite.BuilderBase<
            Metric, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(Metric.getDefaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    switch (MethodMap.INDEX[method - 1]) {
      case 1: {
        return new Metric();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
        // The info bundles the default instance, this info string and the objects array, whose
        // only non-string entry is FieldKinds.METRIC_KIND.
        Object[] objects = new Object[] {
          "",
          "",
          FieldKinds.METRIC_KIND,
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
        Parser<Metric> result = Metric.parser;
        // The lock is taken only while the parser is still null; the recheck inside it keeps a
        // single DefaultParser even when threads race.
        if (result == null) {
          synchronized (Metric.class) {
            result = Metric.parser;
            if (result == null) {
              result = new DefaultParser<Metric>();
              Metric.parser = result;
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
    Metric defaultInstance2 = new Metric();
    defaultInstance = defaultInstance2;
    GeneratedMessageLite.registerDefaultInstance(Metric.class, defaultInstance2);
  }
  public static Metric getDefaultInstance() {
    return defaultInstance;
  }

  private static final Metric defaultInstance;
  private static volatile Parser<Metric> parser;
}
