/* Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter), written for the app's ACV filters. */
package jp.co.cyberagent.android.gpuimage;

import java.io.InputStream;

/** A tone-curve filter read from an .acv curve file; like every stand-in filter it leaves the image as it is. */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    /**
     * Nothing is read from the stream; the library parses the curves from it.
     */
    public void setFromCurveFileInputStream(InputStream input) {
    }
}
