/*
 * Decodes a QR code from an image and returns the text, the corner points and metadata. With the
 * PURE_BARCODE hint, the code assumes the image holds only an unrotated symbol and samples one
 * pixel per module inside the bounding box of the set pixels. Without it, three finder patterns
 * are located, module size and symbol dimension are estimated from them, and an optional alignment
 * pattern is sought before perspective sampling. Both paths hand a module grid to a.e with the
 * hints. The resulting DecoderResult is turned into a Result; the points are swapped when the
 * symbol was read mirrored.
 */
package a6;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;

import java.util.List;
import java.util.Map;

import n5.b_2;

public final class a_2 implements Reader {
    /**
     * Shared empty point array returned for pure-barcode results, which have no finder or
     * alignment locations; its length of zero also keeps it out of the mirror swap below.
     */
    public static final ResultPoint[] b = new ResultPoint[0];
    public final b_2 a = new b_2(2);

    @Override
    public final Result b(u4.b_2 image, Map<DecodeHintType, ?> hints) {
        // Checked decoding exceptions are passed on undeclared
        try {
            DecoderResult decoderResult;
            ResultPoint[] points;
            if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
                // A pure barcode is sampled straight from the image, one bit per module
                BitMatrix matrix = image.g();
                // Both corner lookups give null when the matrix has no set bit, so a blank image
                // fails here.
                int[] leftTopBlack = matrix.getTopLeftOnBit();
                int[] rightBottomBlack = matrix.getBottomRightOnBit();
                if (leftTopBlack == null || rightBottomBlack == null) {
                    throw NotFoundException.getNotFoundInstance();
                }
                int height = matrix.height;
                int width = matrix.width;
                int x = leftTopBlack[0];
                int y = leftTopBlack[1];
                // Along the diagonal the top-left finder reads black 1, white 1, black 3, white 1,
                // black 1 module; the fifth colour change lands just past it, 7 modules from the
                // corner.
                boolean inBlack = true;
                int transitions = 0;
                // Walk down the diagonal of the top-left finder pattern to measure the module size
                for (; x < width && y < height; x++, y++) {
                    if (inBlack != matrix.get(x, y)) {
                        if (++transitions == 5) {
                            break;
                        }
                        inBlack ^= true;
                    }
                }
                // Reaching the image edge means the fifth transition never came, so no finder
                // pattern was crossed.
                if (x == width || y == height) {
                    throw NotFoundException.getNotFoundInstance();
                }
                int left = leftTopBlack[0];
                // Example: with 4-pixel modules the walk stops 28 pixels right of the corner,
                // giving 28 / 7 = 4.0.
                float moduleSize = (x - left) / 7.0F;
                int top = leftTopBlack[1];
                int bottom = rightBottomBlack[1];
                int right = rightBottomBlack[0];
                // An inverted or single-pixel box cannot hold a symbol.
                if (left >= right || top >= bottom) {
                    throw NotFoundException.getNotFoundInstance();
                }
                // The symbol is square, so the width is forced to match the height; if that pushes
                // the right edge past the image, decoding fails.
                int size = bottom - top;
                if (size != right - left) {
                    right = left + size;
                    if (right >= matrix.width) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                // Counts modules from the pixel span, e.g. a 21-module symbol at 4 pixels: (83 +
                // 1) / 4 = 21.
                int matrixWidth = Math.round((right - left + 1) / moduleSize);
                int matrixHeight = Math.round((size + 1) / moduleSize);
                if (matrixWidth <= 0 || matrixHeight <= 0) {
                    throw NotFoundException.getNotFoundInstance();
                }
                if (matrixHeight != matrixWidth) {
                    throw NotFoundException.getNotFoundInstance();
                }
                // Sampling starts half a module in so each sample falls near a module centre
                // rather than on a border.
                int nudge = (int) (moduleSize / 2.0F);
                int sampleTop = top + nudge;
                int sampleLeft = left + nudge;
                // Truncated steps can put the last sample past the box edge; up to half a module
                // of overshoot is pulled back, more means the estimate is off. Example: 21 modules
                // at 4 pixels gives (int) 80 + left + 2 − (left + 83) = −1, so no shift.
                int overshootRight = (int) ((matrixWidth - 1) * moduleSize) + sampleLeft - right;
                if (overshootRight > 0) {
                    if (overshootRight > nudge) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    sampleLeft -= overshootRight;
                }
                int overshootBottom = (int) ((matrixHeight - 1) * moduleSize) + sampleTop - bottom;
                if (overshootBottom > 0) {
                    if (overshootBottom > nudge) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    sampleTop -= overshootBottom;
                }
                BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
                // One pixel per module, at truncated multiples of the module size from the shifted
                // origin.
                for (int row = 0; row < matrixHeight; row++) {
                    int sourceY = (int) (row * moduleSize) + sampleTop;
                    for (int column = 0; column < matrixWidth; column++) {
                        if (matrix.get((int) (column * moduleSize) + sampleLeft, sourceY)) {
                            bits.set(column, row);
                        }
                    }
                }
                decoderResult = a.e(bits, hints);
                points = b;
            } else {
                BitMatrix matrix = image.g();
                u4.b_2 detector = new u4.b_2(matrix);
                ResultPointCallback callback;
                if (hints == null) {
                    callback = null;
                } else {
                    callback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                }
                // The callback from the hints goes both to the detector and to the finder search;
                // it is null when no hints are given.
                detector.c_3 = callback;
                j2.b_2 finderPatterns = new FinderPatternFinder(matrix, callback).find(hints);
                // The three patterns returned by the finder are read from its fields b, c_3 and a,
                // which the transform below places at the top-left, top-right and bottom-left
                // module-space corners.
                FinderPattern topLeft = (FinderPattern) finderPatterns.b;
                FinderPattern topRight = (FinderPattern) finderPatterns.c_3;
                FinderPattern bottomLeft = (FinderPattern) finderPatterns.a;
                float topRightModuleSize = detector.d(topLeft, topRight);
                // The module size is the average of the estimates along the two edges; under one
                // pixel per module is rejected.
                float moduleSize = (detector.d(topLeft, bottomLeft) + topRightModuleSize) / 2.0F;
                if (moduleSize < 1.0F) {
                    throw NotFoundException.getNotFoundInstance();
                }
                int topRightDimension = a8.c.o0(ResultPoint.distance(topLeft, topRight) / moduleSize);
                // Each finder centre is 3.5 modules from the symbol edge, so 7 is added to the
                // averaged centre-to-centre module count (integer division).
                int dimension = (a8.c.o0(ResultPoint.distance(topLeft, bottomLeft) / moduleSize) + topRightDimension) / 2 + 7;
                // The symbol dimension must be 1 modulo 4
                int remainder = dimension & 3;
                if (remainder == 0) {
                    dimension++;
                } else if (remainder == 2) {
                    dimension--;
                } else if (remainder == 3) {
                    throw NotFoundException.getNotFoundInstance();
                }
                int[] versionDecodeInfo = Version.VERSION_DECODE_INFO;
                if (dimension % 4 != 1) {
                    throw FormatException.getFormatInstance();
                }
                // Example: dimension 25 gives (25 − 17) / 4 = version 2; sizes outside the
                // library's version range make getVersionForNumber throw, which becomes a
                // FormatException.
                int versionOffset = dimension - 17;
                Version version;
                try {
                    version = Version.getVersionForNumber(versionOffset / 4);
                } catch (IllegalArgumentException e) {
                    throw FormatException.getFormatInstance();
                }
                // Module distance between finder centres for the version, e.g. 18 for version 2.
                int modulesBetweenCenters = version.versionNumber * 4 + 17 - 7;
                ResultPoint alignment;
                search: {
                    // Versions without alignment patterns, such as version 1, skip the search and
                    // use the parallelogram corner.
                    if (version.alignmentPatternCenters.length > 0) {
                        // The fourth corner is estimated by completing the parallelogram from the
                        // three finder centres.
                        float bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
                        float bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
                        // The alignment centre lies 3 modules closer to the top-left than that
                        // corner, e.g. 1 − 3/18 ≈ 0.833 for version 2.
                        float correctionToTopLeft = 1.0F - 3.0F / modulesBetweenCenters;
                        int estimatedX = (int) androidx.activity.e_2.h(bottomRightX, topLeft.x, correctionToTopLeft, topLeft.x);
                        int estimatedY = (int) androidx.activity.e_2.h(bottomRightY, topLeft.y, correctionToTopLeft, topLeft.y);
                        // Search for the alignment pattern with a growing allowance
                        int allowance = 4;
                        while (allowance <= 16) {
                            float allowanceFactor = allowance;
                            try {
                                alignment = detector.f(estimatedX, moduleSize, allowanceFactor, estimatedY);
                                break search;
                            } catch (NotFoundException e) {
                                allowance <<= 1;
                            }
                        }
                    }
                    // Reached only when the version has no alignment pattern or all three searches
                    // failed.
                    alignment = null;
                }
                // Holds dimension − 3.5, the module-space coordinate of the far finder centres,
                // e.g. 21.5 for a 25-module symbol.
                float dimensionMinusThree = dimension - 3.5F;
                float cornerX;
                float cornerY;
                float sourceCorner;
                // The alignment centre sits 3 modules further in than a finder centre, so its
                // module-space point is shifted by 3; otherwise the estimated corner maps to the
                // finder-centre position.
                if (alignment != null) {
                    cornerX = alignment.x;
                    cornerY = alignment.y;
                    sourceCorner = dimensionMinusThree - 3.0F;
                } else {
                    cornerX = topRight.x - topLeft.x + bottomLeft.x;
                    cornerY = topRight.y - topLeft.y + bottomLeft.y;
                    sourceCorner = dimensionMinusThree;
                }
                // Maps module-centre coordinates to image coordinates so each module can be
                // sampled even under perspective.
                PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(3.5F, 3.5F,
                        dimensionMinusThree, 3.5F, sourceCorner, sourceCorner, 3.5F, dimensionMinusThree,
                        topLeft.x, topLeft.y, topRight.x, topRight.y, cornerX, cornerY, bottomLeft.x, bottomLeft.y);
                BitMatrix bits = g1.a_2.L((BitMatrix) detector.b, dimension, dimension, transform);
                // Points are ordered bottom-left, top-left, top-right, with the alignment centre
                // appended when found.
                points = alignment == null ? new ResultPoint[]{bottomLeft, topLeft, topRight}
                        : new ResultPoint[]{bottomLeft, topLeft, topRight, alignment};
                decoderResult = a.e(bits, hints);
            }
            Object other = decoderResult.other;
            // A mirrored read swaps bottom-left and top-right so the points match the symbol's
            // true orientation; the length check keeps the empty pure-barcode array out.
            if (other instanceof QRCodeDecoderMetaData && ((QRCodeDecoderMetaData) other).mirrored && points.length >= 3) {
                ResultPoint swap = points[0];
                points[0] = points[2];
                points[2] = swap;
            }
            Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.QR_CODE);
            List byteSegments = decoderResult.byteSegments;
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.ecLevel;
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            // Structured-append metadata is added only when both parity and sequence number are
            // non-negative.
            if (decoderResult.structuredAppendParity >= 0 && decoderResult.structuredAppendSequenceNumber >= 0) {
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.structuredAppendSequenceNumber);
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.structuredAppendParity);
            }
            // The symbology identifier is "]Q" followed by the decoder's modifier value.
            result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,
                    androidx.activity.f_2.b("]Q").append(decoderResult.symbologyModifier).toString());
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes no hints, so this call always takes the finder-pattern path.
     */
    @Override
    public final Result a(u4.b_2 image) {
        return b(image, null);
    }

    /**
     * Nothing is cleared; each call builds its own matrices and detector.
     */
    @Override
    public final void reset() {}

    /**
     * Type erasure makes the cast unchecked, so the original throwable, checked or not, is thrown
     * as is; the RuntimeException return type is never produced and only lets callers write throw
     * before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
