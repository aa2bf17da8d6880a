/*
 * Builds an ImageFormatInfo from a raw format number and a rotation, translating the number into
 * the message's own format code.
 */
package app.proto;

public final class ImageInfoFactory {
    public static ImageFormatInfo buildFormatInfo(int i, int i2) {
        ProtoMessage.BaseBuilder newBuilder = ImageFormatInfo.newBuilder();
        // -1 gives 7, 16 gives 2, 17 gives 3, 35 gives 5, 842094169 gives 4; any other number
        // gives 1.
        int formatCode = i != -1 ? i != 16 ? i != 17 ? i != 35 ? i != 842094169 ? 1 : 4 : 5 : 3 : 2 : 7;
        if (newBuilder.isBuilt) {
            newBuilder.copyOnWrite();
            newBuilder.isBuilt = false;
        }
        ImageFormatInfo.setFormat((ImageFormatInfo) newBuilder.instance, formatCode);
        if (newBuilder.isBuilt) {
            newBuilder.copyOnWrite();
            newBuilder.isBuilt = false;
        }
        ImageFormatInfo.setRotation((ImageFormatInfo) newBuilder.instance, i2);
        return (ImageFormatInfo) newBuilder.build();
    }
}
