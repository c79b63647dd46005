/* Stand-in for androidx.renderscript (ScriptIntrinsicBlur), written from this app's callers; a box blur in Java. */
package androidx.renderscript;

/** Blurs the input allocation into the output one: a box blur of the given radius, run across then down. */
public class ScriptIntrinsicBlur extends BaseObj {
    private float radius = 5f;
    private Allocation input;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            // Throws IllegalArgumentException here, while the library throws
            // RSIllegalArgumentException, which is not an IllegalArgumentException, so catch
            // clauses differ.
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.type.width;
        int h = input.type.height;
        // The radius is rounded to whole pixels with a minimum of 1, so 0.4 blurs like 1, whereas
        // the library's Gaussian blur accepts fractional radii.
        int r = Math.max(1, Math.round(radius));
        int[] across = new int[w * h];
        for (int y = 0; y < h; y++) {
            blurLine(input.pixels, across, y * w, 1, w, r);
        }
        for (int x = 0; x < w; x++) {
            blurLine(across, output.pixels, x, w, h, r);
        }
    }

    /** Averages each pixel of one row or column with its neighbours up to r away, edges repeated. */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int r) {
        int n = 2 * r + 1;
        for (int i = 0; i < length; i++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = i - r; k <= i + r; k++) {
                int c = src[start + Math.min(length - 1, Math.max(0, k)) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            dst[start + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
        }
    }
}
