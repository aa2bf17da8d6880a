/*
 * Holds a row of blocks and renders them into a scaled 2-D byte array. The constructor sizes every
 * block from the column-group count and sets currentIndex to -1, so currentIndex has to be moved
 * to a valid index before currentBlock can read the array.
 */
package app.codec;

import q.e_2;

public final class BlockBuffer {

    public final e_2[] blocks;
    public final int columnCount;
    public final int rowCount;
    public int currentIndex;

    public final byte[][] expandBlocks(int horizontalScale, int verticalScale) {
        int totalRows = rowCount * verticalScale;
        int totalColumns = columnCount * horizontalScale;
        byte[][] expanded = new byte[totalRows][totalColumns];
        int rowLimit = rowCount * verticalScale;
        // rows are filled bottom-up, each block repeated verticalScale times
        for (int row = 0; row < rowLimit; row++) {
            // The source order is flipped. With rowCount 2 and verticalScale 3, output rows 0 to 2
            // come from block 0 and land at rows 5, 4 and 3.
            int targetRow = rowLimit - row - 1;
            e_2 block = blocks[row / verticalScale];
            int rowLength = ((byte[]) block.b).length * horizontalScale;
            byte[] expandedRow = new byte[rowLength];
            for (int column = 0; column < rowLength; column++) {
                expandedRow[column] = ((byte[]) block.b)[column / horizontalScale];
            }
            // The preallocated row is replaced, so each row's width follows the block's array
            // length times horizontalScale, not totalColumns.
            expanded[targetRow] = expandedRow;
        }
        return expanded;
    }

    public BlockBuffer(int blockCount, int columnGroups) {
        blocks = new e_2[blockCount];
        int count = blocks.length;
        for (int index = 0; index < count; index++) {
            blocks[index] = new e_2((columnGroups + 4) * 17 + 1, 2);
        }
        columnCount = columnGroups * 17;
        this.rowCount = blockCount;
        currentIndex = -1;
    }

    public final e_2 currentBlock() {
        return blocks[currentIndex];
    }
}
