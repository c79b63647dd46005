/* Stand-in for rorbin BadgeView (q.rorbin.badgeview), written from this app's callers. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A red badge drawn over its target: it sits in the overlay of the target's parent, placed inside
 * the target's bounds at the badge gravity, and follows the target when it is laid out again.
 * The target stays where it is in the view tree.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;

    private final OnLayoutChangeListener followTarget = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View view) {
        if (target != null) {
            target.removeOnLayoutChangeListener(followTarget);
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().remove(this);
            }
        }
        target = view;
        // The library moves the target into a new container in the target's old place; here only
        // the parent's overlay gains the badge, so the parent's own children are untouched.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            target.addOnLayoutChangeListener(followTarget);
            place();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    private String text() {
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    private void place() {
        if (target == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((badgeNumber < 0 ? 8 : 16) * density);
        int width = badgeNumber < 0 ? height : Math.max(height, (int) (textPaint.measureText(text()) + 8 * density));
        int margin = (int) (2 * density);
        int gravity = Gravity.getAbsoluteGravity(badgeGravity, target.getLayoutDirection());
        int left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = target.getLeft() + margin;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (target.getLeft() + target.getRight() - width) / 2;
                break;
            default:
                left = target.getRight() - width - margin;
                break;
        }
        int top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = target.getBottom() - height - margin;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (target.getTop() + target.getBottom() - height) / 2;
                break;
            default:
                top = target.getTop() + margin;
                break;
        }
        // Overlay children get no measure or layout pass from their parent, so the badge's size
        // and bounds are set here by hand each time they change.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, backgroundPaint);
        if (badgeNumber > 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text(), getWidth() / 2f, baseline, textPaint);
        }
    }
}
