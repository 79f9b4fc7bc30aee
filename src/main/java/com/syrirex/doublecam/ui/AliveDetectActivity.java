/*
 * Hosts the dual-camera preview and passes liveness work between three threads: the main thread, a
 * background HandlerThread that runs AliveDetectHandler, and a short-lived thread that waits for
 * the camera device nodes. onResume starts the wait. Once both nodes exist, UIHandler starts the
 * preview, and the preview then posts frames to the liveness handler whenever a request code is
 * set. Results come back to UIHandler, which turns captured faces into JSON for mInterface and
 * asks the preview for the next frame. Pausing stops the camera and the check thread and finishes
 * the activity.
 */
package com.syrirex.doublecam.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.doublecam.AEFaceNirInterface;
import com.syrirex.doublecam.AEFaceNirPack;
import com.syrirex.doublecam.R;
import com.syrirex.doublecam.decode.AliveDetectHandler;
import com.syrirex.doublecam.decode.AliveDetectInterface;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AliveDetectActivity extends AppCompatActivity implements AliveDetectInterface
{
    /**
     * Keys of the JSON text passed to mInterface.onProcess: the camera mode, Base64 face images
     * and flattened face rectangles.
     */
    protected static final String PARAM_MODE = "MODE";
    protected static final String PARAM_VIS_FACE = "VIS";
    protected static final String PARAM_NIR_FACE = "NIR";
    protected static final String PARAM_VIS_FACERECT = "VIS_RECT";
    protected static final String PARAM_NIR_FACERECT = "NIR_RECT";

    private CameraPreviewView mPreview;
    private Handler mUIHandler, mAliveHdl;
    private Thread mThread;
    /**
     * Optional receiver of start, prompt, process and finish events; each call on it is guarded by
     * a null check.
     */
    protected AEFaceNirInterface mInterface;

    protected int getLayoutId()
    {
        return R.layout.aeye_alive_detect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUIHandler = new UIHandler(this);
        // Detection runs on this background looper, off the main thread. This local thread is
        // separate from the mThread field that startWithCheck uses.
        HandlerThread mThread = new HandlerThread("AliveThread", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
        mAliveHdl = new AliveDetectHandler(mThread.getLooper(), 0);
        ((AliveDetectHandler)mAliveHdl).setCallback(this);
        ((AliveDetectHandler)mAliveHdl).setUIHandler(mUIHandler);
        mPreview = findViewById(R.id.aePreview);
        mPreview.setDecodeHandler(mAliveHdl);
        // A camera open or read failure shows a red prompt on the preview and reports code -10 to
        // the host.
        mPreview.setOnErrorListener(new CameraPreviewView.onErrorListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                String msgError = getString(R.string.camera_error);
                mPreview.showPrompt(msgError, getResources().getColor(R.color.red));
                if( mInterface != null )
                    mInterface.onPrompt(-10, msgError);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startWithCheck();
    }

    private void startWithCheck()
    {
        mThread = new Thread()
        {
            @Override
            public void run()
            {
                int mDevId = AEFaceNirPack.getInstance().getVideoId();
                int mStride = AEFaceNirPack.getInstance().getStride();
                boolean mMonExsit = true;
                boolean mIrExsit = true;
                // The second node sits stride numbers above the first; for example, id 0 and
                // stride 2 check /dev/video0 and /dev/video2.
                File mMon = new File("/dev/video" + mDevId), mIr = new File("/dev/video" + (mDevId + mStride));
                Log.d("zdx", "check /dev/video" + mDevId);
                Log.d("zdx", "check /dev/video" + (mDevId + mStride));
                // Polls up to 15 times, 333 ms apart, which is about five seconds. It sends
                // message 7 as soon as both nodes exist and message 6 after the last failed try.
                for( int i = 0; i < 15; i++ )
                {
                    mMonExsit = mMon.exists();
                    mIrExsit = mIr.exists();
                    if( mMonExsit && mIrExsit )
                    {
                        mUIHandler.sendEmptyMessage(7);
                        return;
                    }
                    try
                    {
                        Thread.sleep(333);
                    }
                    catch( InterruptedException e1 )
                    {
                        e1.printStackTrace();
                    }
                }
                mUIHandler.sendEmptyMessage(6);
            }

        };
        mThread.start();
    }

    public void startFaceRecognize()
    {
        // Posts code 100 to the liveness handler, which runs on the background thread.
        mAliveHdl.sendEmptyMessage(100);
    }

    public boolean capturePhoto(int delayDrop)
    {
        // A capture is only scheduled while the frame loop runs. Message 8 fires after delayDrop
        // milliseconds and becomes code 101 for the liveness handler; stopCapture cancels it while
        // it is still pending.
        if( mPreview.isDisplaying() )
        {
            mUIHandler.sendEmptyMessageDelayed(8, delayDrop);
            return true;
        }
        else
            return false;
    }

    public void stopCapture()
    {
        mUIHandler.removeMessages(8);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Stops the frame thread and closes the camera; the check thread is joined before pending
        // start and capture messages are dropped, so it cannot post message 7 after pause.
        mPreview.stopFlow();
        if( mInterface != null )
            mInterface.onFinish(0, "finish");

        try
        {
            if( mThread.isAlive() )
                mThread.join();
        }
        catch( InterruptedException e )
        {
            e.printStackTrace();
        }
        mUIHandler.removeMessages(7);
        mUIHandler.removeMessages(6);
        mUIHandler.removeMessages(8);
        if( !isFinishing() )
            finish();
    }

    @Override
    public void onBackPressed()
    {
        // The host is told about the cancel with code -9 before the activity closes.
        if( mInterface != null )
            mInterface.onPrompt(-9, getString(R.string.aeye_user_detected_cancel));
        super.onBackPressed();
    }

    static public class UIHandler extends Handler
    {
        WeakReference<AliveDetectActivity> weakRef;
        /**
         * Taken once from the weak reference in the constructor and used for every message.
         */
        private AliveDetectActivity weakActt;

        private UIHandler(AliveDetectActivity activity)
        {
            weakRef = new WeakReference<AliveDetectActivity>(activity);
            weakActt = weakRef.get();
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch( msg.what )
            {
            case 0:
                Log.d("TAG", "Capture");
                // Code 0 carries the AEFaceInfo result. For cameraId 0 it sends the cropped
                // visible face and its rectangle, and adds the NIR face and rectangle only when
                // liveness passed.
                AEFaceInfo aeFaceInfo = (AEFaceInfo)msg.obj;
                if( weakActt.mInterface != null )
                {
                    try
                    {
                        JSONObject jobj = new JSONObject();
                        jobj.put(PARAM_MODE, aeFaceInfo.cameraId);
                        if( aeFaceInfo.cameraId == 0 )
                        {
                            jobj.put(PARAM_VIS_FACE, BitmapUtils.AEYE_Base64Encode(aeFaceInfo.faceBitmap));
                            jobj.put(PARAM_VIS_FACERECT, new Rect(aeFaceInfo.faceRect).flattenToString()); //原图VIS人脸框
                            if( aeFaceInfo.isAlive )
                            {
                                jobj.put(PARAM_NIR_FACE, BitmapUtils.AEYE_Base64Encode(aeFaceInfo.faceBitmapNir));
                                jobj.put(PARAM_NIR_FACERECT, new Rect(aeFaceInfo.faceRectNir).flattenToString());
                            }
                        }
                        else
                        {
                            // For any other camera id, the whole stored frame is converted to a
                            // bitmap and sent. The method then returns without asking for another
                            // frame.
                            byte[] array = aeFaceInfo.imgByteA;
                            Bitmap bitmap = BitmapUtils.yuy2Array2RGBABitmap(array, aeFaceInfo.width, aeFaceInfo.height);
                            jobj.put(PARAM_VIS_FACE, BitmapUtils.AEYE_Base64Encode(bitmap));
                            weakActt.mInterface.onProcess(0, jobj.toString());
                            return;
                        }
                        weakActt.mInterface.onProcess(0, jobj.toString());
                    }
                    catch( JSONException e )
                    {
                        e.printStackTrace();
                    }
                }
                // falls through to request the next frame

            case 1:
            case 2:
            case 3:
                // Codes 1 to 3, and code 0 after its report, re-arm the preview with 102 so the
                // next good frame goes to the liveness handler.
                weakActt.mPreview.requestDecodeFrame(102);
                break;

            case 5:
                // Code 5 gives the latest face rectangle to the preview, which draws it on later
                // frames.
                Rect rect = (Rect)msg.obj;
                weakActt.mPreview.setFaceRect(rect);
                break;

            case 6:
                String msgPrompt = weakActt.getString(R.string.camera_nofind);
                weakActt.mPreview.showPrompt(msgPrompt, weakActt.getResources().getColor(R.color.red));
                if( weakActt.mInterface != null )
                    weakActt.mInterface.onPrompt(-10, msgPrompt);
                break;

            case 7:
                // Runs when both device nodes were found. The camera is opened here on the main
                // thread, and onStart follows whether or not the open succeeded.
                weakActt.mPreview.startFlow();
                if( weakActt.mInterface != null )
                    weakActt.mInterface.onStart(0, "start");
                break;

            case 8:
                weakActt.mAliveHdl.sendEmptyMessage(101);
                break;
            }
        }
    }

    @Override
    public void updateFace(boolean isFace)
    {
    }

    @Override
    protected void onDestroy()
    {
        // Pending UI messages are dropped first so that none reach the activity after destruction.
        // Then code 103 is sent to the liveness thread.
        mUIHandler.removeCallbacksAndMessages(null);
        mAliveHdl.sendEmptyMessage(103);
        super.onDestroy();
    }
}
