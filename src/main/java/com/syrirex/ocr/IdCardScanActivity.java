/*
 * Full-screen camera activity that scans one side of an ID card, chosen by the "isFront" extra,
 * and passes frames to CaptureActivityHandler for decoding. The camera opens only once the preview
 * surface exists, either directly in onResume or later from surfaceCreated, and then preview and
 * decoding start. When "isScan" is false, the photo and close buttons are shown; the photo button
 * only sets the public takePhoto flag. A successful read returns the CardInfo with RESULT_OK,
 * while the close button, Back or pausing returns result code 2.
 */
package com.syrirex.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrirex.ocr.camera.CameraManager;
import com.syrirex.ocr.camera.CaptureActivityHandler;
import com.idcard.CardInfo;

public class IdCardScanActivity extends Activity implements
        SurfaceHolder.Callback {
    
	/**
	 * Created once in onCreate and set to null in onStop, so getHandler returns null after the
	 * activity stops.
	 */
	public CaptureActivityHandler handler;

	private SurfaceView mPreviewSV = null;
	private Button mPhotoImgBtn = null;
	private Button mCloseBtn = null;
	private ImageView photoIV = null;

	/**
	 * Set by surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening the
	 * camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	
	public boolean isFront = true;
    public boolean isScan = true;
    /**
     * Set to true by the photo button; nothing in this class resets it.
     */
    public boolean takePhoto = false;

	public Handler getHandler() {
		return handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		
		setContentView(MResource.getResourceId(getApplication(), "layout",
				"aeocr_pidcard"));
		
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
		
		photoIV = (ImageView) findViewById(MResource.getResourceId(
				getApplication(), "id", "photoIV"));
		// Each extra is read only when present, so both flags default to true.
		if(getIntent().hasExtra("isScan")){
		    isScan = getIntent().getBooleanExtra("isScan", true);
		}
		
		if(getIntent().hasExtra("isFront")){
            isFront = getIntent().getBooleanExtra("isFront", true);
        }
		
		if(!isFront){
		    photoIV.setImageResource(MResource.getResourceId(getApplication(), "drawable", "aeocr_back"));
		}
		
		mPreviewSV = (SurfaceView) findViewById(MResource.getResourceId(
				getApplication(), "id", "previewSV"));
		mPhotoImgBtn = (Button) findViewById(MResource.getResourceId(
				getApplication(), "id", "photoImgBtn"));
		mCloseBtn = (Button) findViewById(MResource.getResourceId(
				getApplication(), "id", "closeBtn"));
		
		// The buttons are only hidden in scan mode; their click listeners are still attached
		// below.
		if(isScan){
		    mPhotoImgBtn.setVisibility(View.GONE);
		    mCloseBtn.setVisibility(View.GONE);
		}

		// CameraManager must be initialised here before initCamera calls CameraManager.get().
		CameraManager.init(getApplication());
		hasSurface = false;
	
		mPhotoImgBtn =(Button)findViewById(MResource.getResourceId(
				getApplication(), "id", "photoImgBtn"));
		mPhotoImgBtn
				.setOnClickListener(new PhotoOnClickListener());
		
		mCloseBtn =(Button)findViewById(MResource.getResourceId(
				getApplication(), "id", "closeBtn"));
		
		mCloseBtn
        .setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finishActivityByUserCancel();
                
            }
        });
	}
	
	public void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

	public class PhotoOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		    takePhoto = true;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SurfaceHolder surfaceHolder = mPreviewSV.getHolder();
		// If the surface already exists, the camera opens at once; otherwise this activity
		// registers as the callback and surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push-buffer surfaces were required for camera preview on older Android versions;
			// newer versions set this type automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// On failure the method returns before prepareRecog, so neither preview nor decoding
			// starts.
			CameraManager.get().openDriver(surfaceHolder, 0);
		} catch (Exception e) {
		    // camera could not be opened; recognition is not started
		    int rid = MResource.getIdByName(getApplication(), 
                    "string", "camera_error");
            getApplication().getString(rid);
			return;
		}
		
		prepareRecog();
	}

	private void prepareRecog() {

		handler.startPreview();

		// Decoding restarts 300 ms after startPreview rather than in the same call.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.restartPreviewAndDecode();
			}

		}, 300L);
	}

	PowerManager.WakeLock m_WakeLock = null;
    @Override
    protected void onStart() {
        super.onStart();
        
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A dim-screen wake lock keeps the display on while the activity is started.
        m_WakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AEye");
        m_WakeLock.acquire();
        Log.e("timeout", ""+Long.valueOf(Long.parseLong("60")));
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the lock acquired in onStart.
		m_WakeLock.release();
		if (handler != null) {
			handler.quitSynchronously();
		}

		CameraManager.get().closeDriver();
		
		// Pausing always ends the activity through the cancel path, so leaving the screen reports
		// result code 2.
		finishActivityByUserCancel();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		if (handler != null) {
			// Pending decode work is cancelled before the reference is dropped; afterwards
			// getHandler returns null.
			handler.cancelDecodeTask();
			handler = null;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler = null;
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera a second time if the callback fires while the surface
		// is still recorded.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed on key-up and reported as a cancel instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivityByUserCancel();
			return true;
		}
			
		return super.onKeyUp(keyCode, event);

	}
	
	public void finishActivityByUserCancel() {		
	    // Drops pending handler messages with code 7 before finishing; this needs a non-null
	    // handler, so it must run before onStop.
	    getHandler().removeMessages(7);
	    setResult(2, new Intent());
		this.finish();
	}

	
	public void finishActivityBySuccessful(CardInfo info) {
	    getHandler().removeMessages(7);
	    Intent intent = new Intent();
	    Bundle bundle = new Bundle();
	    // The CardInfo is stored as a Serializable under "cardinfo" in the result Intent, where
	    // the caller reads it back.
	    bundle.putSerializable("cardinfo", info);
	    intent.putExtras(bundle);
	    setResult(RESULT_OK, intent);
        this.finish();
	}
}
