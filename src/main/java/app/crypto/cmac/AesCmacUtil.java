package app.crypto.cmac;

public final class AesCmacUtil {

  public static final int BLOCK_SIZE = 16;

  /**
   * Shifts the block left by one bit and, if the top bit was set, xors the
   * last byte with 0x87 (doubling in GF(2^128) for CMAC subkeys).
   */
  public static byte[] doubleBlock(byte[] value) {
    if (value.length != BLOCK_SIZE) {
      throw new IllegalArgumentException("value must be a block.");
    }

    byte[] result = new byte[BLOCK_SIZE];
    for (int i = 0; i < BLOCK_SIZE; i++) {
      result[i] = (byte) ((value[i] << 1) & 0xFE);
      if (i < BLOCK_SIZE - 1) {
        result[i] |= (byte) ((value[i + 1] >> 7) & 0x01);
      }
    }
    // value[0] >> 7 sign-extends to 0 or -1, so this xors in 0 or 0x87. For example, 0x80 followed
    // by zeros becomes zeros ending in 0x87.
    result[BLOCK_SIZE - 1] ^= (byte) ((value[0] >> 7) & 0x87);
    return result;
  }
}
