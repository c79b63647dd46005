/* Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImageView), written from this app's callers. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows an image through a filter. The stand-in has no GL renderer: it shows the image it is given
 * (filters leave it as it is), fitted in the view, and capture() draws what the view shows.
 */
public class GPUImageView extends FrameLayout {
    private final ImageView imageView;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
    }

    /** The view's current picture, at the view's size. */
    public Bitmap capture() throws InterruptedException {
        // The picture comes from drawing the view on a Canvas, not from GL pixels as in the
        // library, and before layout it is 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
