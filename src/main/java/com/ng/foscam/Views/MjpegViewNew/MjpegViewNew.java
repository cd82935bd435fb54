/*
 * Shows one camera's MJPEG stream in an ImageView, with a title strip laid over its top. A reader
 * thread started at construction loops over mjpegInputStream and hands each frame to the UI
 * thread, where Glide decodes it into imageView. checkForInitCamera chooses the camera, playMJPEG
 * opens its stream on a worker thread after a delay, pauseMJPEG drops the stream and parks the
 * loop, and stopMJPEG ends the loop. mPauseLock guards the stream, the pause flag and the request
 * counter, which the reader, opener and UI threads share.
 */
package com.ng.foscam.Views.MjpegViewNew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class MjpegViewNew extends ViewGroup implements Runnable, FoscamConstants {
    private static final String TAG = "MjpegView";
    public int rowIndex = -1;
    /**
     * Milliseconds the loop sleeps after each pass, including passes that failed.
     */
    public int DELAY = 10;
    public ImageView imageView;
    public TextView textView;
    public MjpegInputStream mjpegInputStream = null;
    public CameraModel askCamera = null;
    Thread loopThread;
    Handler mainHandler;
    /**
     * Last frame read; each pass hands it off and clears it, and pauseMJPEG clears it too.
     */
    byte[] imageByte = null;
    boolean mustShowTitle = true;
    Context mContext;
    private Object mPauseLock; // Use to pause the play imagethread
    private boolean mPaused; // Use to pause the play imagethread
    /**
     * Once true, the loop exits; only commonInit sets it back to false.
     */
    private boolean mFinished;
    private int mStreamRequest; // Counts pauses; a stream asked for before the last pause is dropped

    public MjpegViewNew(Context context, AttributeSet attrs) {

        super(context, attrs);
        commonInit(context);
    }

    public MjpegViewNew(Context context) {
        super(context);
        commonInit(context);
    }

    public void setShowTitle(boolean doShowTitle) {
        mustShowTitle = doShowTitle;
        if (mustShowTitle)
            textView.setVisibility(VISIBLE);
        else
            textView.setVisibility(GONE);
    }

    private void commonInit(Context context) {
        mPauseLock = new Object();
        mPaused = false;
        mFinished = false;
        mjpegInputStream = null;
        askCamera = null;
        mContext = context;
        // The handler is bound to the main looper, so playMJPEG's delayed open and pauseMJPEG's
        // removeCallbacksAndMessages work on the same queue.
        mainHandler = new Handler(mContext.getMainLooper());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.loading);
        // imageView is added before textView, so the title draws above the image.
        addView(imageView);
        textView = new TextView(context);
        // The title background is semi-transparent black, so the image shows through the strip.
        textView.setBackgroundColor(0x99000000);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(textView);
        // The thread starts unpaused and with no stream, so until a stream arrives or a pause
        // comes it loops, sleeping DELAY each pass.
        loopThread = new Thread(this);
        loopThread.start();
    }

    /**
     * Left empty because the children are placed in onSizeChanged, so they move only when this
     * view's size changes.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        imageView.layout(0, 0, w, h);
        // The title is a strip 40 pixels tall across the top, drawn over the image.
        textView.layout(0, 0, w, 40);
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Network I/O runs off the main thread; on success the reader loop is unpaused, and on
     * IOException the view stays paused on the loading image. A stream that opens after a pause or
     * a camera switch is closed instead.
     */
    private void getInputstream(final CameraModel cam) {
        // Snapshot of the pause counter, taken before the open starts. For example, if it is 3
        // here and pauseMJPEG then raises it to 4, the stream that opens later is closed.
        final int request = mStreamRequest;
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream res;
                try {
                    // Blocks on the network, which is why this runs on its own thread.
                    res = new URL(cam.getVideoWithoutSoundUrl()).openStream();
                    synchronized (mPauseLock) {
                        if (request != mStreamRequest) {
                            res.close();
                            return;
                        }
                        mjpegInputStream = new MjpegInputStream(res);
                        mPaused = false;
                        mPauseLock.notifyAll();
                    }
                } catch (IOException e) {
                }
            }
        }).start();
    }

    /**
     * Closes a stream that is no longer read, off the main thread.
     */
    private static void closeStream(final InputStream stream) {
        if (stream == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }).start();
    }

    public void checkForInitCamera(CameraModel cam) {
        // Asking again for the same cameraID keeps the current stream running.
        if ((askCamera != null) && (askCamera.cameraID == cam.cameraID)) {
            return;
        }
        // Stop current camera and init new camera
        pauseMJPEG();
        askCamera = cam;
        imageView.setImageResource(R.drawable.loading);
        textView.setText(askCamera.cameraName);
    }

    /**
     * Does nothing until checkForInitCamera has set askCamera.
     */
    public void playMJPEG() {
        if ((this.askCamera != null)) {
            // Waits 500 ms before opening. A pauseMJPEG within that time removes this post, so no
            // open starts.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInputstream(askCamera);
                }
            }, 500);
        }
    }

    public void pauseMJPEG() {
        InputStream openStream;
        synchronized (mPauseLock) {
            // Removes a pending delayed open, and also any other posts on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            openStream = mjpegInputStream;
            mjpegInputStream = null;
            imageByte = null;
            mPaused = true;
            // Raising the counter marks every open still in flight as out of date.
            mStreamRequest++;
        }
        // The stream is closed outside the lock and on its own thread, so the caller never waits
        // on the network.
        closeStream(openStream);
    }

    /**
     * After this the reader thread ends for good. A later playMJPEG may still open a stream, but
     * no loop reads it.
     */
    public void stopMJPEG() {
        pauseMJPEG();
        // mFinished is checked at the top of each loop pass, and wakes the loop from its pause.
        synchronized (mPauseLock) {
            mFinished = true;
            mPauseLock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (!mFinished) {
            try {
                // Read without the lock; readMjpegFrame can block until a whole frame has arrived.
                if (this.mjpegInputStream != null) {
                    imageByte = this.mjpegInputStream.readMjpegFrame();
                }
                if (imageByte != null) {
                    // Each posted frame is its own, so a later read does not change or drop it.
                    final byte[] frame = imageByte;
                    imageByte = null;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mPaused is checked again on the UI thread, so a frame posted just
                            // before a pause is not drawn.
                            if (imageView != null && !mPaused) {
                                Glide.with(mContext.getApplicationContext())
                                        .load(frame)
                                        .asBitmap()
                                        .signature(new StringSignature(UUID.randomUUID().toString()))
                                        .dontAnimate()
                                        .placeholder(imageView.getDrawable())
                                        .skipMemoryCache(false)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imageView);
                            }
                        }
                    });

                }
                // Pause this thread
                synchronized (mPauseLock) {
                    // Blocks while paused; the notifyAll in getInputstream or stopMJPEG wakes it, and
                    // interrupts here are ignored.
                    while (mPaused && !mFinished) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                try {
                    Thread.sleep(DELAY);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves the loop, which ends the thread.
                    Thread.currentThread().interrupt();
                    break;
                }
            } catch (Exception ee) {
                // Reached by failures from readMjpegFrame and from the UI post. Only IOExceptions
                // lead to a reopen.
                synchronized (mPauseLock) {
                    // A stream that broke or ended is closed and the camera opened again, unless
                    // a pause came first.
                    if (ee instanceof IOException && !mPaused && mjpegInputStream != null) {
                        closeStream(mjpegInputStream);
                        mjpegInputStream = null;
                        // Called from the reader thread; playMJPEG posts the reopen to the main
                        // handler, 500 ms later.
                        playMJPEG();
                    }
                }
                try {
                    // Sleeping after a failure keeps repeated errors from spinning the loop.
                    Thread.sleep(DELAY);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }
}
