/*
 * Parses the 64-bit ELF file header and builds the 64-bit entry readers that share its byte order
 * and offsets. Unlike the 32-bit header, it reads the two table offsets as 8-byte values straight
 * from the buffer.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64Header extends ElfHeader {
    private final ElfParser parser;

    public Elf64Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        // The buffer holds 8 bytes so that the same one serves both readHalf calls and the full
        // 8-byte offset reads.
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = parser.readHalf(bb, 16);
        // In ELF64, e_phoff and e_shoff are 8 bytes each, at 32 and 40, which is too wide for
        // readWord.
        parser.readFully(32L, bb, 8);
        this.phoff = bb.getLong();
        parser.readFully(40L, bb, 8);
        this.shoff = bb.getLong();
        // The ELF64 fields are 12 bytes further on than in ELF32, running from 54 to 62.
        this.phentsize = parser.readHalf(bb, 54);
        this.phnum = parser.readHalf(bb, 56);
        this.shentsize = parser.readHalf(bb, 58);
        this.shnum = parser.readHalf(bb, 60);
        this.shstrndx = parser.readHalf(bb, 62);
    }

    @Override // app.elf.ElfHeader
    public DynamicEntry getDynamicEntry(int index, long off) throws IOException {
        return new Elf64DynamicEntry(this.parser, this, off, index);
    }

    @Override // app.elf.ElfHeader
    public ProgramHeader getProgramHeader(long off) throws IOException {
        // The argument is an entry index that Elf64ProgramHeader scales by phentsize.
        return new Elf64ProgramHeader(this.parser, this, off);
    }

    @Override // app.elf.ElfHeader
    public ElfSectionHeader getFirstSectionHeader() throws IOException {
        return new Elf64SectionHeader(this.parser, this);
    }
}
