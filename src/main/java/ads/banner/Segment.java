/*
 * A node in a circular doubly linked ring of byte buffers, whose readable bytes lie in data[pos,
 * limit). Segments can share one array through share and split; only an owner may append, and a
 * shared array's prefix is never reused. push and pop relink neighbours, split cuts off a prefix
 * segment, writeTo moves bytes between segments, and compact merges this segment into the next one
 * and recycles it.
 */
package ads.banner;

import java.util.Arrays;

public final class Segment {
    public static final SegmentCompanion companion = new SegmentCompanion(null);
    public final byte[] data;
    public Segment next;
    /**
     * owner allows appending to data; shared means another segment views the same array.
     */
    public boolean owner = true;
    public int pos;
    public Segment prev;
    public boolean shared;
    public int limit;

    /**
     * Allocates a fresh 8192-byte array, with pos and limit at 0 and owner true.
     */
    public Segment() {
        this.data = new byte[8192];
    }

    public static final class SegmentCompanion {
        public SegmentCompanion() {
        }

        public SegmentCompanion(ConstructorMarker marker) {
            this();
        }
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Checks.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final void compact() {
        // A segment whose next is itself is alone in its ring and has nothing to merge into.
        boolean z = this.next != this;
        if (!z) {
            throw new IllegalStateException("cannot compact".toString());
        }
        Checks.checkNotNull(this.next);
        if (this.next.owner) {
            int byteCount = this.limit - this.pos;
            Segment segment = this.next;
            Checks.checkNotNull(segment);
            // Example: this segment holds 3000 bytes, and next has limit 6000, pos 1000 and is not
            // shared. Room is 2192 + 1000 = 3192, which is at least 3000, so the merge goes ahead.
            // If next were shared, room would be 2192 and compact would return with nothing
            // changed.
            int available = 8192 - segment.limit;
            Segment segment2 = this.next;
            Checks.checkNotNull(segment2);
            // Only an unshared target can have its already-read prefix reused
            if (byteCount > available + (segment2.shared ? 0 : segment2.pos)) {
                return;
            }
            writeTo(segment2, byteCount);
            pop();
            SegmentRecycler.recycle(this);
        }
    }

    public final Segment pop() {
        // Returns the previous segment, or null when this was the only one. The links are cleared
        // so this segment leaves the ring fully detached.
        Segment segment = this.prev != this ? this.prev : null;
        Segment segment2 = this.next;
        Checks.checkNotNull(segment2);
        segment2.prev = this.prev;
        Segment segment3 = this.prev;
        Checks.checkNotNull(segment3);
        segment3.next = this.next;
        this.next = null;
        this.prev = null;
        return segment;
    }

    /**
     * Inserts segment just before this one and returns it. This segment must already be linked; a
     * lone ring points to itself.
     */
    public final Segment push(Segment segment) {
        Checks.checkNotNullParameter(segment, "segment");
        segment.next = this;
        segment.prev = this.prev;
        Segment segment2 = this.prev;
        Checks.checkNotNull(segment2);
        segment2.next = segment;
        this.prev = segment;
        return segment;
    }

    public final Segment share() {
        // Marks this segment shared as well, so neither side compacts over the common array. The
        // view is not an owner, so it cannot append.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    public final Segment split(int byteCount) {
        Segment prefix;
        boolean z = byteCount > 0 && byteCount <= this.limit - this.pos;
        if (z) {
            // A prefix of 1024 bytes or more shares the array; a smaller one is copied into a
            // recycled segment. Example: split(4000) on pos 0, limit 8000 gives a shared prefix
            // with limit 4000, and this segment's pos becomes 4000.
            if (byteCount >= 1024) {
                prefix = share();
            } else {
                prefix = SegmentRecycler.take();
                byte[] source = this.data;
                byte[] destination = prefix.data;
                ArrayCopier.copyIntoWithDefaults(source, destination, 0, this.pos, this.pos + byteCount, 2, null);
            }
            prefix.limit = prefix.pos + byteCount;
            this.pos += byteCount;
            // Pushing onto next places the prefix between this segment and its old next.
            Segment segment = this.next;
            Checks.checkNotNull(segment);
            segment.push(prefix);
            return prefix;
        }
        throw new IllegalArgumentException("byteCount out of range".toString());
    }

    public final Segment unsharedCopy() {
        // Copies the whole array, not only [pos, limit), and the copy is an unshared owner.
        byte[] data = Arrays.copyOf(this.data, this.data.length);
        Checks.checkNotNullExpressionValue(data, "java.util.Arrays.copyOf(this, size)");
        return new Segment(data, this.pos, this.limit, false, true);
    }

    public final void writeTo(Segment sink, int byteCount) {
        Checks.checkNotNullParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write".toString());
        }
        // When the bytes don't fit after limit, the sink's readable bytes are first shifted to
        // index 0. This is refused for a shared sink, or when even the shifted total exceeds 8192.
        // Example: a sink with pos 3000 and limit 8000 receiving 2000 needs 10000 > 8192, but 7000
        // fits, so its 5000 bytes move to 0..5000 and the new bytes land at 5000..7000.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            if ((sink.limit + byteCount) - sink.pos > 8192) {
                throw new IllegalArgumentException();
            }
            byte[] sinkData = sink.data;
            ArrayCopier.copyIntoWithDefaults(sinkData, sinkData, 0, sink.pos, sink.limit, 2, null);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        byte[] source = this.data;
        byte[] destination = sink.data;
        int destinationOffset = sink.limit;
        int start = this.pos;
        ArrayCopier.copyInto(source, destination, destinationOffset, start, start + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
