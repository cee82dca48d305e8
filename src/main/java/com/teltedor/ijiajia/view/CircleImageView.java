/*
 * Draws the image as a centre-cropped circle with an optional ring border. Every image setter and
 * onSizeChanged turn the current image into a Bitmap and call updateShader. updateShader builds a
 * clamped BitmapShader, computes the image and border radii from the view size and border width,
 * and sets a matrix that scales and centres the bitmap inside the inset image rectangle. onDraw
 * then paints two circles with those paints. Until the constructor finishes, updates are only
 * recorded, and one is replayed after the border attributes are read.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltedor.ijiajia.AppResources;

/*
 * Displays an image in a circle
 */
public class CircleImageView extends ImageView {

    /**
     * Fixed: getScaleType always reports it and setScaleType rejects any other value.
     */
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private int bitmapWidth;
    private int bitmapHeight;
    // radius of the image circle
    private float imageRadius;
    // radius of the border circle
    private float borderRadius;
    private BitmapShader shader;
    private Bitmap bitmap;
    /**
     * The superclass constructor may call the image setters before this constructor body runs,
     * while the final fields initialised in their declarations are still null, so updateShader
     * only sets pendingUpdate until this is true.
     */
    private boolean initialized;
    private boolean pendingUpdate;


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super to bypass the override below, which stores nothing.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        // Index 0 is the border width in pixels and index 1 the border colour, defaulting to 0 and
        // black.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.CircleImageView, defStyle, 0);
        borderWidth = array.getDimensionPixelSize(0, 0);
        borderColor = array.getColor(1, Color.BLACK);
        array.recycle();
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /*
     * Don't use, scale type is fixed to CENTER_CROP
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws; CENTER_CROP is accepted as a no-op since it is already set.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ImageView's own drawing is not called, so only the two circles appear, and nothing is
        // drawn without a drawable.
        if (getDrawable() != null) {
            // draw the image
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, imageRadius, imagePaint);
            // draw the border; a zero width would draw a hairline
            if (borderWidth > 0) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, borderRadius, borderPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the crop matrix depend on the view size, so the shader is rebuilt after a
        // resize.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // Only the paint colour changes, so a redraw is enough and the shader needs no rebuild.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        // The radii and the inset depend on the width, so the whole shader is recomputed.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = toBitmap(getDrawable());
        updateShader();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly; any other drawable is rendered into
            // a new ARGB_8888 bitmap at its intrinsic size.
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                        || drawable.getIntrinsicHeight() <= 0) {
                    // A ColorDrawable, or a shape without intrinsic size, gets a 1×1 bitmap that
                    // the shader stretches.
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                // Running out of memory yields null, and updateShader returns early on a null
                // bitmap.
                e.printStackTrace();
                return null;
            }
        }
    }

    private void updateShader() {
        // if not initialized yet, record this update action
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        // nothing to draw without a bitmap
        if (bitmap == null) {
            return;
        }

        // CLAMP fills anything outside the scaled bitmap with its edge pixels.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on the border circle, so its radius is inset by half the width: a
        // 100×100 view with borderWidth 4 gives 48, and the stroke covers 46 to 50.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2f, (viewRect.width() - borderWidth) / 2f);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // The image rectangle is inset by the full border width on each side; in the same example
        // it spans 4 to 96, so imageRadius is 46 and meets the inner edge of the stroke.
        imageRadius = Math.min(imageRect.height() / 2f, imageRect.width() / 2f);

        updateShaderMatrix();
        invalidate();
    }

    /*
     * Matrix to scale the bitmap for cropping
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        shaderMatrix.set(null);
        // Compares aspect ratios by cross-multiplying: a bitmap relatively wider than the
        // rectangle is scaled to the rectangle's height and centred horizontally; otherwise it is
        // scaled to the width and centred vertically.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            // image is limited by height
            scale = imageRect.height() / (float) bitmapHeight;
            // A 200×100 bitmap in a 92×92 rectangle gets scale 0.92 and a scaled width of 184, so
            // dx is -46 and 46 px are cropped from each side.
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // image is limited by width
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // add borderWidth to all offsets, to avoid that the bitmap is rendered over the border
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }
}
