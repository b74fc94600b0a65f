/*
 * Applies a bitmap-level transformation to a resource holding a BitmapFrameDrawable. The
 * drawable's bitmap is wrapped with the pool and passed to the delegate, and the result is wrapped
 * in a new drawable resource only when it differs.
 */
package ad.insight.mapper;

import android.graphics.Bitmap;

import cj.mobile.wm.BitmapFrameDrawable;

public class BitmapTransformer implements ImageTransformation {

    public final ImageTransformation delegate;
    public final StreamConfig bitmapPool;

    public BitmapTransformer(
            ImageTransformation delegate, StreamConfig bitmapPool) {
        this.delegate = delegate;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource transform(Resource resource, int outWidth, int outHeight) {
        BitmapFrameDrawable bitmapDrawable = (BitmapFrameDrawable) resource.get();

        Bitmap toReuse = bitmapDrawable.getBitmap();
        Bitmap transformed = (Bitmap) delegate.transform(new BitmapHolder(toReuse, bitmapPool), outWidth, outHeight).get();
        // When the delegate hands back the same bitmap, the original resource is returned as is
        // instead of building a new drawable around it.
        return transformed.equals(toReuse)
                ? resource
                : new FrameDrawableResource(
                new BitmapFrameDrawable(bitmapDrawable, transformed, delegate));
    }

    @Override
    public String getId() {
        return delegate.getId();
    }


}
