/* Stand-in for BGA-QRCode zbar (cn.bingoogolapple.qrcode.zbar.ZBarView), written from this app's callers. */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The ZBar scanner view used in the layout; see QRCodeView for what the stand-in does. */
public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
