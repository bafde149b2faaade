/*
 * Returns a one-element extractor array whose contents are picked by the integer type fixed at
 * construction.
 */
package extractor.factory;

import androidx.media3.common.util.z_2;
import androidx.media3.extractor.mp3.d_2;
import androidx.media3.extractor.n_2;
import androidx.media3.extractor.s_2;
import androidx.media3.extractor.text.o_2;
import androidx.media3.extractor.ts.e0_2;
import androidx.media3.extractor.ts.g_2;

public final class TypedExtractorsFactory implements s_2 {
  public final int type;

  public TypedExtractorsFactory(int type) {
    this.type = type;
  }

  /**
   * Each call creates new instances, so no extractor is shared between arrays.
   */
  @Override
  public final n_2[] b() {
    // Picks the extractor set for the configured type.
    switch (type) {
      case 0:
        return new n_2[] {new CustomExtractor(0)};
      case 1:
        return new n_2[] {new d_2()};
      // Any type other than 0 or 1, negatives included, falls back to this e0_2 setup.
      default:
        return new n_2[] {new e0_2(1, 1, o_2.a_2.UNSUPPORTED, new z_2(0L),
            new g_2(0, com.google.common.collect.z_2.w()), 112800)};
    }
  }
}
