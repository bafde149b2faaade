/*
 * A growable sequence of bits, packed 32 to an int word, with bit i stored at position i mod 32 of
 * word i/32. size counts the bits in use, and the word array may hold more capacity than that.
 * Every single-bit write goes through addBit, which calls ensureCapacity first. appendBits and
 * append reserve all the space they need up front and then add their bits one at a time.
 */
package app.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    /**
     * Number of bits appended so far, which is also the index where the next bit goes.
     */
    private int size;
    private int[] bits;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    /**
     * The new word needs no clearing, because ensureCapacity fills fresh words with zeros. A false
     * bit only advances size.
     */
    public final void addBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] bits = this.bits;
            int size = this.size;
            int index = size / 32;
            bits[index] |= 1 << (size & 31);
        }
        this.size++;
    }

    public final void append(BitArray bitArray) {
        int size = bitArray.size;
        ensureCapacity(this.size + size);
        for (int i = 0; i < size; i++) {
            addBit(bitArray.getBit(i));
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new BitArray(this.bits.clone(), this.size);
    }

    /**
     * Bits are taken from value most significant first. For example, value 5 with numBits 3
     * appends 1, 0, 1. A numBits of 0 appends nothing.
     */
    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        for (; numBits > 0; numBits--) {
            addBit(((value >> (numBits - 1)) & 1) == 1);
        }
    }

    public final void ensureCapacity(int bitCount) {
        int[] bits = this.bits;
        // Grows only when bitCount exceeds the current capacity in bits (words * 32). The new word count
        // rounds up, so 33 bits need 2 words.
        if (bitCount > bits.length << 5) {
            int[] newBits = new int[(bitCount + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            this.bits = newBits;
        }
    }

    /**
     * Two arrays are equal only when their sizes match and their word arrays have the same length
     * and the same contents.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits);
    }

    /**
     * Reads the word at i/32 and masks bit i mod 32. For example, i 33 reads bit 1 of word 1.
     */
    public final boolean getBit(int i) {
        return ((1 << (i & 31)) & this.bits[i / 32]) != 0;
    }

    public final int getSize() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bits) + (this.size * 31);
    }

    /**
     * Rounds up to whole bytes, so 9 bits give 2.
     */
    public final int getSizeInBytes() {
        return (this.size + 7) / 8;
    }

    /**
     * XORs every word in the array, not just the words that hold bits below size.
     */
    public final void xor(BitArray bitArray) {
        if (this.size != bitArray.size) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        int i = 0;
        while (true) {
            int[] bits = this.bits;
            if (i < bits.length) {
                bits[i] = bitArray.bits[i] ^ bits[i];
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Reserves one char per bit plus one separator per byte. A space comes before each group
        // of 8, so 10 clear bits print as " ........ ..".
        StringBuilder sb = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    /**
     * Stores the given array as is. clone relies on this and passes in its own copied array.
     */
    public BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }
}
