/*
 * Holds view resource IDs as non-final static ints; a private constructor blocks instances.
 */
package top.brimetor.cf_login_sso;

public final class R$id {

    /**
     * 标题视图的资源 ID。
     */
    public static int tv_title = 2131364202;


    public static int iv_back = 2131362628;

    public static int view_web = 2131364238;

    private R$id() {
    }
}
