/*
 * Reads the type, file offset, virtual address and memory size of one 64-bit program header entry.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64ProgramHeader extends ProgramHeader {
    public Elf64ProgramHeader(ElfParser parser, ElfHeader eHdr, long index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long elfPhdrTableOffset = eHdr.phoff;
        // With phoff 64, phentsize 56 and index 1, the entry starts at 120.
        long off = (eHdr.phentsize * index) + elfPhdrTableOffset;
        // p_type is a 4-byte word; the flags word at 4 is skipped before the 8-byte offset at 8.
        this.type = parser.readWord(bb, off);
        parser.readFully(8 + off, bb, 8);
        this.offset = bb.getLong();
        parser.readFully(16 + off, bb, 8);
        this.vaddr = bb.getLong();
        // memsz sits at 40, after the file size at 32, which is not read.
        parser.readFully(40 + off, bb, 8);
        this.memsz = bb.getLong();
    }
}
