package com.kk.framework.image;

import ar.com.hjg.pngj.PngReaderApng;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkACTL;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.kk.framework.image.support.AnimationManager;
import com.kk.framework.image.support.CacheFiles;
import com.kk.framework.image.support.FrameFileNames;
import com.kk.framework.image.support.FrameListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FrameAnimDrawable extends Drawable implements Animatable, Runnable {
    public static final float MILLIS_PER_SECOND = 1000.0f;

    private FrameListener listener;
    private boolean prepared = false;
    private File gifFile;

    private ArrayList<PngChunkFCTL> frames = new ArrayList<>();
    private ArrayList<Bitmap> decodedFrames = new ArrayList<>();
    private boolean decoded;

    private String cacheDir;
    private AnimationManager loader;
    private DisplayImageOptions displayOptions;

    private final Uri uri;
    private int width;
    private int height;

    private boolean running = false;
    private int currentFrame = -1;
    private int loopsDone = 0;
    private int loopCount;
    private boolean loopLimited;
    private int frameCount;

    private float scale = 0;
    private Paint paint = new Paint();
    private Bitmap firstFrame;

    public FrameAnimDrawable(Context context, Bitmap firstFrame, Uri uri,  boolean isCacheOnDisk) {
        paint.setAntiAlias(true);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        cacheDir = CacheFiles.getCacheDir(context).getPath();

        this.uri = uri;
        loader = AnimationManager.getInstance();

        this.firstFrame = firstFrame;
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    // 从ImageView 获取animateDrawable 对象，可空
    public static FrameAnimDrawable fromImageView(View view) {
        if (view == null || !(view instanceof ImageView)) {
            return null;
        }

        Drawable drawable = ((ImageView)view).getDrawable();
        if(drawable == null || !(drawable instanceof FrameAnimDrawable)) {
            return null;
        }

        return (FrameAnimDrawable)drawable;
    }

    public FrameListener getListener() {
        return listener;
    }

    // 设置监听器，可为空
    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public int getLoopCount() {
        return loopCount;
    }

    // 设置循环轮数，-100 表示循环计数交给listener 处理
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    // 循环播放时是否限制循环次数
    public boolean isLoopLimited() {
        return loopLimited;
    }

    // 设置是否限制循环次数
    public void setLoopLimited(boolean loopLimited) {
        this.loopLimited = loopLimited;
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }

        running = true;
        currentFrame = 0;
        if(!prepared) {
            prepare();
        }

        if(prepared) {
            run();
            if(listener != null) {
                listener.onAnimationStart(this);
            }
        } else {
            stop();
        }
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }

        // reset loops
        loopsDone = 0;

        unscheduleSelf(this);
        running = false;
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    // 获取一帧的数据，画出来，然后注册对应的delay时间
    @Override
    public void run() {
        if(loopLimited && loopCount > 0 && loopsDone >= loopCount) {
            stop();
            return;
        }

        // 重置当前帧数
        if(currentFrame < 0) {
            currentFrame = 0;
        } else if(currentFrame > frames.size() - 1) {
            currentFrame = 0;
        }

        PngChunkFCTL frame = frames.get(currentFrame);
        int dur = Math.round(MILLIS_PER_SECOND * frame.getDelayNum() / frame.getDelayDen());
        scheduleSelf(this, SystemClock.uptimeMillis() + dur);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // 画一帧，并准备下一帧的绘制数据
        if(currentFrame <= 0) {
            drawFirstFrame(canvas);
        } else {
            drawFrame(canvas, currentFrame);
        }

        if (!loopLimited && loopCount > 0 && loopsDone >= loopCount) {
            stop();
        }

        // loopCount 为 -100 时，计数交给listener 处理，当前帧不前进
        if (loopCount == -100) {
            if(listener != null) {
                listener.onAnimationRepeat(this);
            }
            return;
        } else if (loopCount > 0) {    // loopCount 为正数时，播完最后一帧计算一圈
            if (currentFrame == frameCount - 1) {
                loopsDone++;
                if(listener != null) {
                    listener.onAnimationRepeat(this);
                }
            }
        }

        currentFrame++;
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    private void loadFrames(File cacheFile) {
        PngReaderApng parser = new PngReaderApng(cacheFile);

        parser.end();
        List<PngChunk> blocks = parser.getChunksList().getChunks();
        for (int i = 0; i < blocks.size(); i++) {
            PngChunk curBlock = blocks.get(i);
            if(curBlock instanceof PngChunkACTL) {
                // 获取循环次数
                PngChunkACTL block = (PngChunkACTL) curBlock;
                frameCount = block.getNumFrames();

                if(loopCount != -100 && loopCount <= 0) {
                    loopCount = block.getNumPlays();
                }
            } else if(curBlock instanceof PngChunkFCTL) {
                frames.add((PngChunkFCTL) curBlock);
            }
        }
    }

    private void drawFirstFrame(Canvas canvas) {
        // 计算缩放值
        if(scale == 0) {
            float ratialWidth = (float)canvas.getWidth() / width;
            float ratialHight = (float)canvas.getHeight() / height;

            scale = ratialWidth <= ratialHight ? ratialWidth : ratialHight;
        }

        float drawWidth = width * scale;
        float drawHeight = height * scale;
        RectF dst = new RectF(0, 0, drawWidth, drawHeight);

        canvas.drawBitmap(firstFrame, null, dst, paint);
        cacheFrame(0, firstFrame);
    }

    private void drawFrame(Canvas canvas, int frameIndex) {
        Bitmap bitmap = getCachedFrame(frameIndex);
        if (bitmap == null) {
            bitmap = decodeFrame(frameIndex);
            cacheFrame(frameIndex, bitmap);
        }

        if(bitmap == null) {
            return;
        }

        float drawWidth = bitmap.getWidth() * scale;
        float drawHeight = bitmap.getHeight() * scale;
        RectF dst = new RectF(0, 0, drawWidth, drawHeight);

        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    private Bitmap decodeFrame(int frameIndex) {
        PngChunkFCTL prevFrameInfo = frameIndex > 0 ? frames.get(frameIndex - 1) : null;
        Bitmap prevBitmap = prevFrameInfo != null ? buildFrame(frameIndex, gifFile, prevFrameInfo) : null;

        String cacheFrame = new File(cacheDir, FrameFileNames.frameFileName(gifFile, frameIndex)).getPath();
        try {
            Bitmap frameBitmap = loader.loadImageSync(Uri.fromFile(new File(cacheFrame)).toString(), displayOptions);

            PngChunkFCTL info = frames.get(frameIndex);
            byte blendOp = info.getBlendOp();
            return composeFrame(info.getxOff(), info.getyOff(), blendOp, frameBitmap, prevBitmap);
        } catch (Exception e) {

        }
        return null;
    }

    private Bitmap buildFrame(int frameIndex, File file, PngChunkFCTL info) {
        byte disposalMethod = info.getDisposeOp();
        int left = info.getxOff(), top = info.getyOff();

        Bitmap preBitmap = null;
        switch (disposalMethod) {
            case 0:
            // Use previous frame
                preBitmap = frameIndex > 0 ? getCachedFrame(frameIndex - 1) : null;
                break;
            case 1:
                Bitmap bmp = frameIndex > 0 ? getCachedFrame(frameIndex - 1) : null;
                preBitmap = bmp != null ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
                if (bmp != null) {
                    String cacheFrame = new File(cacheDir, FrameFileNames.frameFileName(file, frameIndex - 1)).getPath();
                    Bitmap frameBitmap = loader.loadImageSync(Uri.fromFile(new File(cacheFrame)).toString(), displayOptions);
                    Canvas canvas = new Canvas(preBitmap);
                    canvas.drawBitmap(bmp, 0, 0, null);
                    canvas.clipRect(left, top, left + frameBitmap.getWidth(), top + frameBitmap.getHeight());
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.clipRect(0, 0, width, height);
                }
                break;
            case 2:
                // Find nearest previous frame not to be disposed by "Previous" method
                if (frameIndex > 1) {
                    for (int i = frameIndex - 2; i >= 0; i--) {
                        PngChunkFCTL frameInfo = frames.get(i);
                        byte tmpDisposalMethod = frameInfo.getDisposeOp();
                        int tmpLeft = frameInfo.getxOff(), tmpTop = frameInfo
                                .getyOff();
                        String cacheFrame = new File(cacheDir, FrameFileNames.frameFileName(file, i)).getPath();
                        Bitmap frameBitmap = loader.loadImageSync(Uri.fromFile(new File(cacheFrame)).toString(), displayOptions);
                        if (tmpDisposalMethod == 2) {
                            continue;
                        } else if (tmpDisposalMethod == 0) {
                            preBitmap = getCachedFrame(i);
                        } else if (tmpDisposalMethod == 1) {
                            preBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(preBitmap);
                            canvas.drawBitmap(getCachedFrame(i), 0, 0, null);
                            canvas.clipRect(tmpLeft, tmpTop, tmpLeft + frameBitmap.getWidth(), tmpTop + frameBitmap.getHeight());
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            canvas.clipRect(0, 0, width, height);
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }

        return preBitmap;
    }

    public void prepare() {
        String cachePath = resolveCacheFile();
        if(cachePath == null) {
            return;
        }

        gifFile = new File(cachePath);
        if(!gifFile.exists()) {
            return;
        }

        // 处理frame缓存，没有则生成
        FrameFileNames.extractFrames(gifFile);

        loadFrames(gifFile);
        prepared = true;
    }

    private String resolveCacheFile() {
        if(uri == null) {
            return null;
        }

        try {
            String cacheKey = uri.getLastPathSegment();
            File cacheFile = new File(cacheDir, cacheKey);
            if(!cacheFile.exists()) {
                CacheFiles.copyFile(new File(uri.getPath()), cacheFile);
            }
            return cacheFile.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap composeFrame(int left, int top, byte blendOp, Bitmap newFrame, Bitmap preBitmap) {
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        if (preBitmap != null) {
            canvas.drawBitmap(preBitmap, 0, 0, null);
            if (blendOp == 0) {
                if (newFrame != null) {
                    canvas.clipRect(left, top, left + newFrame.getWidth(), top + newFrame.getHeight());
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.clipRect(0, 0, width, height);
            }
        }

        if (newFrame != null && !newFrame.isRecycled()) {
            canvas.drawBitmap(newFrame, left, top, null);
        }

        return dst;
    }

    private String cacheKey(int i) {
        return String.format("%s-%s", uri.toString(), i);
    }

    public void cacheFrame(int frameIndex, Bitmap frameBitmap) {
        if(frameBitmap == null) {
            return;
        }

        com.nostra13.universalimageloader.cache.memory.MemoryCache cache = loader == null ? null : loader.getMemoryCache();
        if(cache == null) {
            return;
        }

        cache.put(cacheKey(frameIndex), frameBitmap);
    }

    public Bitmap getCachedFrame(int frameIndex) {
        com.nostra13.universalimageloader.cache.memory.MemoryCache cache = loader == null ? null : loader.getMemoryCache();
        if(cache == null) {
            return null;
        }
        return cache.get(cacheKey(frameIndex));
    }

    public ArrayList<PngChunkFCTL> getFrames() {
        return frames;
    }

    public ArrayList<Bitmap> getDecodedFrames() {
        return decodedFrames;
    }

    public synchronized boolean isDecoded() {
        return decoded;
    }

    // 解码所有帧
    public void decodeAllFrames() {
        synchronized (this) {
            prepare();
            decodedFrames.clear();

            // 获取的数据，第0帧为初始帧，使用初始化设置的firstFrame
            decodedFrames.add(firstFrame);

            for (int i = 1; i < frames.size(); i++) {
                Bitmap bitmap = getCachedFrame(i);
                if (bitmap == null) {
                    bitmap = decodeFrame(i);
                    cacheFrame(i, bitmap);
                }

                if(bitmap != null) {
                    decodedFrames.add(bitmap);
                }
            }

            decoded = true;
        }
    }
}
