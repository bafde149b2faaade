/*
 * Reads the sh_info word of the first 32-bit section header entry.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32SectionHeader extends ElfSectionHeader {
    public Elf32SectionHeader(ElfParser parser, ElfHeader eHdr) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(eHdr.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The index is fixed at 0, so this is always entry zero, and 28 is the sh_info offset
        // inside an ELF32 section header.
        long offset = (0 * eHdr.shentsize) + eHdr.shoff + 28;
        this.info = parser.readWord(bb, offset);
    }
}
