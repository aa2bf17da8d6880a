/*
 * Supplies a default instance, a Builder and a parser for the Point message. Class loading creates
 * and registers the default, and Builder starts from it. dynamicMethod resolves its one-based
 * method number through MethodMap2.INDEX rather than MethodMap.INDEX before choosing among seven
 * cases.
 */
package protocol.messages;

public final class Point extends GeneratedMessageLite<
    Point, Point.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private int rank;
  private float score;
  public static final class Builder extends GeneratedMessageLite.BuilderBase<
            Point, Point.Builder>
      implements MessageLiteOrBuilder {
    public Builder() {
      super(Point.getDefaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    // Method 1 reads MethodMap2.INDEX[0]; a value with no matching case reaches the
    // UnsupportedOperationException at the end.
    switch (MethodMap2.INDEX[method - 1]) {
      case 1: {
        return new Point();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
        Object[] objects = new Object[] {
          "",
          "",
          MessageKinds.POINT_KIND,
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
        // Double-checked locking on the volatile parser field means at most one DefaultParser is
        // ever installed.
        Parser<Point> result = Point.parser;
        if (result == null) {
          synchronized (Point.class) {
            result = Point.parser;
            if (result == null) {
              result = new DefaultParser<Point>();
              Point.parser = result;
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
    Point defaultInstance3 = new Point();
    defaultInstance = defaultInstance3;
    GeneratedMessageLite.registerDefaultInstance(Point.class, defaultInstance3);
  }
  private static final Point defaultInstance;
  public static Point getDefaultInstance() {
    return defaultInstance;
  }

  private static volatile Parser<Point> parser;

}
