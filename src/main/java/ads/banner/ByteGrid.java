/*
 * Stores a rectangle of bytes as row arrays indexed grid[y][x], with bulk fill, flag writes stored
 * as 1 or 0, and a text dump. The backing array is public and returned directly, so writes made
 * through it show up in get and toString.
 */
package ads.banner;

import java.util.Arrays;

public final class ByteGrid {
    public final byte[][] grid;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        // Rows come first: height arrays of width bytes each. That is why every accessor takes x,
        // y but indexes [y][x].
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] row : this.grid) {
            Arrays.fill(row, value);
        }
    }

    public byte get(int x, int y) {
        return this.grid[y][x];
    }

    public byte[][] getGrid() {
        return this.grid;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The int is narrowed to a byte, so 257 is stored as 1 and 255 as -1.
     */
    public void set(int x, int y, int value) {
        this.grid[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        this.grid[y][x] = (byte) (flag ? 1 : 0);
    }

    public String toString() {
        // Reserves two characters per cell plus 2. For a 3 by 2 grid that is 14, which matches the
        // 12 cell characters and 2 newlines.
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            byte[] row = this.grid[y];
            for (int x = 0; x < this.width; x++) {
                byte val = row[x];
                // Only 0 and 1 print as digits; any other value prints as two blanks, so the
                // columns stay aligned.
                if (val == (byte) 0) {
                    sb.append(" 0");
                } else if (val == (byte) 1) {
                    sb.append(" 1");
                } else {
                    sb.append("  ");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
