package t2;

public final class z2_2 {

    public static final x2_2 a;
    public static final w2_2 b;

    static {
        // stays null when the class cannot be loaded or instantiated
        x2_2 schema = null;
        try {
            // The class is loaded by name, so there is no compile-time dependency on it.
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            schema = (x2_2) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        // The field a may be null, and users of it must handle that.
        a = schema;
        b = new w2_2();
    }
}
