/*
 * Declares a generated lite message with a bit field and three message-typed fields. Static setup
 * builds the default instance and passes it to k4_2.p. After that, the runtime reaches every
 * behaviour through l, which returns new messages, a builder, schema info, the shared default or a
 * lazily built parser.
 */
package app.proto;

public final class FifthMessage extends k4_2<FifthMessage, FifthMessage.Builder> implements q5 {
   private static volatile y5<FifthMessage> PARSER;
   private static final FifthMessage DEFAULT_INSTANCE = new FifthMessage();
   private int bitField;
   private k0_2 optionsField;
   private l0_2 keyField;
   private b2_2 valueField;

   static {
      k4_2.p(FifthMessage.class, DEFAULT_INSTANCE);
   }

   public FifthMessage() {
   }

   // Runs the generated-message operation selected by its ordinal.
   @Override
   public final Object l(int method, k4_2 message) {
      // method is 1-based and indexes e0_2.a; any mapped value outside 1 to 7 throws
      // UnsupportedOperationException.
      switch (e0_2.a[method - 1]) {
         case 1:
            return new FifthMessage();
         case 2:
            return new FifthMessage.Builder();
         case 3: {
            Object[] objects = {"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            y5 parser = PARSER;
            // This is double-checked locking: the volatile read skips the lock once the field is
            // set, and the re-read inside it keeps two threads from each installing a parser.
            if (parser == null) {
               synchronized (FifthMessage.class) {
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

   public static FifthMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final class Builder extends k4_2.b_2<FifthMessage, FifthMessage.Builder> implements q5 {
      public Builder() {
         super(FifthMessage.getDefaultInstance());
      }
   }
}
