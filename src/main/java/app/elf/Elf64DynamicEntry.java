/*
 * Reads one 64-bit ELF dynamic entry as two 8-byte values, a tag and then a value.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64DynamicEntry extends DynamicEntry {
    public Elf64DynamicEntry(ElfParser parser, ElfHeader eHdr, long offset, int index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes, so index 2 at offset 0x200 starts at 0x220.
        long entryOffset = (index * 16) + offset;
        // The same 8-byte buffer is refilled before each getLong, so the reads must stay in this
        // order.
        parser.readFully(entryOffset, bb, 8);
        this.tag = bb.getLong();
        parser.readFully(entryOffset + 8, bb, 8);
        this.val = bb.getLong();
    }
}
