/*
 * Declares a generated lite message whose fields include a nested message, plus NestedMessage
 * itself with two list fields, an id and a flag. Each class builds its default instance in static
 * setup before handing it to k4_2.p; static initializers run in textual order, so the instance
 * exists by then. The runtime drives both classes through l: e0_2.a turns the 1-based method into
 * a case, and each case returns a new message, a builder, schema info, the shared default, a
 * parser or a fixed value.
 */
package app.proto;

public final class FourthMessage extends k4_2<FourthMessage, FourthMessage.Builder> implements q5 {
   private static volatile y5<FourthMessage> PARSER;
   private static final FourthMessage DEFAULT_INSTANCE = new FourthMessage();
   private int bitField;
   private FourthMessage.NestedMessage typeField;
   private h0_2 itemsField;
   private int countField;

   static {
      k4_2.p(FourthMessage.class, DEFAULT_INSTANCE);
   }

   public FourthMessage() {
   }

   // Runs the generated-message operation selected by its ordinal.
   @Override
   public final Object l(int method, k4_2 message) {
      // Case 6 returns the byte 1 and case 7 returns null whatever message is passed; unmapped
      // values throw.
      switch (e0_2.a[method - 1]) {
         case 1:
            return new FourthMessage();
         case 2:
            return new FourthMessage.Builder();
         case 3: {
            Object[] objects = {"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            y5 parser = PARSER;
            // The parser is created at most once: threads that see null lock the class and check
            // again before assigning the volatile field.
            if (parser == null) {
               synchronized (FourthMessage.class) {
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

   public static FourthMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Every builder is constructed around the shared default instance.
    */
   public static final class Builder extends k4_2.b_2<FourthMessage, FourthMessage.Builder> implements q5 {
      public Builder() {
         super(FourthMessage.getDefaultInstance());
      }
   }

   public static final class NestedMessage extends k4_2<FourthMessage.NestedMessage, FourthMessage.NestedMessage.Builder> implements q5 {
      private static volatile y5<FourthMessage.NestedMessage> PARSER;
      private static final FourthMessage.NestedMessage DEFAULT_INSTANCE = new FourthMessage.NestedMessage();
      private s0 unknownFields;
      private int bitField;
      private s4_2<m2_2.b_2> items;
      private boolean enabled;
      private int id;
      private s4_2<m2_2.b_2> extraItems;

      static {
         k4_2.p(FourthMessage.NestedMessage.class, DEFAULT_INSTANCE);
      }

      public NestedMessage() {
         // Both list fields start as the same b6_2.g object; the cast through raw s4_2 lets that
         // shared value fit s4_2<m2_2.b_2>.
         this.items = (s4_2<m2_2.b_2>) (s4_2) b6_2.g;
         this.extraItems = this.items;
      }

      // Runs the generated-message operation selected by its ordinal.
      @Override
      public final Object l(int method, k4_2 message) {
         switch (e0_2.a[method - 1]) {
            case 1:
               return new FourthMessage.NestedMessage();
            case 2:
               return new FourthMessage.NestedMessage.Builder();
            case 3: {
               // Besides strings, the array carries g1.a_2.J and, twice, m2_2.b_2.class, which is
               // the element type declared for items and extraItems.
               Object[] objects = {"", "", g1.a_2.J, "", "", m2_2.b_2.class, "", m2_2.b_2.class,
                     ""};
               return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
               return DEFAULT_INSTANCE;
            case 5: {
               y5 parser = PARSER;
               // This is the same lazy, locked parser creation as in the outer class, but it uses
               // NestedMessage's own class lock and field.
               if (parser == null) {
                  synchronized (FourthMessage.NestedMessage.class) {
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

      public static FourthMessage.NestedMessage getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends k4_2.b_2<FourthMessage.NestedMessage, FourthMessage.NestedMessage.Builder> implements q5 {
         public Builder() {
            super(NestedMessage.getDefaultInstance());
         }
      }
   }
}
