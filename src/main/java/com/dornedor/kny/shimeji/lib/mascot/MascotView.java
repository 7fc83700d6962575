/*
 * A self-driven view. A main-looper Handler posts mTick every TICK_MS while the view is attached,
 * and each tick runs step: move, report borders to the animation, advance the sprite timer, switch
 * animation when due, move the window and redraw. The constructor loads the mascot's frames from
 * the database once, keyed by frame index, and onDraw looks up the current sprite's index in that
 * map. The owner must call setArea before adding the view to a window, because overlayParams reads
 * the position it sets. Double taps go to the listener.
 */
package com.dornedor.kny.shimeji.lib.mascot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.lib.mascot.animations.Animation;
import com.dornedor.kny.shimeji.lib.mascot.animations.Direction;
import com.dornedor.kny.shimeji.lib.mascot.animations.Sprite;
import com.dornedor.kny.shimeji.lib.mascot.animations.ZFalling;
import com.dornedor.kny.shimeji.lib.mascot.animations.ZSpecial2LeftPreview;
import com.dornedor.kny.shimeji.lib.mascot.animations.ZSpecialLeftPreview;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Plays a mascot's animations on its stored frames. Each tick shows the current sprite, moves the
 * mascot by the sprite's velocity times its speed inside its area, and tells the animation which
 * edges it touches. In an overlay window the view moves its window; elsewhere it stays in place.
 */
@SuppressLint("ViewConstructor")
public class MascotView extends View {

    /**
     * Frames in a sprite sheet, and the side of one frame in pixels.
     */
    public static final int FRAME_COUNT = 46;
    public static final int FRAME_SIZE = 128;
    /**
     * One tick of the animations, in milliseconds.
     */
    public static final int TICK_MS = 40;

    /**
     * FRAME_SIZE times the size, truncated, for example 128 × 1.5 = 192 pixels; both stay fixed
     * for the view's life.
     */
    public int width;
    public int height;

    private final MascotConfig mConfig;
    private final HashMap<Integer, Bitmap> mFrames;
    /**
     * The main looper runs ticks on the UI thread, where drawing and window updates must happen.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private final Rect mDrawRect = new Rect();

    private double mSpeed;
    private Animation mAnimation;
    private List<Sprite> mSprites;
    /**
     * mSpriteTicks counts ticks on the current sprite; mShown counts sprites finished since the
     * animation began and is what mMaxDuration limits.
     */
    private int mSpriteIndex;
    private int mSpriteTicks;
    private int mShown;
    private int mMaxDuration;

    private int mAreaLeft;
    private int mAreaTop;
    private int mAreaWidth;
    private int mAreaHeight;
    private double mX;
    private double mY;

    /**
     * Posts itself again after every step, so ticks continue until onDetachedFromWindow removes
     * the callback.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            step();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public MascotView(Context context, ActiveShimeji activeShimeji, MascotConfig config, final MascotClickListener listener) {
        super(context);
        mConfig = config;
        mSpeed = activeShimeji.getSpeed();

        HashSet<Integer> frames = new HashSet<>();
        for (int i = 0; i < FRAME_COUNT; i++) {
            frames.add(i);
        }
        // Asks for all 46 frame indices; the returned map may lack some, which onDraw allows for.
        mFrames = DBProxy.getInstance().getMascotAssets(activeShimeji.getMascotID(), frames);

        width = (int) (FRAME_SIZE * activeShimeji.getSize());
        height = (int) (FRAME_SIZE * activeShimeji.getSize());
        // A first area just the view's own size, so x starts at 0 until the owner sets the real
        // area.
        setArea(0, 0, width, height);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.OnDoubleClick();
                return true;
            }
        });

        // Modes other than 1 and 2 start by falling from the top of the area.
        if (config.mode == 1) {
            setAnimation(new ZSpecialLeftPreview(config));
        } else if (config.mode == 2) {
            setAnimation(new ZSpecial2LeftPreview(config));
        } else {
            setAnimation(new ZFalling(config));
        }
    }

    /**
     * The area the mascot lives in, in the coordinates of its window's screen. It starts at a
     * random place along the area's top.
     */
    public void setArea(int left, int top, int areaWidth, int areaHeight) {
        mAreaLeft = left;
        mAreaTop = top;
        mAreaWidth = areaWidth;
        mAreaHeight = areaHeight;
        // For an area 1080 wide and a 128-pixel mascot, x is random in [0, 952); the max keeps x
        // at 0 when the area is narrower than the mascot.
        mX = Math.random() * Math.max(0, areaWidth - width);
        mY = 0;
    }

    public void setSpeed(double speed) {
        mSpeed = speed;
    }

    public int getAreaX() {
        return mAreaLeft + (int) mX;
    }

    public int getAreaY() {
        return mAreaTop + (int) mY;
    }

    private void setAnimation(Animation animation) {
        mAnimation = animation;
        // The list is held once, so the sprite index keeps pointing into the same list for the
        // whole animation.
        mSprites = animation.getSprites();
        mSpriteIndex = 0;
        mSpriteTicks = 0;
        mShown = 0;
        // Read once per animation; Creep draws a new random limit on every call, so reading it
        // once keeps one limit for the whole run.
        mMaxDuration = animation.getMaxDuration();
    }

    private void step() {
        Sprite sprite = mSprites.get(mSpriteIndex);
        // Each axis moves by velocity times speed and is clamped to [0, area minus size]. For
        // example, xVelocity -2 at speed 1.5 moves 3 pixels left; at x 2 it stops at 0.
        mX = Math.max(0, Math.min(mX + sprite.xVelocity * mSpeed, mAreaWidth - width));
        mY = Math.max(0, Math.min(mY + sprite.yVelocity * mSpeed, mAreaHeight - height));
        // The flags come from the clamped position, so a mascot stopped at an edge keeps reporting
        // it on every tick.
        mAnimation.checkBorders(mY <= 0, mY >= mAreaHeight - height, mX <= 0, mX >= mAreaWidth - width);

        boolean passDone = false;
        // A sprite lasts its duration in ticks, for example 8 ticks of 40 ms, 320 ms; passDone
        // marks the wrap back to the first sprite.
        if (++mSpriteTicks >= sprite.duration) {
            mSpriteTicks = 0;
            mShown++;
            if (++mSpriteIndex >= mSprites.size()) {
                mSpriteIndex = 0;
                passDone = true;
            }
        }
        // A one-shot ignores border requests and the duration and switches only after its last
        // sprite. A loop switches first on a border request, then, once its sprite count reaches
        // the limit, to its optional animation if it has one, otherwise to the next.
        if (mAnimation.getIsOneShot()) {
            if (passDone) {
                setAnimation(mAnimation.getNextAnimation());
            }
        } else if (mAnimation.nextAnimationRequested) {
            setAnimation(mAnimation.getNextAnimation());
        } else if (mShown >= mMaxDuration) {
            Animation optional = mAnimation.getOptionalAnimation();
            setAnimation(optional != null ? optional : mAnimation.getNextAnimation());
        }

        // updateViewLayout throws for a view the WindowManager no longer holds, so the window is
        // moved only while the view is attached.
        if (getLayoutParams() instanceof WindowManager.LayoutParams && isAttachedToWindow()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
            params.x = getAreaX();
            params.y = getAreaY();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a second attach from starting another chain of ticks, which would
        // make the mascot step twice as often.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the ticks once the window is gone, so step never runs for a removed
        // view.
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the overlay window is created at these same width
        // and height.
        setMeasuredDimension(width, height);
    }

    /**
     * Draws the current sprite's frame scaled to the view, mirrored when facing right. A frame
     * missing from the database draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap frame = mFrames.get(mSprites.get(mSpriteIndex).index);
        if (frame == null) {
            return;
        }
        canvas.save();
        if (mAnimation.getDirection() == Direction.RIGHT) {
            // Mirrors about the view's centre, so the flipped frame stays in the same box.
            canvas.scale(-1, 1, width / 2f, height / 2f);
        }
        mDrawRect.set(0, 0, width, height);
        // A null source rectangle scales the whole bitmap into the view, for example a 128-pixel
        // frame into 64 pixels at size 0.5.
        canvas.drawBitmap(frame, null, mDrawRect, null);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, which calls the listener on a double tap.
        return mGestureDetector.onTouchEvent(event);
    }

    public interface MascotClickListener {
        void OnDoubleClick();
    }
}
