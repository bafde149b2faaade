/*
 * Reads one 32-bit ELF dynamic-section entry, a tag word and a value word, in the file's byte
 * order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32DynamicEntry extends DynamicEntry {
    public Elf32DynamicEntry(ElfParser parser, ElfHeader eHdr, long offset, int index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 8 bytes, so index 3 in a table at offset 0x100 starts at 0x118, with its
        // value at 0x11C.
        long entryOffset = (index * 8) + offset;
        this.tag = parser.readWord(bb, entryOffset);
        this.val = parser.readWord(bb, entryOffset + 4);
    }
}
