/*
 * Drives the scan loop: the constructor starts a DecodeThread whose own Looper hosts a
 * DecodeHandler, and restartPreviewAndDecode asks the camera for one preview frame addressed to
 * that handler. Arriving on this handler, id_decode_failed requests the next frame and
 * id_decode_succeeded sets done and passes the card to the activity, so frames flow one at a time
 * until a success or quitSynchronously. CameraManager.init must have run, and getHandler blocks
 * until the decode thread has built its handler.
 */
package com.syrirex.ocr.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.idcard.CardInfo;
import com.syrirex.ocr.IdCardScanActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the scan screen's thread: feeds preview frames to a DecodeHandler on its own thread and relays the
 * result. id_decode_succeeded ends the scan with the card; id_decode_failed asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {
    private final IdCardScanActivity activity;
    private final DecodeThread decodeThread;
    /**
     * Once true, no new frames are requested; set on success and on quit.
     */
    private boolean done;

    public CaptureActivityHandler(IdCardScanActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        // Started here so the decode handler exists before the first frame request.
        decodeThread.start();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case IDConstants.id_decode_succeeded:
                // Set first, so a failure message still queued cannot start another frame request.
                done = true;
                activity.finishActivityBySuccessful((CardInfo) message.obj);
                break;
            case IDConstants.id_decode_failed:
                restartPreviewAndDecode();
                break;
        }
    }

    public void startPreview() {
        CameraManager.get().startPreview();
    }

    public void restartPreviewAndDecode() {
        if (!done) {
            // getHandler may block briefly until the decode thread's handler exists.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), IDConstants.id_decode);
        }
    }

    public void quitSynchronously() {
        // Set before stopping, so a failure reply arriving now requests no frame.
        done = true;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), IDConstants.id_quit).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still running, this method returns anyway.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
        // Drops results queued during shutdown, so a late success cannot call
        // finishActivityBySuccessful.
        removeMessages(IDConstants.id_decode_succeeded);
        removeMessages(IDConstants.id_decode_failed);
    }

    public void cancelDecodeTask() {
        // Passing null removes every pending message and callback on this handler.
        removeCallbacksAndMessages(null);
    }

    private static final class DecodeThread extends Thread {
        private final IdCardScanActivity activity;
        /**
         * Released once the handler is built, and getHandler waits on it.
         */
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(IdCardScanActivity activity) {
            this.activity = activity;
        }

        Handler getHandler() {
            try {
                // If interrupted, the wait ends early and the handler may still be null.
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            // A Handler needs a Looper on its thread, so the Looper is prepared before
            // DecodeHandler is created.
            Looper.prepare();
            try {
                handler = new DecodeHandler(activity);
            } finally {
                // Counted down in finally so getHandler never waits forever; if the constructor
                // threw, getHandler returns null.
                ready.countDown();
            }
            // Blocks, processing decode messages, until this thread's Looper quits.
            Looper.loop();
        }
    }
}
