/* Stand-in for rorbin BadgeView (q.rorbin.badgeview), written from this app's callers. */
package q.rorbin.badgeview;

import android.view.View;

/** A badge drawn over a target view. */
public interface Badge {
    Badge bindTarget(View view);

    /** Where on the target the badge sits (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    /** A positive number shows the number, a negative one a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);
}
