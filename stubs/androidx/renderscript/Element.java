/* Stand-in for androidx.renderscript (Element), written from this app's callers. */
package androidx.renderscript;

/** Pixel format of an allocation; the stand-in only knows 4 bytes per pixel (ARGB). */
public class Element extends BaseObj {
    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
