/*
 * Reads bit fields from a byte range, most significant bit first, and steps over each 0x03
 * emulation prevention byte that follows two zero bytes. The read and skip methods advance
 * byteOffset and bitOffset and then call checkInvariants, while the canRead methods leave the
 * position unchanged so callers can check before reading.
 */
package app.media.bits;

import androidx.media3.common.util.Assertions;

/**
 * A class for reading bit sequences.
 */
public final class BitReader {

  private byte[] data;

  private int byteOffset;
  /**
   * Bit index within data[byteOffset], from 0 to 7, where 0 is the top bit.
   */
  private int bitOffset;
  /**
   * Exclusive end; the reader may stand exactly here only at bit 0, once everything has been read.
   */
  private int byteLimit;

  public BitReader(byte[] data, int byteOffset, int byteLimit) {
    reset(data, byteOffset, byteLimit);
  }

  public void reset(byte[] data, int byteOffset, int byteLimit) {
    this.data = data;
    this.byteOffset = byteOffset;
    this.byteLimit = byteLimit;
    bitOffset = 0;
    checkInvariants();
  }

  public boolean canReadBits(int numBits) {
    int bytesToRead = (numBits / 8);
    int newByteOffset = byteOffset + bytesToRead;
    int newBitOffset = bitOffset + numBits - (bytesToRead * 8);
    if (newBitOffset > 7) {
      newByteOffset++;
      newBitOffset -= 8;
    }
    for (int i = byteOffset + 1; i <= newByteOffset && newByteOffset < byteLimit; i++) {
      if (isEmulationPreventionByte(i)) {
        // Skip over the emulation prevention byte (0x00 0x00 0x03).
        newByteOffset++;
        i += 2;
      }
    }
    boolean result = newByteOffset < byteLimit || newByteOffset == byteLimit && newBitOffset == 0;
    return result;
  }

  /**
   * Returns whether the next bit is set, and moves {@code byteOffset}/{@code bitOffset} to point to
   * the next bit.
   *
   * @return The next bit.
   */
  public boolean readBit() {
    boolean returnValue = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
    skipBit();
    return returnValue;
  }

  public int readBits(int numBits) {
    int returnValue = 0;
    // Example: at bitOffset 4, reading 6 bits makes bitOffset 10; the loop adds byte0 << 2, then
    // byte1 >> 6 adds its top 2 bits, and the mask keeps 6 bits.
    bitOffset += numBits;
    while (bitOffset > 8) {
      bitOffset -= 8;
      returnValue |= (0xFF & data[byteOffset]) << bitOffset;
      byteOffset += isEmulationPreventionByte(byteOffset + 1) ?  2 : 1;
    }
    returnValue |= (0xFF & data[byteOffset]) >> (8 - bitOffset);
    returnValue &= 0xFFFFFFFF >>> (32 - numBits);
    // A read that ends on a byte boundary moves to the next byte, which keeps bitOffset within
    // 0..7.
    if (bitOffset == 8) {
      bitOffset = 0;
      byteOffset += isEmulationPreventionByte(byteOffset + 1) ?  2 : 1;
    }
    checkInvariants();
    return returnValue;
  }

  public int readUnsignedExpGolombCodedInt() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    // n zero bits, a one, then n suffix bits give 2^n - 1 + suffix; for 00101, n is 2 and the
    // suffix is 1, so the result is 4.
    int returnValue = (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    return returnValue;
  }

  public int readSignedExpGolombCodedInt() {
    int returnValue = readUnsignedExpGolombCodedInt();
    // Maps 1, 2, 3, 4 to 1, -1, 2, -2, and 0 stays 0.
    return (returnValue % 2 == 0 ? -1 : 1) * ((returnValue + 1) / 2);
  }

  public boolean canReadExpGolombCode() {
    // Counts the zeros by really reading them, then restores this saved position.
    int startOfVarIntByteOffset = byteOffset;
    int startOfVarIntBitOffset = bitOffset;
    int leadingZeros = 0;
    while (byteOffset < byteLimit && !readBit()) {
      leadingZeros++;
    }
    boolean hitLimit = byteOffset == byteLimit;
    byteOffset = startOfVarIntByteOffset;
    bitOffset = startOfVarIntBitOffset;
    // A full code needs the zeros, the one and the same number of suffix bits: 2n + 1 bits.
    return !hitLimit && canReadBits(leadingZeros * 2 + 1);
  }

  public void skipBit() {
    bitOffset = (bitOffset + 1) % 8;
    if (bitOffset == 0) {
      byteOffset += isEmulationPreventionByte(byteOffset + 1) ?  2 : 1;
    }
    checkInvariants();
  }

  public void skipBits(int numBits) {
    int oldByteOffset = byteOffset;
    int wholeBytes = (numBits / 8);
    byteOffset += wholeBytes;
    bitOffset += numBits - (wholeBytes * 8);
    if (bitOffset > 7) {
      byteOffset++;
      bitOffset -= 8;
    }
    // Each emulation prevention byte among the bytes passed over pushes the end one byte further.
    for (int i = oldByteOffset + 1; i <= byteOffset; i++) {
      if (isEmulationPreventionByte(i)) {
        // Skip over the emulation prevention byte (0x00 0x00 0x03).
        byteOffset++;
        i += 2;
      }
    }
    checkInvariants();
  }

  public boolean isEmulationPreventionByte(int offset) {
    return (2 <= offset && offset < byteLimit && data[offset] == 3)
        && data[offset - 2] == 0 && data[offset - 1] == 0;
  }

  public void checkInvariants() {
    // Assertions.checkState throws IllegalStateException once the position leaves the range.
    Assertions.checkState(byteOffset >= 0 && (byteOffset < byteLimit
        || byteOffset == byteLimit && bitOffset == 0));
  }

}
