/*
 * Draws applause bursts on a transparent view. Each launch builds a burst whose pictures come from
 * the provider. onDraw moves every live burst to the current uptime, fades it, and schedules
 * another frame until no burst remains. A burst removes itself from the shared list through its
 * end listener once its progress reaches 1. Launches closer together than the combo window raise
 * the count shown with the burst, and a slower launch resets it to 1. If no provider has been set,
 * launch creates a density-sized emoji provider.
 */
package com.vallatec.exposure.applaudframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A transparent layer over a list or post that shows the applause burst: launch(x, y) sends a
 * handful of pictures flying up and out from that screen point, with the count of taps in quick
 * succession shown above it.
 */
public class SuperLikeLayout extends View {

    /**
     * Length of one burst in milliseconds; progress runs from 0 to 1 over this span.
     */
    private static final long DURATION = 900;
    private static final long COMBO_MILLIS = 800;

    private final List<BurstFrame> mFrames = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final int[] mLocation = new int[2];
    private BitmapProvider.Provider mProvider;
    private long mLastLaunch;
    private int mCombo;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A non-clickable view does not consume touches, so taps reach the views beneath this
        // layer.
        setClickable(false);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        mProvider = provider;
    }

    /**
     * Starts a burst at the screen point (x, y).
     */
    public void launch(int x, int y) {
        if (mProvider == null) {
            mProvider = BitmapProviderFactory.getHDProvider(getContext());
        }
        long now = SystemClock.uptimeMillis();
        // Example: launches at 1000 ms and 1500 ms give combo 2. A third launch at 2400 ms comes
        // 900 ms later and restarts at 1.
        mCombo = now - mLastLaunch < COMBO_MILLIS ? mCombo + 1 : 1;
        mLastLaunch = now;
        // The point arrives in screen coordinates, so the view's own screen offset is subtracted
        // to draw in local coordinates.
        getLocationOnScreen(mLocation);
        BurstFrame frame = new BurstFrame(x - mLocation[0], y - mLocation[1], mCombo);
        // Throw distances come from the view's current size, so a burst launched before layout
        // gets the 200-pixel minimum reach.
        frame.prepare(getWidth(), getHeight(), mProvider);
        frame.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(AnimationFrame f) {
                mFrames.remove(f);
            }
        });
        mFrames.add(frame);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrames.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Iterates over a copy because nextFrame can fire the end listener, which removes the
        // burst from mFrames during the loop.
        for (BurstFrame frame : new ArrayList<>(mFrames)) {
            List<Element> elements = frame.nextFrame(now);
            mPaint.setAlpha(frame.alpha());
            for (Element e : elements) {
                canvas.drawBitmap(e.getBitmap(), e.getX(), e.getY(), mPaint);
            }
        }
        // Keeps redrawing only while bursts remain. A burst that finished in this pass has already
        // been removed, so the last one stops the loop.
        if (!mFrames.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mFrames.clear();
        super.onDetachedFromWindow();
    }

    /**
     * One burst: pictures thrown up and out from a point, falling back under gravity, and the
     * combo count rising above the point.
     */
    private static class BurstFrame implements AnimationFrame {
        private static final int COUNT = 8;
        private final int originX;
        private final int originY;
        private final int combo;
        private final List<Element> elements = new ArrayList<>();
        private final List<Element> result = new ArrayList<>();
        private final Random random = new Random();
        private long startTime = -1;
        private boolean running;
        private AnimationEndListener listener;
        private float progress;

        BurstFrame(int originX, int originY, int combo) {
            this.originX = originX;
            this.originY = originY;
            this.combo = combo;
        }

        @Override
        public boolean onlyOne() {
            return false;
        }

        @Override
        public void prepare(int width, int height, BitmapProvider.Provider provider) {
            elements.clear();
            // Reach scales the throws to the view: a 1080 by 1920 view gives 360 pixels, and small
            // views get at least 200.
            int reach = Math.max(Math.min(width, height) / 3, 200);
            for (int i = 0; i < COUNT; i++) {
                // Angles run from 200 to 339 degrees. Screen y grows downward and the sine is
                // negative over that range, so pictures leave upward and out to either side.
                double angle = Math.toRadians(200 + random.nextInt(140));
                double speed = reach * (0.6 + random.nextDouble() * 0.6);
                elements.add(new FlyElement(provider.getRandomBitmap(), Math.cos(angle) * speed, Math.sin(angle) * speed, reach));
            }
            // The count picture rises straight up by half the reach and has no gravity, so it ends
            // above the origin.
            elements.add(new FlyElement(provider.getNumberBitmap(combo), 0, -reach * 0.5, 0));
            running = true;
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public List<Element> nextFrame(long time) {
            if (startTime < 0) {
                startTime = time;
            }
            // The first call sets the start time, so timing begins at the first draw rather than
            // at launch. Progress is clamped at 1.
            progress = Math.min(1f, (time - startTime) / (float) DURATION);
            result.clear();
            for (Element e : elements) {
                e.evaluate(originX, originY, progress);
                result.add(e);
            }
            if (progress >= 1f) {
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd(this);
                }
            }
            return result;
        }

        int alpha() {
            // Fades with the square of progress: at 0.5 alpha is 191, and at 1 it is 0.
            return (int) (255 * (1f - progress * progress));
        }

        @Override
        public void reset() {
            startTime = -1;
            progress = 0;
            running = true;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void setAnimationEndListener(AnimationEndListener listener) {
            this.listener = listener;
        }
    }

    /**
     * A picture moving from the origin with a start velocity (pixels per animation) and gravity.
     */
    private static class FlyElement implements Element {
        private final Bitmap bitmap;
        private final double vx;
        private final double vy;
        private final double gravity;
        private int x;
        private int y;

        FlyElement(Bitmap bitmap, double vx, double vy, double gravity) {
            this.bitmap = bitmap;
            this.vx = vx;
            this.vy = vy;
            this.gravity = gravity;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Places the picture for the fraction of the animation done (scale, 0 to 1).
         */
        @Override
        public void evaluate(int fromX, int fromY, double scale) {
            x = (int) (fromX + vx * scale) - bitmap.getWidth() / 2;
            // The gravity term grows with scale squared. With vy = -0.8 reach and gravity = reach,
            // the picture peaks at scale 0.4 and then falls. Subtracting half the bitmap size
            // centres the picture on the computed point.
            y = (int) (fromY + vy * scale + gravity * scale * scale) - bitmap.getHeight() / 2;
        }
    }
}
