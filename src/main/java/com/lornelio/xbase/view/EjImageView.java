/*
 * Draws its drawable clipped to a circle or a rounded rectangle. It renders the drawable into an
 * offscreen bitmap and masks that with a shape bitmap. onDraw scales the drawable, builds the mask
 * through getBitmap when the cache is empty, and blends with DST_IN. invalidate discards the
 * cached mask so the next draw rebuilds it at the current size and shape. In circle mode onMeasure
 * forces a square, which getBitmap relies on when it centres the circle using the width alone.
 */
package com.lornelio.xbase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import res.Styleable;

/**
 * 支持设置矩形圆角以及圆形的View
 */
public class EjImageView extends AppCompatImageView {
    private WeakReference<Bitmap> drawnBitmapRef;
    private Paint paint;
    private int shapeType;
    /**
     * Shape mask the size of the view, reused across draws until invalidate recycles it.
     */
    private Bitmap cachedBitmap;
    /**
     * DST_IN keeps the drawn image only where the mask is opaque, so pixels outside the shape
     * become transparent.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int cornerRadius;

    public EjImageView(Context context) {
        this(context, null);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public EjImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.EJ_IMAGE_VIEW_ATTRS);
        //shapeType=0,圆形，shapeType=1，圆角矩形
        shapeType = typedArray.getInt(Styleable.EJ_SHAPE_TYPE, 0);
        //默认10dp
        cornerRadius = typedArray.getDimensionPixelSize(Styleable.EJ_CORNER_RADIUS, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        Log.e("TAG", cornerRadius+"");
        typedArray.recycle();
    }

    //创建Imageview相同大小的圆角或者圆形Bitmap
    public Bitmap getBitmap(){
        // createBitmap rejects a width or height of 0, so this needs a view that has been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        if (shapeType ==1 ) {
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }else{
            // Centre and radius use only the width; onMeasure makes circle views square, so the
            // circle fits.
            canvas.drawCircle(getWidth()/2,getWidth()/2,getWidth()/2,paint);
        }
        return bitmap;
    }

    @Override
    public void invalidate() {
        // Every invalidate, including those from the framework, drops the mask, and the next
        // onDraw rebuilds it with the current size and shapeType.
        drawnBitmapRef = null;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable(); // 获取View的Drawable
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        int dww = drawable.getIntrinsicWidth();
        int dhh = drawable.getIntrinsicHeight();
        // A fresh offscreen bitmap each frame, so the DST_IN blend affects only this image and not
        // the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        float realImgScale = 0.0f;
        if (shapeType == 1) {
            //针对圆角图片，默认矩形图片，使用scaleX和scaleY最大值进行缩放
            realImgScale = Math.max(getWidth() * 1.0f / dww, getHeight() * 1.0f / dhh); // 真实的源图是可以比目标区域小的

        } else {
            //针对圆图，按View宽度与图片短边之比进行缩放
            realImgScale = getWidth() * 1.0f / (Math.min(dww,dhh));  // 针对不规则图片的剪切。
        }
        // Bounds start at the top-left, so any overflow is cut on the right and bottom. Example: a
        // 200x100 rounded view with a 100x100 image scales by max(2, 1) = 2 to 200x200 and loses
        // the bottom half. A 200-wide circle with a 400x300 image scales by 200/300 to 266x200.
        drawable.setBounds(0, 0, (int) (dww * realImgScale), (int) (dhh * realImgScale));
        drawable.draw(canvas2);
        // The mask is rebuilt only when it is missing or recycled, and invalidate is what clears
        // it.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            cachedBitmap = getBitmap();
        }
        // reset clears earlier settings so that only the filtering flag and the transfer mode
        // apply.
        paint.reset();
        paint.setFilterBitmap(false); // 关闭位图过滤
        paint.setXfermode(xfermode); // 设置遮罩混合模式

        canvas2.drawBitmap(cachedBitmap, 0, 0, paint);  // 用形状遮罩裁剪图片
        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, null); // 绘图
        drawnBitmapRef = new WeakReference<>(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //强制正方形
        if (shapeType == 0) {
            // Example: a measured size of 300x200 becomes 200x200.
            int size=Math.min(getMeasuredWidth(),getMeasuredHeight());
            setMeasuredDimension(size,size);
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Goes through the overridden invalidate, which drops the cached mask before the next
        // draw.
        invalidate();
    }
}
