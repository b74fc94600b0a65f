/*
 * Holds one layout resource ID; a private constructor blocks instances.
 */
package top.brimetor.cf_login_sso;

public final class R$layout {

    public static int webview_activity = 2131559054;

    private R$layout(){

    }
}
