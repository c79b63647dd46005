/* Stand-in for androidx.renderscript (RenderScript), written from this app's callers; runs in Java, no native RS. */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public enum ContextType { DEBUG }

    public enum Priority { NORMAL }

    /**
     * Both arguments are ignored and no native context is made, unlike the library, which builds
     * one for the given context and type.
     */
    public static RenderScript create(Context context, ContextType type) {
        return new RenderScript();
    }

    public void setPriority(Priority priority) {
    }

    public void destroy() {
    }
}
