/*
 * Reads the type, offset, virtual address and memory size of one 32-bit program header entry,
 * found by its index in the table.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32ProgramHeader extends ProgramHeader {
    public Elf32ProgramHeader(ElfParser parser, ElfHeader eHdr, long index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long elfPhdrTableOffset = eHdr.phoff;
        // With phoff 52, phentsize 32 and index 2, the entry starts at 52 + 64 = 116.
        long off = (eHdr.phentsize * index) + elfPhdrTableOffset;
        this.type = parser.readWord(bb, off);
        this.offset = parser.readWord(bb, 4 + off);
        this.vaddr = parser.readWord(bb, 8 + off);
        // The file size field at 16 is skipped, and memsz is read from 20.
        this.memsz = parser.readWord(bb, off + 20);
    }
}
