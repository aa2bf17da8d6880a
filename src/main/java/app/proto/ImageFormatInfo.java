/*
 * Message holding an image format code, a rotation and a width, with bitField0 recording which
 * fields were set (1 for format, 2 for rotation). The static setters write straight into the
 * instance they are given and set the matching bit. newBuilder hands out a builder derived from
 * the shared default instance, which is created and registered when the class loads. dynamicMethod
 * serves the runtime's requests for instances, builders, schema info and a lazily shared parser.
 */
package app.proto;

public final class ImageFormatInfo extends ProtoMessage<ImageFormatInfo, ImageFormatInfo.ImageFormatInfoBuilder> implements ProtoMessageLike {
    private static volatile MessageParser<ImageFormatInfo> PARSER;
    private static final ImageFormatInfo DEFAULT_INSTANCE;
    private int bitField0;
    private int format;
    private int rotation;
    private int width;

    public static final class ImageFormatInfoBuilder extends ProtoMessage.BaseBuilder<ImageFormatInfo, ImageFormatInfo.ImageFormatInfoBuilder> implements ProtoMessageLike {
        public ImageFormatInfoBuilder() {
            super(ImageFormatInfo.getDefaultInstance());
        }
    }

    static {
        ImageFormatInfo imageFormatInfo = new ImageFormatInfo();
        DEFAULT_INSTANCE = imageFormatInfo;
        ProtoMessage.registerDefaultInstance(ImageFormatInfo.class, imageFormatInfo);
    }

    public static void setRotation(ImageFormatInfo message, int rotation) {
        // Bit 2 marks rotation as set; the value is stored exactly as given, with no range check.
        message.bitField0 |= 2;
        message.rotation = rotation;
    }

    public static void setFormat(ImageFormatInfo message, int i) {
        // Throws NullPointerException on a null message before any field is written; the stored
        // format is the helper's result for i, not i itself.
        message.getClass();
        message.format = androidx.activity.e_2.f(i);
        message.bitField0 |= 1;
    }

    public static ImageFormatInfo.ImageFormatInfoBuilder newBuilder() {
        return (ImageFormatInfo.ImageFormatInfoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ImageFormatInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessage message) {
        // Same dispatch as the other message types: i is mapped through MethodIndex.ORDER, and the
        // schema info here also carries ImageFormatCodes.VERIFIER among its objects.
        switch (MethodIndex.ORDER[i - 1]) {
            case 1:
                return new ImageFormatInfo();
            case 2:
                return new ImageFormatInfo.ImageFormatInfoBuilder();
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ImageFormatCodes.VERIFIER, "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<ImageFormatInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageFormatInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
