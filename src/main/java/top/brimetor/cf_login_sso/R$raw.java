/*
 * Holds one raw resource ID; a private constructor blocks instances.
 */
package top.brimetor.cf_login_sso;

public final class R$raw {

    public static int keep = 2131820544;

    private R$raw(){

    }
}
