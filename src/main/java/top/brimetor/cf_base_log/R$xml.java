package top.brimetor.cf_base_log;

/**
 * Holds only static resource ID constants and is never instantiated.
 */
public final class R$xml {

    /**
     * res/xml/file_paths.xml 的资源 ID。
     */
    public static int file_paths = 2132082699;

    private R$xml() {
        // 私有化构造函数，防止实例化。
    }
}
