/*
 * Common base for the section header readers; it stores only the info word.
 */
package app.elf;

public abstract class ElfSectionHeader {
    public long info;
}
