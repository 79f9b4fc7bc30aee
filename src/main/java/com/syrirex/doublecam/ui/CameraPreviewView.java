/*
 * Draws a live dual-camera preview on a SurfaceView and hands frame pairs to a decode handler on
 * request. startFlow opens the device through AEDoubleCamDev, allocates the buffers, sizes the
 * drawing area and starts run on its own thread. Each pass of run reads a visible frame and a gray
 * frame, turns one of them into ARGB, and draws it scaled and rotated, with the face rectangle if
 * enabled. requestDecodeFrame sets a code so that the next good frame is copied and sent once.
 * stopFlow ends the loop, and then closes the device; when the loop ends, run releases the
 * buffers.
 */
package com.syrirex.doublecam.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syrirex.android.libutils.ComplexUtil;
import com.syrirex.doublecam.AEFaceNirPack;
import com.syrirex.doublecam.R;
import com.syrirex.doublecam.utils.CameraCfgUtils;
import com.syrirex.sdk.AEDoubleCamDev;

import java.util.ArrayList;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
    /**
     * Link between the frame loop and the decode handler: canShot is checked on every good frame,
     * and sendShot runs only when it returns true.
     */
    public interface CameraShotCtl
    {
        public boolean canShot();

        public void sendShot(ArrayList<?> cameraFrame);
    }

    public interface onErrorListener
    {
        public void onError(int code, String msg);
    }

    /**
     * Static, so the choice between drawing the visible frame or the gray frame applies to every
     * instance.
     */
    public static boolean CAMERA_COLOR_DISPLAY = true;
    public static final int CAMERA_WIDTH = 640;
    public static final int CAMERA_HEIGHT = 480;
    /**
     * YUYV uses two bytes per pixel, so a raw frame is 640 × 480 × 2 = 614400 bytes; the RGB size
     * counts one int per pixel, 307200.
     */
    public static final int CAMERA_SIZE_YUYV = CAMERA_WIDTH * CAMERA_HEIGHT * 2;
    public static final int CAMERA_SIZE_RGB = CAMERA_WIDTH * CAMERA_HEIGHT;
    /**
     * Good frames after startFlow that only clear the surface; with 1, the first frame is skipped
     * and the second is the first shown.
     */
    public static final int DROP_FRAME = 1;
    public static final int TEXT_SIZE = 50;

    private AEDoubleCamDev mCamDev = null;

    private Rect mRectFace, mRectDisplay;
    /**
     * Holds mDataSend and mDataGraySend in that order. The same list and arrays go out with every
     * shot, so a later shot overwrites the data of an earlier one.
     */
    private ArrayList<byte[]> mCameraFrame = new ArrayList<byte[]>();
    private onErrorListener mErrorListener;
    private Bitmap mBitmap;
    private boolean cfgShowRect = false;
    private boolean cfgExchange = false;

    /**
     * mMessage is the code of the pending decode request, 0 when there is none. The scale and the
     * offsets are set by measurePosition.
     */
    private int mColor = 0, mWidth = CAMERA_WIDTH, mHeight = CAMERA_HEIGHT, mSize = CAMERA_SIZE_YUYV,
                bmpWidth, bmpHeight, mRectX, mRectY, mX, mY, mDevId, mMessage;
    private byte[] mDataGray = null, mDataEye = null, mDataSend = null, mDataGraySend = null;
    private int[] mDataRGB = null;
    private int dropCount = DROP_FRAME;
    private Handler mDecodeHdl;
    private long preTime = 0;
    private Thread mThread;
    private CameraShotCtl mShotCtl;
    private Paint mRectPaint, mTxtPaint;
    private float mScale;
    /**
     * The frame thread sets mRun itself, and clearing it stops the loop; mExit becomes true once
     * the loop has ended.
     */
    private boolean mRun = false, mExit = false;

    public CameraPreviewView(Context context)
    {
        super(context);
        init();
    }

    public CameraPreviewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        mRun = mExit = false;
        mCamDev = new AEDoubleCamDev();
        getHolder().addCallback(this);

        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(5);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.parseColor("#00fc45"));
        mTxtPaint = new Paint();
        mTxtPaint.setStrokeWidth(2);
        mTxtPaint.setStyle(Paint.Style.FILL);
        mTxtPaint.setTextSize(TEXT_SIZE);
        mTxtPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
    }

    public void setOnErrorListener(onErrorListener listener)
    {
        mErrorListener = listener;
    }

    public void setFaceRect(Rect rect)
    {
        mRectFace = rect;
    }

    public void setDecodeHandler(Handler handler)
    {
        mDecodeHdl = handler;
        mShotCtl = new CameraShotCtl()
        {
            @Override
            public boolean canShot()
            {
                return (mMessage != 0);
            }

            @Override
            public void sendShot(ArrayList<?> cameraBuff)
            {
                // The code goes as what, the frame size as arg1 and arg2, and the buffer list as
                // obj. Clearing the code afterwards limits each request to one frame.
                mDecodeHdl.sendMessage(mDecodeHdl.obtainMessage(mMessage, mWidth, mHeight, cameraBuff));
                mMessage = 0;
            }
        };
    }

    public void requestDecodeFrame(int msg)
    {
        mMessage = msg;
    }

    public void showPrompt(String prompt, int color)
    {
        int cw = getMeasuredWidth();
        int ch = getMeasuredHeight();
        Canvas canvas = getHolder().lockCanvas();
        if( canvas != null )
        {
            mTxtPaint.setColor(color);
            // The text is centred horizontally, and its baseline sits half the text size below the
            // middle, so the line looks centred vertically.
            canvas.drawText(prompt, cw >> 1, (ch >> 1) + (TEXT_SIZE >> 1), mTxtPaint);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    public boolean isDisplaying()
    {
        return mRun;
    }

    public void startFlow()
    {
        Log.d("zdx", "startFlow");
        mDevId = AEFaceNirPack.getInstance().getVideoId();
        mCamDev.AEYE_SetParamCamera(mDevId, 2,
                                    AEFaceNirPack.getInstance().getStride(),
                                    AEFaceNirPack.getInstance().getFormat());
        int result = -1;
        if( AEFaceNirPack.getInstance().isM320() )
        {
            // retry opening the camera up to 5 times
            for( int i = 0; i < 5; i++ )
            {
                result = mCamDev.AEYE_OpenCamera(mDevId, mWidth, mHeight);
                // Only a positive result counts as an open camera.
                if( result > 0 )
                {
                    break;
                }
                else
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch( InterruptedException e )
                    {
                        e.printStackTrace();
                    }
                }

            }
        }
        else
        {
            result = mCamDev.AEYE_OpenCamera(mDevId, mWidth, mHeight);
        }
        Log.d("ZDX", "prepareCamera size = " + result);
        if( result > 0 )
        {
            CameraCfgUtils.loadCamConfig(mCamDev);
            // Buffers are allocated again on each successful open, because clean drops them when
            // the loop ends.
            mDataGray = new byte[mSize];
            mDataEye = new byte[mSize];
            mDataSend = new byte[mSize];
            mDataRGB = new int[CAMERA_SIZE_RGB];
            mDataGraySend = new byte[mSize];

            measurePosition();

            // clean replaces the list with a new empty one, so after each restart it again holds
            // exactly these two arrays.
            mCameraFrame.add(mDataSend);
            mCameraFrame.add(mDataGraySend);
            dropCount = DROP_FRAME;

            cfgShowRect = AEFaceNirPack.getInstance().isShowmFaceRect();
            cfgExchange = AEFaceNirPack.getInstance().isExchange();

            mThread = new Thread(this);
            mThread.start();
        }
        else
        {
            Log.e("ZDX", "prepareCamera ERROR!!! " + result);
            if( mErrorListener != null ) mErrorListener.onError(-10, "camera init error");
        }
    }

    public void stopFlow()
    {
        // Only a running loop is stopped; the camera is closed in either case.
        if( mRun )
        {
            mRun = false;
            try
            {
                mThread.join();
                mThread = null;
                // After the join, waits up to 10 × 50 ms = 500 ms more for mExit.
                for( int i = 0; i < 10 && !mExit; i++ )
                    Thread.sleep(50);
            }
            catch( InterruptedException e )
            {
                e.printStackTrace();
            }
        }
        mCamDev.AEYE_CloseCamera(mDevId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        String msg = getResources().getString(R.string.camera_opening);
        showPrompt(msg, Color.parseColor("#ffffff"));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    private void measurePosition()
    {
        // 按照控件大小计算X及缩放比例
        int cw = getMeasuredWidth();
        int ch = getMeasuredHeight();
        // At 90 or 270 degrees the image is shown turned, so the view width is matched against the
        // frame height, and the smaller ratio keeps the whole frame visible. For example, a 1080 ×
        // 1920 view gives 1080/480 = 2.25 and 1920/640 = 3.0, so mScale is 2.25.
        if( (AEFaceNirPack.getInstance().getDisplayOrientation() + 360) % 180 == 90 )
        {
            float scaleX = (float)cw / mHeight;
            mScale = scaleX;
            float scaleY = (float)ch / mWidth;
            if( scaleY < scaleX )
                mScale = scaleY;
        }
        else
        {
            float scaleX = (float)cw / mWidth;
            mScale = scaleX;
            float scaleY = (float)ch / mHeight;
            if( scaleY < scaleX )
                mScale = scaleY;
        }
        bmpWidth = (int)(mWidth * mScale);
        bmpHeight = (int)(mHeight * mScale);
        // The display rectangle is centred before rotation. In the example it is 1440 × 1080 at
        // (-180, 420); once the canvas turns around its centre, it covers 1080 × 1440 inside the
        // view.
        mX = (cw - bmpWidth) >> 1;
        mY = (ch - bmpHeight) >> 1;

        if( (AEFaceNirPack.getInstance().getDisplayOrientation() + 360) % 180 == 90 )
        {
            // The face rectangle is drawn without rotation, so this offset centres the turned
            // image instead: (1080 - 480 × 2.25) / 2 = 0 and (1920 - 640 × 2.25) / 2 = 240.
            mRectX = (int)(cw - mHeight * mScale) >> 1;
            mRectY = (int)(ch - mWidth * mScale) >> 1;
        }
        else
        {
            mRectX = mX;
            mRectY = mY;
        }
        mRectDisplay = new Rect(mX, mY, mX + bmpWidth, mY + bmpHeight);

        // The bitmap keeps the camera's size. clean recycles it and sets it to null, so the next
        // open creates it again.
        if( mBitmap == null )
        {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }

    }

    @Override
    public void run()
    {
        mRun = true;
        Canvas canvas;

        while( mRun )
        {
            int result;
            // cfgExchange swaps which output buffer gets each stream from the device.
            if( cfgExchange )
            {
                result = mCamDev.AEYE_ProcessCamera(mDevId, mDataGray, mDataEye);
            }
            else
            {
                result = mCamDev.AEYE_ProcessCamera(mDevId, mDataEye, mDataGray);
            }

            if( result == 0 )
            {
                // Copying into the send buffers first means the next camera read does not change
                // the data that was handed off.
                if( mShotCtl != null && mShotCtl.canShot() )
                {
                    System.arraycopy(mDataEye, 0, mDataSend, 0, mSize);
                    System.arraycopy(mDataGray, 0, mDataGraySend, 0, mSize);
                    mShotCtl.sendShot(mCameraFrame);
                }
                if( CAMERA_COLOR_DISPLAY )// 彩色显示
                {
                    ComplexUtil.getInstance().YUY2ToBitmap(mDataEye, mDataRGB, mWidth, mHeight, 0);
                }
                else
                // 黑白显示发送到识别模块的：mDataEye,mDataGray不变
                {
                    ComplexUtil.getInstance().YUY2ToBitmap(mDataGray, mDataRGB, mWidth, mHeight, 0);
                }

                canvas = getHolder().lockCanvas();
                if( canvas != null )
                {
                    // The canvas is flipped horizontally when mirroring is off in AEFaceNirPack.
                    if( !AEFaceNirPack.getInstance().isDisplayMirror() )
                    {
                        canvas.scale(-1, 1, canvas.getWidth() / 2, canvas.getHeight() / 2);
                    }
                    // mColor stays 0 in this class, so each frame first clears the surface to
                    // opaque black.
                    canvas.drawARGB(255, Color.red(mColor), Color.green(mColor), Color.blue(mColor));
                    if( dropCount <= 0 )
                    {
                        mBitmap.setPixels(mDataRGB, 0, mWidth, 0, 0, mWidth, mHeight);
                        canvas.save();
                        canvas.rotate(AEFaceNirPack.getInstance().getDisplayOrientation(), canvas.getWidth() / 2, canvas.getHeight() / 2);
                        canvas.drawBitmap(mBitmap, null, mRectDisplay, null);
                        canvas.restore();
                        if( mRectFace != null && cfgShowRect )
                        {
                            // Scales camera pixel coordinates by mScale, then shifts them by the
                            // offset of the turned image.
                            Rect rect = new Rect((int)(mRectFace.left * mScale), (int)(mRectFace.top * mScale),
                                                 (int)(mRectFace.right * mScale), (int)(mRectFace.bottom * mScale));
                            rect.offset(mRectX, mRectY);
                            canvas.drawRect(rect, mRectPaint);
                        }
                    }
                    else
                    {
                        dropCount--;
                    }
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
            else
            {
                // Any nonzero read result reports -10 and ends the loop.
                if( mErrorListener != null ) mErrorListener.onError(-10, "camera running error");
                mRun = false;
                break;
            }
        }
        mExit = true;
        // The buffers are released on the frame thread once the loop is done.
        clean();
    }

    public void clean()
    {
        mBitmap.recycle();
        mBitmap = null;
        mCameraFrame = new ArrayList<byte[]>();
        mDataGray = null;
        mDataEye = null;
        mDataSend = null;
        mDataRGB = null;
        mDataGraySend = null;
    }
}
