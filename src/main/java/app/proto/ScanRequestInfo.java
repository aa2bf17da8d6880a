/*
 * Message with a header, detector options and format info as nested fields, plus a presence bit
 * field. Class loading builds one default instance and registers it; builders start from it.
 * dynamicMethod answers the runtime's requests for new instances, builders, schema info, the
 * default instance and a lazily shared parser.
 */
package app.proto;

public final class ScanRequestInfo extends ProtoMessage<ScanRequestInfo, ScanRequestInfo.ScanRequestInfoBuilder> implements ProtoMessageLike {
    private static volatile MessageParser<ScanRequestInfo> PARSER;
    private static final ScanRequestInfo DEFAULT_INSTANCE;
    private int bitField0;
    private ImageHeader header_;
    private DetectorOptions request_;
    private ImageFormatInfo formatInfo_;

    public static final class ScanRequestInfoBuilder extends ProtoMessage.BaseBuilder<ScanRequestInfo, ScanRequestInfo.ScanRequestInfoBuilder> implements ProtoMessageLike {
        public ScanRequestInfoBuilder() {
            super(ScanRequestInfo.getDefaultInstance());
        }
    }

    static {
        ScanRequestInfo scanRequestInfo = new ScanRequestInfo();
        DEFAULT_INSTANCE = scanRequestInfo;
        ProtoMessage.registerDefaultInstance(ScanRequestInfo.class, scanRequestInfo);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessage message) {
        // Index i is translated through MethodIndex.ORDER[i - 1] before the switch. An i below 1
        // or past the array's end throws ArrayIndexOutOfBoundsException, and unmapped cases throw
        // UnsupportedOperationException.
        switch (MethodIndex.ORDER[i - 1]) {
            case 1:
                return new ScanRequestInfo();
            case 2:
                return new ScanRequestInfo.ScanRequestInfoBuilder();
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<ScanRequestInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ScanRequestInfo.class) {
                        // Second read under the class lock, so concurrent first calls share one
                        // parser; PARSER is volatile, so the unlocked fast path sees a fully
                        // published object.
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

    public static ScanRequestInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
