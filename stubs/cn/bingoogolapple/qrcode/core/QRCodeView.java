/* Stand-in for BGA-QRCode (cn.bingoogolapple.qrcode.core.QRCodeView), written from this app's callers. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The scanner view. The stand-in has no camera preview or decoder: it shows a dark frame, and
 * reports a scan only from a played camera (the tests' driver) while spotting is on. Starting the
 * camera on a device without one reports the camera error to the delegate, as the scanner does
 * when the camera cannot be opened.
 */
public class QRCodeView extends RelativeLayout {
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (cameraOpen) return;
        // Only counts the cameras and never opens one, so no preview or decoding ever starts,
        // unlike the library, which opens and previews the camera here.
        if (Camera.getNumberOfCameras() > 0) {
            cameraOpen = true;
        } else if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        cameraOpen = false;
        spotting = false;
    }

    /** Starts decoding what the camera sees, and shows the scan frame. */
    public void startSpotAndShowRect() {
        spotting = cameraOpen;
    }

    /** No camera, so no flashlight to switch. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
