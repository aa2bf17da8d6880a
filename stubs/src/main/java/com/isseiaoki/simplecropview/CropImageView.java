/*
 * Stand-in for SimpleCropView's CropImageView (outside code the registry does not serve; the app
 * used a modified copy of it), written from the app's callers: it shows the image CropImageTask
 * loads, keeps a crop frame the user can move or resize by a corner (telling the callback when the
 * finger is lifted), cuts the framed part into a bitmap for CropDecodeTask, and owns the executor
 * (H) the callers submit those tasks to.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import crop.CropResetCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The frame is always free, with no crop mode or fixed aspect ratio such as SimpleCropView's
 * square or 16:9 modes, and the image cannot be rotated.
 */
public class CropImageView extends AppCompatImageView {
    /** Runs the load and crop tasks; shut down when the view leaves its window (callers' name). */
    public final ExecutorService H = Executors.newSingleThreadExecutor();
    /** The crop task submitted last, so that a newer one can cancel it (callers' name). */
    public Future<?> u0;

    private static final int MOVE = 0;
    private final Paint framePaint = new Paint();
    private final RectF frame = new RectF();
    private final float touchSlop;
    private Bitmap source;
    private float initialFrameScale = 1f;
    private CropResetCallback actionUpCallback;
    private int handle;
    private float lastX;
    private float lastY;
    private boolean frameChanged;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFF1565C0); // a blue that shows on light and dark pictures
    }

    /** Share of the image's width and height the first frame covers; 0 means the whole image. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale <= 0f || scale > 1f ? 1f : Math.max(scale, 0.01f);
    }

    public void setChangeCropPositionActionUpCallback(CropResetCallback callback) {
        actionUpCallback = callback;
    }

    /** Shows the loaded image with the frame centred on it. */
    public synchronized void setSource(Bitmap bitmap) {
        source = bitmap;
        float w = bitmap.getWidth() * initialFrameScale;
        float h = bitmap.getHeight() * initialFrameScale;
        frame.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        setImageBitmap(bitmap);
    }

    /** A new bitmap of the framed part of the image, or null before an image is loaded. */
    public synchronized Bitmap cropFrame() {
        if (source == null) {
            return null;
        }
        Rect rect = new Rect();
        frame.round(rect);
        if (!rect.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        // The callers recycle what they get, so they never get the shown bitmap itself.
        return cropped == source ? source.copy(source.getConfig(), false) : cropped;
    }

    /**
     * Only the frame's outline is drawn; SimpleCropView also dims the image outside the frame and
     * draws guide lines and corner handles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null) {
            RectF onView = new RectF(frame);
            getImageMatrix().mapRect(onView);
            canvas.drawRect(onView, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                handle = cornerAt(lastX, lastY);
                frameChanged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                Matrix toImage = new Matrix();
                if (getImageMatrix().invert(toImage)) {
                    toImage.mapVectors(delta);
                }
                changeFrame(delta[0], delta[1]);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (frameChanged && actionUpCallback != null) {
                    actionUpCallback.onReset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        H.shutdown();
        super.onDetachedFromWindow();
    }

    /** 1..4 for the corner (left-top, right-top, left-bottom, right-bottom) under the finger, else MOVE. */
    private int cornerAt(float x, float y) {
        RectF onView = new RectF(frame);
        getImageMatrix().mapRect(onView);
        float[][] corners = {{onView.left, onView.top}, {onView.right, onView.top},
                {onView.left, onView.bottom}, {onView.right, onView.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) {
                return i + 1;
            }
        }
        return MOVE;
    }

    private synchronized void changeFrame(float dx, float dy) {
        RectF before = new RectF(frame);
        float width = source.getWidth();
        float height = source.getHeight();
        float min = Math.min(width, height) / 10;
        if (handle == MOVE) {
            frame.offset(Math.max(-frame.left, Math.min(dx, width - frame.right)),
                    Math.max(-frame.top, Math.min(dy, height - frame.bottom)));
        } else {
            if (handle == 1 || handle == 3) {
                frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - min));
            } else {
                frame.right = Math.min(width, Math.max(frame.right + dx, frame.left + min));
            }
            if (handle == 1 || handle == 2) {
                frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - min));
            } else {
                frame.bottom = Math.min(height, Math.max(frame.bottom + dy, frame.top + min));
            }
        }
        if (!frame.equals(before)) {
            frameChanged = true;
            invalidate();
        }
    }
}
