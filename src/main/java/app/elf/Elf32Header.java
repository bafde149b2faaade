/*
 * Parses the 32-bit ELF file header through an ElfParser and acts as the factory for the matching
 * 32-bit dynamic, program and section header readers. Each reader gets this header, so it uses the
 * same byte order and table offsets read here.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf32Header extends ElfHeader {
    private final ElfParser parser;

    public Elf32Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        // One 4-byte buffer is reused for every field, and its byte order is set once from the
        // identification byte passed in.
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offsets follow the ELF32 header layout: e_type at 16, e_phoff at 28, e_shoff at 32,
        // then the 2-byte size and count fields from 42 to 50.
        this.type = parser.readHalf(bb, 16);
        this.phoff = parser.readWord(bb, 28);
        this.shoff = parser.readWord(bb, 32);
        this.phentsize = parser.readHalf(bb, 42);
        this.phnum = parser.readHalf(bb, 44);
        this.shentsize = parser.readHalf(bb, 46);
        this.shnum = parser.readHalf(bb, 48);
        this.shstrndx = parser.readHalf(bb, 50);
    }

    @Override // app.elf.ElfHeader
    public DynamicEntry getDynamicEntry(int index, long off) throws IOException {
        return new Elf32DynamicEntry(this.parser, this, off, index);
    }

    @Override // app.elf.ElfHeader
    public ProgramHeader getProgramHeader(long off) throws IOException {
        return new Elf32ProgramHeader(this.parser, this, off);
    }

    @Override // app.elf.ElfHeader
    public ElfSectionHeader getFirstSectionHeader() throws IOException {
        return new Elf32SectionHeader(this.parser, this);
    }
}
