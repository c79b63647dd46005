/* Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage), written for the app's filter previews. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Off-screen filtering; stand-in filters leave the image as it is, so the result is the image given. */
public class GPUImage {
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Returns the argument itself; the library returns a new, filtered bitmap.
        return bitmap;
    }
}
