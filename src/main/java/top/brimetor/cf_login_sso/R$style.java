/*
 * Holds three style resource IDs as non-final static ints. The private constructor stops outside
 * code from creating instances.
 */
package top.brimetor.cf_login_sso;

public final class R$style {

    public static int NormalTheme = 2131952002;

    /**
     * activity_dialog 样式的资源 ID。
     */
    public static int activity_dialog = 2131952857;

    /**
     * 隐私对话框样式的资源 ID。
     */
    public static int privacy_dialog = 2131952890;

    private R$style() {

    }
}
