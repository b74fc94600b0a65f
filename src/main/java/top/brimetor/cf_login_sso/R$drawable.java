/*
 * Holds one drawable resource ID; a private constructor blocks instances.
 */
package top.brimetor.cf_login_sso;

public final class R$drawable {
    public static int icon_back = 2131231314;

    private R$drawable() {
    }
}
