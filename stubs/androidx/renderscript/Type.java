/* Stand-in for androidx.renderscript (Type), written from this app's callers. */
package androidx.renderscript;

/** Size of an allocation in pixels. */
public class Type extends BaseObj {
    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
