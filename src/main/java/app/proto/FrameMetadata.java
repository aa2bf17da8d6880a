/*
 * Message type with two nested message fields, an image header and format info, plus a presence
 * bit field. A single default instance is built when the class loads and registered with
 * ProtoMessage. The builder starts from that instance, and dynamicMethod serves the runtime's
 * requests for instances, builders, schema info and a shared parser.
 */
package app.proto;

public final class FrameMetadata extends ProtoMessage<FrameMetadata, FrameMetadata.FrameMetadataBuilder> implements ProtoMessageLike {
    private static volatile MessageParser<FrameMetadata> PARSER;
    private static final FrameMetadata DEFAULT_INSTANCE;
    private int bitField0;
    private ImageHeader metadata_;
    private ImageFormatInfo formatInfo_;

    public static final class FrameMetadataBuilder extends ProtoMessage.BaseBuilder<FrameMetadata, FrameMetadata.FrameMetadataBuilder> implements ProtoMessageLike {
        public FrameMetadataBuilder() {
            super(FrameMetadata.getDefaultInstance());
        }
    }

    static {
        FrameMetadata frameMetadata = new FrameMetadata();
        DEFAULT_INSTANCE = frameMetadata;
        ProtoMessage.registerDefaultInstance(FrameMetadata.class, frameMetadata);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessage message) {
        // The switch runs on MethodIndex.ORDER[i - 1], not on i itself, so i must lie between 1
        // and the array length; cases not handled throw UnsupportedOperationException.
        switch (MethodIndex.ORDER[i - 1]) {
            case 1:
                return new FrameMetadata();
            case 2:
                return new FrameMetadata.FrameMetadataBuilder();
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<FrameMetadata> parser = PARSER;
                if (parser == null) {
                    // Double-checked creation: the locked re-read ensures one parser even when
                    // first calls race, and the volatile field makes it visible to readers that
                    // skip the lock.
                    synchronized (FrameMetadata.class) {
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

    public static FrameMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
