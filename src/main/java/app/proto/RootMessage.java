/*
 * Declares a generated lite message holding a bit field and three message-typed fields; its
 * default instance is built in static setup and passed to k4_2.p. All runtime behaviour goes
 * through l, which selects a case by e0_2.a and hands back new objects, schema info, the default
 * or a parser.
 */
package app.proto;

public final class RootMessage extends k4_2<RootMessage, RootMessage.Builder> implements q5 {
   private static volatile y5<RootMessage> PARSER;
   private static final RootMessage DEFAULT_INSTANCE = new RootMessage();
   private int bitField;
   private h1_2 optionsField;
   private l0_2 keyField;
   private k0_2 valueField;

   static {
      k4_2.p(RootMessage.class, DEFAULT_INSTANCE);
   }

   public RootMessage() {
   }

   // Runs the generated-message operation selected by its ordinal.
   @Override
   public final Object l(int method, k4_2 message) {
      // Subtracting 1 maps the 1-based method onto e0_2.a; a value the switch lacks ends in
      // UnsupportedOperationException.
      switch (e0_2.a[method - 1]) {
         case 1:
            return new RootMessage();
         case 2:
            return new RootMessage.Builder();
         case 3: {
            Object[] objects = {"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            y5 parser = PARSER;
            // The parser is built lazily under the class lock, and the second read inside the lock
            // stops a racing thread from replacing one already set.
            if (parser == null) {
               synchronized (RootMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new k4_2.a_2<>();
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         case 6:
            return (byte) 1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static RootMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final class Builder extends k4_2.b_2<RootMessage, RootMessage.Builder> implements q5 {
      public Builder() {
         super(RootMessage.getDefaultInstance());
      }
   }
}
