/*
 * Stand-in for the lucky wheel library's LuckyWheelView: a pie of the items' colours and texts
 * under a pointer at the top. A spin turns `round` full turns plus what brings the target segment
 * under the pointer, then calls LuckyRoundItemSelected(index). With touch enabled a tap spins to
 * a random segment.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private boolean touchEnabled = true;
    private int round = 3;
    private float angle;
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        super(context);
    }

    /**
     * The attribute set is only passed to View in this stub, unlike the library, which reads its
     * own wheel attributes, such as background colour and centre image, from the layout XML.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        if (animator != null) animator.end();
        float sweep = 360f / items.size();
        float start = angle % 360f;
        // Rotated by a, segment i's middle sits at i * sweep + a degrees clockwise from the top.
        float target = ((-index * sweep - start) % 360f + 360f) % 360f;
        animator = ValueAnimator.ofFloat(start, start + round * 360f + target);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                if (listener != null) listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || items.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startLuckyWheelWithTargetIndex(new Random().nextInt(items.size()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float r = half * 0.9f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (items.isEmpty() || r <= 0) return;
        float sweep = 360f / items.size();
        paint.setTextSize(r / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            float mid = -90f + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, mid - sweep / 2f, sweep, true, paint);
            int c = item.color;
            boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 150000;
            paint.setColor(light ? Color.BLACK : Color.WHITE);
            double rad = Math.toRadians(mid);
            canvas.drawText(item.topText == null ? "" : item.topText,
                    cx + (float) (0.65 * r * Math.cos(rad)),
                    cy + (float) (0.65 * r * Math.sin(rad)) + paint.getTextSize() / 3f, paint);
        }
        canvas.restore();
        float s = half - r;
        Path pointer = new Path();
        pointer.moveTo(cx - s, cy - half);
        pointer.lineTo(cx + s, cy - half);
        pointer.lineTo(cx, cy - r + s);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
