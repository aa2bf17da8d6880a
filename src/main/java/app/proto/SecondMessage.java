/*
 * Declares a generated lite message with a bit field and three message-typed fields, and passes
 * its default instance to k4_2.p once the class loads. The runtime calls l for each operation and
 * gets fresh instances, a builder, schema info, the shared default or a single lazily created
 * parser.
 */
package app.proto;

public final class SecondMessage extends k4_2<SecondMessage, SecondMessage.Builder> implements q5 {
   private static volatile y5<SecondMessage> PARSER;
   private static final SecondMessage DEFAULT_INSTANCE = new SecondMessage();
   private int bitField;
   private b2_2 rangeField;
   private l0_2 keyField;
   private k0_2 extraField;

   static {
      k4_2.p(SecondMessage.class, DEFAULT_INSTANCE);
   }

   public SecondMessage() {
   }

   // Runs the generated-message operation selected by its ordinal.
   @Override
   public final Object l(int method, k4_2 message) {
      // Cases 6 and 7 return the byte 1 and null without reading message; unmapped values throw
      // UnsupportedOperationException.
      switch (e0_2.a[method - 1]) {
         case 1:
            return new SecondMessage();
         case 2:
            return new SecondMessage.Builder();
         case 3: {
            Object[] objects = {"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            y5 parser = PARSER;
            // The volatile field lets later callers skip the lock, and the repeated null check
            // inside it ensures only one parser is ever stored.
            if (parser == null) {
               synchronized (SecondMessage.class) {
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

   public static SecondMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final class Builder extends k4_2.b_2<SecondMessage, SecondMessage.Builder> implements q5 {
      public Builder() {
         super(SecondMessage.getDefaultInstance());
      }
   }
}
