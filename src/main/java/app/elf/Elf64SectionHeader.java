/*
 * Reads the sh_info word of the first 64-bit section header entry.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64SectionHeader extends ElfSectionHeader {
    public Elf64SectionHeader(ElfParser parser, ElfHeader eHdr) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The entry is always index 0, and sh_info is a 4-byte word at byte 44 of an ELF64 section
        // header.
        long offset = (0 * eHdr.shentsize) + eHdr.shoff + 44;
        this.info = parser.readWord(bb, offset);
    }
}
