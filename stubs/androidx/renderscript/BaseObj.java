/* Stand-in for androidx.renderscript (BaseObj), written from this app's callers. */
package androidx.renderscript;

/** Base of the script objects; destroy() releases nothing, as the stand-in holds only Java memory. */
public class BaseObj {
    public void destroy() {
    }
}
