/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview 2.x API), which no registry serves.
 * Written from the calls in this tree; only the members they use.
 * Puts an ImageView's picture under a matrix: a base matrix places the drawable in the view by the chosen
 * scale type, and a user matrix on top of it holds zoom (pinch, double tap, setScale) and panning, kept
 * inside the view's edges.
 */
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    private static final int ZOOM_DURATION = 200;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float minScale = 1.0f;
    private float maxScale = DEFAULT_MAX_SCALE;
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        if (!(view instanceof PhotoView)) {
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                if ((scale < maxScale || factor < 1f) && (scale > minScale * 0.5f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }
        });
        gestureDetector.setOnDoubleTapListener(new DefaultDoubleTap());
    }

    /** Re-reads the drawable and the view size and puts the picture back at its base place and scale. */
    public void update() {
        updateBaseMatrix(imageView.getDrawable());
    }

    public void setScaleType(ImageView.ScaleType type) {
        // MATRIX is silently ignored in this stub, whereas PhotoView throws an exception for it.
        if (type == null || type == ImageView.ScaleType.MATRIX || type == scaleType) {
            return;
        }
        scaleType = type;
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float minimumScale) {
        // The zoom levels are not checked here: a minimum at or above the middle scale is accepted
        // and only pulls the maximum up, whereas PhotoView throws IllegalArgumentException unless
        // minimum < middle < maximum.
        minScale = minimumScale;
        if (maxScale < minScale) {
            maxScale = minScale;
        }
    }

    public void setMaximumScale(float maximumScale) {
        // This is likewise unchecked: a maximum below the minimum or middle scale is stored as
        // given, where PhotoView throws.
        maxScale = maximumScale;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, imageView.getRight() / 2f - imageView.getLeft() / 2f, imageView.getBottom() / 2f - imageView.getTop() / 2f, animate);
    }

    public void setScale(final float scale, final float focalX, final float focalY, boolean animate) {
        // The scale is not checked against minScale and maxScale in this stub; PhotoView throws
        // IllegalArgumentException when it lies outside them.
        if (!animate) {
            suppMatrix.setScale(scale, scale, focalX, focalY);
            applyMatrix();
            return;
        }
        final float from = getScale();
        ValueAnimator animator = ValueAnimator.ofFloat(from, scale);
        animator.setDuration(ZOOM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float target = (Float) animation.getAnimatedValue();
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, focalX, focalY);
                applyMatrix();
            }
        });
        animator.start();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener != null ? listener : new DefaultDoubleTap());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                if (parent != null) {
                    // The parent may intercept unless the picture is zoomed past 1.01; PhotoView
                    // instead always disallows on down and gives the parent the drag only when it
                    // reaches an edge.
                    parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && ev.getPointerCount() == 1) {
                    suppMatrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
                    applyMatrix();
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only zoom below the minimum is undone here, around the view's centre; PhotoView
                // also springs zoom above the maximum back, around the picture's centre.
                if (getScale() < minScale) {
                    setScale(minScale, true);
                }
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    /** Where the picture is shown now, in view coordinates, or null without a drawable. */
    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Keeps the picture centred where it is smaller than the view, and its edges at the view's where larger. */
    private void checkBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }
        int viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        checkBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void updateBaseMatrix(Drawable d) {
        suppMatrix.reset();
        baseMatrix.reset();
        if (d == null) {
            imageView.setImageMatrix(baseMatrix);
            return;
        }
        float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (viewW > 0 && viewH > 0 && dw > 0 && dh > 0) {
            float widthScale = viewW / dw;
            float heightScale = viewH / dh;
            switch (scaleType) {
                case CENTER:
                    baseMatrix.postTranslate((viewW - dw) / 2f, (viewH - dh) / 2f);
                    break;
                case CENTER_CROP: {
                    float scale = Math.max(widthScale, heightScale);
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewW - dw * scale) / 2f, (viewH - dh * scale) / 2f);
                    break;
                }
                case CENTER_INSIDE: {
                    float scale = Math.min(1f, Math.min(widthScale, heightScale));
                    baseMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate((viewW - dw * scale) / 2f, (viewH - dh * scale) / 2f);
                    break;
                }
                default: {
                    RectF src = new RectF(0, 0, dw, dh);
                    RectF dst = new RectF(0, 0, viewW, viewH);
                    Matrix.ScaleToFit fit;
                    if (scaleType == ImageView.ScaleType.FIT_START) {
                        fit = Matrix.ScaleToFit.START;
                    } else if (scaleType == ImageView.ScaleType.FIT_END) {
                        fit = Matrix.ScaleToFit.END;
                    } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                        fit = Matrix.ScaleToFit.FILL;
                    } else {
                        fit = Matrix.ScaleToFit.CENTER;
                    }
                    baseMatrix.setRectToRect(src, dst, fit);
                    break;
                }
            }
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /** Double tap steps the zoom: to the middle scale, then the maximum, then back to the minimum. */
    private class DefaultDoubleTap implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (photoTapListener != null) {
                RectF rect = getDisplayRect(getDrawMatrix());
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            float mid = Math.max(minScale, Math.min(DEFAULT_MID_SCALE, maxScale));
            float target = scale < mid ? mid : (scale < maxScale ? maxScale : minScale);
            setScale(target, e.getX(), e.getY(), true);
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
