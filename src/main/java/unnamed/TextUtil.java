/*
 * concat forwards both strings, in order, to androidx.appcompat.app.l_2.concat and returns its
 * result.
 */
package unnamed;

public final class TextUtil {

    public static String concat(String first, String second) {
        return androidx.appcompat.app.l_2.concat(first, second);
    }
}
