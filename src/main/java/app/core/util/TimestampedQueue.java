/*
 * Keeps values in a ring buffer keyed by timestamps that strictly increase, and lets a caller take
 * the value whose timestamp best matches a given time. The no-argument constructor starts with 10
 * slots, which double when full. The second constructor reuses the same fields for a different
 * job. There, timestamps holds a string of codeword characters, size holds the column count and
 * head the row count, and values holds a byte matrix filled with -1. setBit and setNeighbourhood
 * then write codeword bits into that matrix. Queue methods cast the fields to long[] and Object[],
 * so they work only on an instance built with the no-argument constructor.
 */
package app.core.util;

import java.util.Arrays;

import checks.ViewFinder;

public final class TimestampedQueue {

    public int head;
    public int size;

    public Object timestamps;
    public Object values;

    public TimestampedQueue() {
        super();
        this.timestamps = new long[10];
        this.values = new Object[10];
    }

    public synchronized void add(long timestamp, Object value) {
        if (this.size > 0) {
            int tailIndex = (this.head + this.size - 1) % ((Object[]) this.values).length;
            // A timestamp not above the tail's drops every queued entry first, which keeps
            // timestamps strictly increasing.
            if (timestamp <= ((long[]) this.timestamps)[tailIndex])
                this.clear();
        }

        this.grow();
        int tailIndex = (this.head + this.size) % ((Object[]) this.values).length;
        ((long[]) this.timestamps)[tailIndex] = timestamp;
        ((Object[]) this.values)[tailIndex] = value;
        ++this.size;
    }

    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Only values are nulled, to release references; stale timestamps are overwritten later.
        Arrays.fill((Object[]) this.values, null);
    }

    /**
     * Example with timestamps 10, 20, 30 and flush false: pollUntil(22) takes 10 and 20, then
     * stops at 30 since 8 >= 2, returning the value at 20. pollUntil(27) also takes 30, since 3 <
     * 7. With flush true it never takes an entry past the timestamp. An empty queue returns null.
     */
    public synchronized Object pollUntil(long timestamp, boolean flush) {
        long prevDiff = Long.MAX_VALUE;
        Object value = null;

        while (this.size > 0) {
            long diff = timestamp - ((long[]) this.timestamps)[this.head];
            // A newer value is taken only while it is closer to the timestamp than the previous one
            if (diff < 0) {
                if (flush || (-diff) >= prevDiff)
                    break;
            }

            prevDiff = diff;
            value = this.poll();
        }

        return value;
    }

    public synchronized Object poll() {
        ViewFinder.checkState(this.size > 0);
        Object item = ((Object[]) this.values)[this.head];
        ((Object[]) this.values)[this.head] = null;
        this.head = (this.head + 1) % ((Object[]) this.values).length;
        --this.size;

        return item;
    }

    public void grow() {
        // Example: a full 10-slot ring with head 7 copies slots 7..9 to 0..2 and slots 0..6 to
        // 3..9 of 20-slot arrays, so the oldest entry sits at index 0.
        if (this.size < ((Object[]) this.values).length) return;
        int tailSegmentSize = ((Object[]) this.values).length - this.head;

        int factor = 2;
        long[] newTimestamps = new long[factor * ((Object[]) this.values).length];
        Object[] newValues = new Object[factor * ((Object[]) this.values).length];

        System.arraycopy((long[]) this.timestamps, this.head, newTimestamps, 0, tailSegmentSize);
        System.arraycopy((Object[]) this.values, this.head, newValues, 0, tailSegmentSize);

        if (this.head > 0) {
            System.arraycopy((long[]) this.timestamps, 0, newTimestamps, tailSegmentSize, this.head);
            System.arraycopy((Object[]) this.values, 0, newValues, tailSegmentSize, this.head);
        }

        this.timestamps = newTimestamps;
        this.values = newValues;
        this.head = 0;
    }

    public TimestampedQueue(String codewords, int numCols, int numRows) {
        this.timestamps = codewords;
        this.size = numCols;
        this.head = numRows;

        this.values = new byte[numRows * numCols];
        Arrays.fill((byte[])this.values, (byte) -1);
    }

    // Places one bit of a codeword character, wrapping positions outside the matrix around
    public void setBit(int row, int col, int pos, int bit) {
        if (row < 0) {
            // Example with 10 rows: row -1 becomes 9 and the column moves by 4 - (14 % 8) = -2.
            row += this.head;
            col += 4 - (this.head + 4) % 8;
        }

        if (col < 0) {
            col += this.size;
            row += 4 - (this.size + 4) % 8;
        }

        // Bit 1 tests mask 1 << 7 = 128 and bit 8 tests mask 1; the 0 or 1 is stored row-major at
        // size * row + col.
        int value = (((CharSequence) this.timestamps).charAt(pos) & (1 << (8 - bit))) == 0 ? 0 : 1;
        ((byte[]) this.values)[(this.size * row) + col] = (byte) value;
    }

    /**
     * Writes the 8 bits of the character at pos into a fixed block of cells. The block has two
     * cells in row - 2 and three cells in each of the next two rows, ending with bit 8 at (row,
     * col).
     */
    public void setNeighbourhood(int row, int col, int pos) {
        setBit(row - 2, col - 2, pos, 1);
        setBit(row - 2, col - 1, pos, 2);
        setBit(row - 1, col - 2, pos, 3);
        setBit(row - 1, col - 1, pos, 4);
        setBit(row - 1, col, pos, 5);
        setBit(row, col - 2, pos, 6);
        setBit(row, col - 1, pos, 7);
        setBit(row, col, pos, 8);
    }
}
