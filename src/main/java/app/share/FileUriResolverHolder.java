/*
 * Static slot holding the FileUriResolver in use; it stays null until something assigns it.
 */
package app.share;

public abstract class FileUriResolverHolder {
    public static FileUriResolver resolver;
}
