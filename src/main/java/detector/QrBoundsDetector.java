/*
 * Finds the four corner points of a dark region in a binary BitMatrix, starting from a small
 * square and growing it outward. The constructor fixes the starting square and rejects it if it
 * does not fit inside the image. detectCorners grows the right, bottom, left and top sides in turn
 * until each one stops next to an all-white line. It then searches diagonally inward from each
 * corner of the final box for the first black pixel. A side reaching the image edge, or a corner
 * search that finds nothing, ends in NotFoundException. detectCorners works on local copies, so
 * the fields never change and it can be called again.
 */
package detector;

import barcodecommon.BitMatrix;

import barcodecore.NotFoundException;
import barcodecore.ResultPoint;

import utils.ListUtils;

public final class QrBoundsDetector {

    public final BitMatrix image;
    public final int height;
    public final int width;

    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    /**
     * Creates a new QrBoundsDetector instance.
     */
    public QrBoundsDetector(BitMatrix image) throws NotFoundException {
        // Default is a 10-pixel square centred on the image; a 100 by 80 image, for example, gives
        // left 45, right 55, top 35, bottom 45.
        this(image, 10, image.width / 2, image.height / 2);
    }

    public QrBoundsDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        height = image.height;
        width = image.width;

        // Odd sizes are truncated: initSize 7 gives halfSize 3 and a box 6 pixels wide.
        int halfSize = initSize / 2;
        left = x - halfSize;
        right = x + halfSize;
        top = y - halfSize;
        bottom = y + halfSize;

        // bottom and right must be strictly below height and width, so the starting box lies fully
        // inside the image.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public final ResultPoint[] detectCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean failed;
        boolean keepTrying = true;
        boolean rightFound = false;
        boolean leftFound = false;
        boolean topFound = false;
        boolean bottomFound = false;

        // Each outer pass expands all four sides once. keepTrying is set whenever a side moves
        // past a black line, so passes repeat until a whole pass grows nothing.
        while (true) {
            failed = false;
            if (!keepTrying) {
                break;
            }
            keepTrying = false;

            boolean hasNonBlack=true;
            // expand to the right until a column without black points follows
            while (hasNonBlack||!rightFound) {
                hasNonBlack=false;
                // right equal to width is already outside the image, so this check comes before
                // the column is read.
                if (right >= width) {
                    // the right border ran out of the image
                    failed = true;
                    break;
                }

                boolean rightBorderNotWhite = hasBlackInLine(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    rightFound = true;
                    keepTrying = true;
                    hasNonBlack=true;
                } else if (!rightFound) {
                    right++;
                }
            }
            if (failed) {
                break;
            }

            hasNonBlack=true;
            // expand to the bottom
            while (hasNonBlack || !bottomFound) {
                hasNonBlack=false;
                if (bottom >= height) {
                    // the bottom border ran out of the image
                    failed = true;
                    break;
                }

                // Rows are scanned across the current left-to-right span, which may already be
                // wider than at the start.
                boolean bottomBorderNotWhite = hasBlackInLine(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    bottomFound = true;
                    keepTrying = true;
                    hasNonBlack=true;
                } else if (!bottomFound) {
                    bottom++;
                }
            }

            if (failed) {
                break;
            }

            hasNonBlack=true;
            // expand to the left
            while (hasNonBlack||!leftFound) {
                hasNonBlack=false;
                // A left of -1 is outside the image; before any black is met, left keeps
                // decreasing over white lines until it gets there.
                if (left < 0) {
                    // the left border ran out of the image
                    failed = true;
                    break;
                }

                boolean leftBorderNotWhite = hasBlackInLine(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    leftFound = true;
                    keepTrying = true;
                    hasNonBlack=true;
                } else if (!leftFound) {
                    left--;
                }
            }

            if (failed) {
                break;
            }

            hasNonBlack=true;
            // expand to the top
            while (hasNonBlack||!topFound) {
                hasNonBlack=false;
                if (top < 0) {
                    // the top border ran out of the image
                    failed = true;
                    break;
                }

                boolean topBorderNotWhite = hasBlackInLine(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    topFound = true;
                    keepTrying = true;
                    hasNonBlack=true;
                } else if (!topFound) {
                    top--;
                }
            }

            if (failed) {
                break;
            }
        }

        // failed is true only when a side ran out of the image, since each such case breaks out of
        // the loops.
        if (failed) {
            throw NotFoundException.getNotFoundInstance();
        }

        // maxSize bounds every diagonal search below; it is the box width, even when the box is
        // taller.
        int maxSize = right - left;

        ResultPoint blackOnBottomBorder = null;
        int d1 = 1;
        // Scans diagonals that cut off the bottom-left corner, from (left, bottom - d1) to (left +
        // d1, bottom), with d1 growing from 1 until a black pixel turns up.
        while (blackOnBottomBorder == null && d1 < maxSize) {
            blackOnBottomBorder = findBlackPointOnLine(left, bottom - d1, left + d1, bottom);
            d1++;
        }
        if (blackOnBottomBorder == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint blackOnLeftBorder = null;
        int d2 = 1;
        // Same search near the top-left corner, along diagonals from (left, top + d2) towards
        // (left + d2, top).
        while (blackOnLeftBorder == null && d2 < maxSize) {
            blackOnLeftBorder = findBlackPointOnLine(left, top + d2, left + d2, top);
            d2++;
        }
        if (blackOnLeftBorder == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint blackOnTopBorder = null;
        int d3 = 1;
        // Same search near the top-right corner, from (right, top + d3) towards (right - d3, top).
        while (blackOnTopBorder == null && d3 < maxSize) {
            blackOnTopBorder = findBlackPointOnLine(right, top + d3, right - d3, top);
            d3++;
        }
        if (blackOnTopBorder == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint blackOnRightBorder = null;
        int d4 = 1;
        // Same search near the bottom-right corner, from (right, bottom - d4) towards (right - d4,
        // bottom).
        while (blackOnRightBorder == null && d4 < maxSize) {
            blackOnRightBorder = findBlackPointOnLine(right, bottom - d4, right - d4, bottom);
            d4++;
        }
        if (blackOnRightBorder == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // br comes from the bottom-right search, bl from the bottom-left one, tr from the
        // top-right one and tl from the top-left one, whatever the variable names above say.
        float brx = blackOnRightBorder.x;
        float bry = blackOnRightBorder.y;

        float blx = blackOnBottomBorder.x;
        float bly = blackOnBottomBorder.y;

        float trx = blackOnTopBorder.x;
        float tryy = blackOnTopBorder.y;

        float tlx = blackOnLeftBorder.x;
        float tly = blackOnLeftBorder.y;

        // Results are ordered top-left, bottom-left, top-right, bottom-right, and each point is
        // nudged by one pixel. The set of offsets depends on whether the bottom-right point lies
        // left of the image's horizontal midpoint. In the else branch every point moves towards
        // the box centre, so a top-left (20, 30) becomes (21, 31).
        if (brx < width / 2f) {
            return new ResultPoint[]{
                    new ResultPoint(tlx - 1, tly + 1),
                    new ResultPoint(blx + 1, bly + 1),
                    new ResultPoint(trx - 1, tryy - 1),
                    new ResultPoint(brx + 1, bry - 1)
            };
        } else {
            return new ResultPoint[]{
                    new ResultPoint(tlx + 1, tly + 1),
                    new ResultPoint(blx + 1, bly - 1),
                    new ResultPoint(trx - 1, tryy + 1),
                    new ResultPoint(brx - 1, bry - 1)
            };
        }
    }

    /**
     * Checks whether the row (alongX) or the column at {@code value} has a black point
     * between {@code startPos} and {@code endPos}, both inclusive.
     */
    public final boolean hasBlackInLine(int startPos, int endPos, int value, boolean alongX) {
        // As the calls here use it, image.get takes x then y, so the row case varies x with y
        // fixed at value.
        if (alongX) {
            for (int i = startPos; i <= endPos; i++) {
                if (image.get(i, value)) {
                    return true;
                }
            }
        } else {
            for (int i = startPos; i <= endPos; i++) {
                if (image.get(value, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Attempts to locate a black point along the specified line.
     *
     * @param fromX a start of the line
     * @param fromY a start of the line
     * @param toX an end of the line
     * @param toY an end of the line
     * @return {@code null} if no such point is found, otherwise the point
     */
    public final ResultPoint findBlackPointOnLine(float fromX, float fromY, float toX, float toY) {
        // d, derived from the distance between the endpoints, is the number of samples. Samples
        // run from i = 0 to d - 1, so the end point itself is never tested.
        int d = ListUtils.round(ListUtils.distance(fromX, fromY, toX, toY));
        float dx = (toX - fromX) / d;
        float dy = (toY - fromY) / d;
        // Each sample position goes through ListUtils.round before the pixel is read; the first
        // black one is returned as a ResultPoint with integer coordinates.
        for (int i = 0; i < d; i++) {
            int x = ListUtils.round(i * dx + fromX);
            int y = ListUtils.round(i * dy + fromY);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }
}
