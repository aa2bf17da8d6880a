/*
 * Declares a generated lite message with a string, an int and a boolean under one bit field; its
 * default instance is created in static setup and passed to k4_2.p. l is the single entry point
 * for the runtime, mapping method through e0_2.a to instances, a builder, schema info, the default
 * or a parser.
 */
package app.proto;

public final class ThirdMessage extends k4_2<ThirdMessage, ThirdMessage.Builder> implements q5 {
   private static volatile y5<ThirdMessage> PARSER;
   private static final ThirdMessage DEFAULT_INSTANCE = new ThirdMessage();
   private int bitField;
   private String nameField;
   private int numberField;
   private boolean flagField;

   static {
      k4_2.p(ThirdMessage.class, DEFAULT_INSTANCE);
   }

   public ThirdMessage() {
      // The string field starts non-null in every fresh and default instance.
      this.nameField = "";
   }

   // Runs the generated-message operation selected by its ordinal.
   @Override
   public final Object l(int method, k4_2 message) {
      switch (e0_2.a[method - 1]) {
         case 1:
            return new ThirdMessage();
         case 2:
            return new ThirdMessage.Builder();
         case 3: {
            // Unlike the message-typed classes, this array also holds s2_2.i among its strings.
            Object[] objects = {"", "", s2_2.i, "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            y5 parser = PARSER;
            // The field is checked again under the lock so only one parser is stored.
            if (parser == null) {
               synchronized (ThirdMessage.class) {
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

   public static ThirdMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static final class Builder extends k4_2.b_2<ThirdMessage, ThirdMessage.Builder> implements q5 {
      public Builder() {
         super(ThirdMessage.getDefaultInstance());
      }
   }
}
