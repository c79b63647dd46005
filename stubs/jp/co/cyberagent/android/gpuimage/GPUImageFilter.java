/* Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImageFilter), written from this app's callers. */
package jp.co.cyberagent.android.gpuimage;

/** A filter; the stand-in has no GL renderer, so every filter leaves the image as it is. */
public class GPUImageFilter {
    public GPUImageFilter() {
    }
}
