package app.proto;

public final class SchemaHolder {
   public static final c4_2 LITE_SCHEMA = new c4_2();
   public static final d4_2<?> FULL_SCHEMA = loadSchemaForFullRuntime();

   // Returns null when the full runtime is not on the classpath.
   private static d4_2<?> loadSchemaForFullRuntime() {
      try {
         d4_2<?> schema = (d4_2)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
         return schema;
      } catch (Exception e) {
         return null;
      }
   }
}
