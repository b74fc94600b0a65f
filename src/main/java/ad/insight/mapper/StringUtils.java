/*
 * Static string helpers: a null-or-empty check and a hash computed like String.hashCode.
 */
package ad.insight.mapper;

public abstract class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }



    public static int javaStringHash(String string) {
        int h = 0;
        int len = string.length();
        if (len > 0) {
            char val[] = string.toCharArray();
            for (int i = 0; i < val.length; i++) {
                // Overflow wraps as in int arithmetic; for example, "ab" gives 31 * 97 + 98 =
                // 3105.
                h = 31 * h + val[i];
            }
            return h;
        }
        return 0;
    }
}
