package callback;

/**
 * Callback receiving the new left, top, right and bottom edges when bounds change.
 */
public interface BoundsCallback {
    public void onBoundsChanged(int left, int top, int right, int bottom);
}
