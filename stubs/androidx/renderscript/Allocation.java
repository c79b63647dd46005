/* Stand-in for androidx.renderscript (Allocation), written from this app's callers; pixels are kept in a Java array. */
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation extends BaseObj {
    public enum MipmapControl { MIPMAP_NONE }

    public static final int USAGE_SCRIPT = 0x0001;

    final Type type;
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.width * type.height];
    }

    /**
     * This stub ignores rs, mips and usage, while the real createFromBitmap uses them to set up
     * the allocation.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        bitmap.getPixels(allocation.pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return allocation;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
    }
}
