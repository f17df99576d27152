/*
 * Draws a timed rain of red packets on a transparent surface and counts how many the user taps
 * open. startRain starts a LooperThread and binds a RainHandler to it, so drawFrame runs off the
 * UI thread and queues message 1 again after each frame. startCountdown then starts a one-second
 * timer, and beginGame seeds twelve drops. Taps on the UI thread mark a drop as landed; drawFrame
 * then plays its opening frames and recycles it at the top. When the timer ends, the stopping flag
 * makes finished drops park above the screen; once all are parked, stopRain stops the looper,
 * hides the view and reports the tap count with event 101.
 */
package com.gardevan.live.view.red_rain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import app.im.DrawableRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class TranslateSurfaceView extends SurfaceView implements RainController {
    private int screenWidth, screenHeight;
    private Matrix matrix;
    private RainHandler handler;
    private RainCountdownTimer countdown;
    /**
     * Packets opened by taps in the current game; beginGame resets it and event 101 carries it.
     */
    private int dropCount = 0;
    /**
     * Set when the handler is torn down, so drawFrame stops queueing frames.
     */
    private boolean handlerReleased = false;
    /**
     * True from beginGame's setup until stopRain; each of the two checks it to avoid running
     * twice.
     */
    public boolean shown;
    /**
     * Whole seconds left as of the timer's last tick; it stays 0 if the timer never ticked.
     */
    private int remainingSeconds;
    /**
     * While true, drops that leave the screen or finish opening are parked instead of recycled.
     */
    private boolean stopping = false;

    private int maxDrops = 12;    // 最大水滴数
    private int spawnedDrops = 0; // 停止后已移出的水滴数

    public OnViewChangeListener listener;

    private ArrayList<RainDrop> drops = new ArrayList<RainDrop>();

    public TranslateSurfaceView(Context context) {
        this(context, null);
        initSurface(context);
    }
    public TranslateSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs,  -1);
        initSurface(context);
    }
    public TranslateSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface(context);
    }

    class RainCountdownTimer extends CountDownTimer {
        public RainCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Truncates to whole seconds, so 4999 ms gives 4.
            remainingSeconds = Integer.parseInt(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            onCountdownEnd();

            // stopRain also calls onFinish directly, and this cancel stops any later ticks in that
            // case.
            cancel();
        }
    }

    /*
     * 判断红包是否已点击，点击改变红包图片
     */
    private void checkTouch(int x, int y) {
        Log.d("Falling", "checkInRect");
        // Walks from the end because later drops are drawn on top, so the topmost packet under the
        // finger wins; the break limits a tap to one packet.
        for (int i = drops.size() - 1; i >= 0; i--) {
            RainDrop drop = drops.get(i);
            int left = (int) drop.x - drop.bitmap.getWidth() / 2;
            int top = (int) drop.y - drop.bitmap.getHeight() / 2;
            // The box spans from half a width left of x to a full height right of x, and from half
            // a height above y to a full height below; a 156x171 packet at (200, 300) gives
            // 122..371 by 215..471.
            int width = drop.bitmap.getHeight();
            int right = (int) drop.x + width;
            int bottom = (int) drop.y + width;
            Rect rect = new Rect(left, top, right, bottom);
            if (rect.contains(x, y) && !drop.landed) {
                dropCount++;
                drop.bitmap = drop.frames.get(0);

                //改变红包状态
                drop.landed = true;
                // drawFrame draws frames.get(frameIndex), so the sequence it shows starts at frame
                // 1.
                drop.frameIndex = 1;

                // The bitmap was just swapped, so this uses the opening frame's width; a 350-wide
                // frame moves the drop 87 pixels left.
                drop.x = (int) (drop.x - drop.bitmap.getWidth() / 4);
                break;
            }
        }
    }

    private void addDrop(){
        Random r = new Random();
        RainDrop drop = new RainDrop();
        drop.index = drops.size() + 1;
        // Picks one of 11 columns at multiples of screenWidth / 10 (integer division); a width of
        // 1080 gives x in 0, 108, ... 1080, so x never exceeds screenWidth.
        drop.x = r.nextInt(11) * (screenWidth / 10);
        drop.y = 0;
        // Pixels per frame: 1 to 3 times density times 1.6, which is 4.8, 9.6 or 14.4 at density
        // 3.
        drop.speed = (r.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;
        drop.angle = r.nextInt(60) - 30;


        drop.bitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.redPacket), 156, 171);

        drop.landed = false;

        // Every drop shares one five-frame list, backed by the frames array.
        drop.frames = Arrays.asList(frames);
        drop.frameIndex = 0;
        drop.frameDelay = 8;
        drop.frameTick = 0;

        drops.add(drop);
    }


    /**
     * Field initializers run after the SurfaceView constructor, so getResources already works
     * here; each frame is fitted inside 350x350.
     */
    public final Bitmap[] frames = new Bitmap[] {
            scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.openFrame1), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.openFrame2), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.openFrame3), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.openFrame4), 350, 350),
            scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.openFrame5), 350, 350),
    };

    public static Bitmap scaleBitmap(Bitmap originBitmap, int newWidth, int newHeight) {
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        float scaleWidth;
        float scaleHeight;
        // One factor for both axes keeps the aspect ratio and fits the image inside the box;
        // 312x300 into 156x171 uses min(0.57, 0.5) = 0.5, giving 156x150. Smaller images are
        // scaled up in the same way.
        scaleWidth = scaleHeight = Math.min(newHeight / (float) originHeight, newWidth / (float) originWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originWidth, originHeight, matrix, true);
        return resizedBitmap;
    }

    private void initSurface(Context context) {

        // A context that is a listener becomes the default listener until setOnRedMsgListener
        // replaces it.
        if (context instanceof OnViewChangeListener)
            listener = (OnViewChangeListener) context;
        SurfaceHolder holder = getHolder();
        if (holder == null) return;
        // Placing the surface above the window in a transparent format lets the content below show
        // through the cleared pixels.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    private void resetOffscreen(RainDrop drop) {
        Random r = new Random();
        drop.x = r.nextInt(11) * (screenWidth / 10);
        // -1000 parks the drop: drawFrame never moves a drop at exactly this y, and it stays above
        // the screen.
        drop.y = -1000;
        drop.angle = r.nextInt(60) - 30;
        drop.speed = (r.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;

        drop.bitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.redPacket), 156, 171);

        drop.landed = false;
        drop.frameIndex = 0;
        drop.frameDelay = 8;
        drop.frameTick = 0;

        // drawFrame never resets a parked drop again, so this count reaches maxDrops once every
        // drop has been parked.
        spawnedDrops++;
    }

    private void resetDrop(RainDrop drop) {
        Random r = new Random();
        drop.x = r.nextInt(11) * (screenWidth / 10);
        drop.y = 0;
        drop.angle = r.nextInt(60) - 30;
        drop.speed = (r.nextInt(3) + 1) * getResources().getDisplayMetrics().density * 1.6f;

        drop.bitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), DrawableRes.redPacket), 156, 171);

        drop.landed = false;
        drop.frameIndex = 0;
        drop.frameDelay = 8;
        drop.frameTick = 0;
    }

    public void OnRedListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void drawFrame() {
        SurfaceHolder theHolder = getHolder();
        // Returns without queueing a next frame when no canvas is available, which ends the loop
        // until message 1 is sent again.
        Canvas canvas = theHolder.lockCanvas();
        if (canvas == null) return;

        try {

            Paint drawPaint = new Paint();
            drawPaint.setAntiAlias(true);

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if(drops.size()==0){
                // With no drops it returns here, so no next frame is queued.
                return;
            }
            for (int i = 0; i < drops.size(); i++) {
                RainDrop drop = drops.get(i);

                if (drop.landed) {
                    // With frameDelay 8, frame 1 stays for 9 draws (ticks 0..8) and frames 2 to 4
                    // for 8 draws each (ticks 1..8), because frameTick is bumped to 1 right after
                    // each advance; at index 5 the drop is recycled or parked.
                    if (drop.frameIndex <= 4) {
                        drop.bitmap = drop.frames.get(drop.frameIndex);
                        canvas.drawBitmap(drop.bitmap, drop.x, drop.y, drawPaint);
                        if (drop.frameDelay <= drop.frameTick) {
                            drop.frameIndex++;
                            drop.frameTick = 0;
                        }
                        drop.frameTick++;
                    } else {

                        if (!stopping) {
                            resetDrop(drop);
                        } else {
                            resetOffscreen(drop);
                        }
                    }
                } else {
                    // Rotates about the bitmap's top-left corner, then moves that corner to (x,
                    // y).
                    matrix.setRotate(drop.angle);
                    matrix.postTranslate(drop.x, drop.y);
                    canvas.drawBitmap(drop.bitmap, matrix, drawPaint);
                    // The bounds check comes after drawing, so a drop is drawn once past the edge
                    // before it is recycled or parked.
                    if (drop.x > screenWidth || drop.y > screenHeight) {
                        if (!stopping) {
                            resetDrop(drop);
                        } else {
                            resetOffscreen(drop);
                        }
                    } else {
                        if (drop.y != -1000) {
                            drop.y += drop.speed;
                        }
                    }

                }
            }
        } catch (Exception ex) {
            // Any failure mid-frame ends the game; stopRain nulls the handler, so the check below
            // queues no further frame.
            stopRain();
        }

        theHolder.unlockCanvasAndPost(canvas);
        if (handler != null && !handlerReleased) {
            // The next frame is queued at once with no delay, so frames follow as fast as the
            // looper thread handles them.
            handler.sendEmptyMessage(1);
        }
        // Every drop has been parked since the timer ended, so the game ends.
        if(spawnedDrops >= maxDrops){
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (handler != null) {
                stopRain();
            }
        }
    }

    @Override
    public void stopDrawing() {
        // Reached through message 2 on the handler; it removes any queued draw messages.
        handler.removeMessages(1);
    }

    public boolean getIsShow() {
        return shown;
    }

    public OnViewChangeListener getListener() {
        // A fresh no-op listener stands in when none is set, so callers need no null check.
        return listener == null ? new OnViewChangeListener() {
            @Override
            public void onViewChange(int eventId, Object... objs) {}
        } : listener;
    }

    /**
     * Must run before beginGame, whose setup returns while handler is null.
     */
    public void startRain() {
        LooperThread looperThread = new LooperThread();
        //Start the message Looper.
        looperThread.start();
        matrix = new Matrix();
        //Create a new handler.
        handler = new RainHandler(looperThread.getLooper(), this);

        handlerReleased = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes set the column spacing and the bounds at which drops leave the screen.
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            checkTouch((int) event.getX(), (int) event.getY());
        }
        // Returning true consumes the whole gesture, but only the down event tests for a hit.
        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    public void onCountdownEnd() {
        if (handler != null) {
            // This only acts while a game loop exists; stopRain clears the handler first, so its
            // own call to onFinish leaves stopping false.
            stopping = true;
        }
    }

    public void stopRain() {
        if (!shown) return;
        // Hiding is posted because stopRain can run on the looper thread from drawFrame.
        post(new Runnable() {
            @Override
            public void run() {
                setVis(false);
            }
        });

        if (handler != null) {
            stopping = false;
            shown = false;
            handler.removeCallbacksAndMessages(null);
            // Quitting ends Looper.loop, which lets the LooperThread finish.
            handler.getLooper().quit();
            handlerReleased = true;
            handler = null;
        }
        if (countdown != null) {
            countdown.onFinish();
        }
        if (drops.size() > 0) {
            spawnedDrops = 0;
            drops.clear();
        }
        // The tap count is sent only when the last stored remaining time is 0 or less, so a stop
        // while seconds remain reports nothing.
        if (remainingSeconds <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    getListener().onViewChange(101, dropCount);
                }
            });
        }

    }
    public void setOnRedMsgListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    public void setVis( boolean vis) {
        // Event 102 lets the listener, such as the hosting PlayRedyuView, show or hide together
        // with the surface.
        getListener().onViewChange(102, vis);
        if (vis) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void beginGame() {
        setVis( true);
        post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after the visibility change; it does nothing without a
                // handler or while a game is already shown.
                if (handler == null || shown) return;
                shown = true;
                stopping = false;
                dropCount = 0;
                drops.clear();
                for(int k = 0; k < maxDrops; k++){
                   addDrop();
                }
                // Queues the first frame; from then on, each drawFrame queues the next one.
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void startCountdown(int countdownSeconds) {
        // Ticks every second; the product is computed in int, so counts above 2147483 seconds
        // wrap.
        countdown = new RainCountdownTimer(countdownSeconds * 1000, 1000);
        countdown.start();
        beginGame();
    }
}
