/*
 * Camera screen that scans a courier tracking barcode and hands its text back to the caller. The
 * camera opens only once a preview surface exists: onResume opens it at once if the surface is
 * already there, otherwise surfaceCreated does. Decoded results arrive through handleDecode, which
 * beeps or vibrates, returns the text under "key_scan_result" with RESULT_OK and finishes. onPause
 * stops the capture handler and closes the camera, so each resume starts a fresh handler.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.zxing.camera.CameraManager;
import com.lorvono.ttwg.base.zxing.decoding.CaptureActivityHandler;
import com.lorvono.ttwg.base.zxing.decoding.CaptureCallback;
import com.lorvono.ttwg.base.zxing.decoding.InactivityTimer;
import com.lorvono.ttwg.base.zxing.view.ViewfinderView;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

import java.io.IOException;
import java.util.Vector;

public class Scan2ExpressNoActivity extends BaseActivity2 implements SurfaceHolder.Callback, View.OnClickListener, CaptureCallback{
	/**
	 * Volume for both channels of the beep player, on MediaPlayer's 0 to 1 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Vibration length in milliseconds passed to Vibrator.vibrate.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists; it decides whether resuming opens the camera at once
	 * or waits for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume and false when the ringer mode is anything but normal.
	 */
	private boolean playBeep;
	private boolean playVibrate;
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepRewindListener(this);
	private SurfaceView surfaceView;
	int scanCount;
	CheckBox flashCheckBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_barcode_scan_express_no);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void setupWindow() {

	}

	@Override
	public void initViews() {
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		
		flashCheckBox = (CheckBox) findViewById(R.id.check_box_light_button);
	
	}

	@Override
	public void initData() {
		
		// Sets up the CameraManager singleton that initCamera and pauseScanning later fetch
		// through getInstance.
		CameraManager.init(this);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onResume() {

		super.onResume();
		
		resumeScanning();
	}
	
	private void resumeScanning(){

		
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Without a surface, camera start waits for surfaceCreated; setType is ignored from
			// API 11 on and only matters on older devices.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate-only ringer modes turn the beep off, while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		playVibrate = true;
		
		// A new flash toggle listener is attached on every resume, replacing the previous one.
		flashCheckBox.setOnClickListener(new FlashToggleListener(this));
		
	}

	@Override
	public void onPause() {

		super.onPause();
		
		pauseScanning();
	}
	
	private void pauseScanning(){
		
		// The handler is stopped and cleared before the camera closes, so the next initCamera
		// builds a new one.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}
	
	@Override
	public void onDestroy() {

		// The beep player is released here rather than in onPause, so initBeepSound creates it
		// once and it is reused across resumes.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		
		// resumeScanning registers this callback again on each resume without a surface; the flag
		// keeps repeated calls from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		// The next resume will wait for a new surface instead of opening the camera at once.
		hasSurface = false;
	}

	@Override
	public ViewfinderView getViewfinderView() {
		
		return viewfinderView;
	}

	@Override
	public Handler getHandler() {

		// Null while paused or when the camera failed to open.
		return captureHandler;
	}
	
	@Override
	public void drawViewfinder(){
		viewfinderView.drawViewfinder();
	}

	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		// Resets the inactivity timer, then beeps and vibrates before returning the scan.
		inactivityTimer.onActivity();
		
		playBeepAndVibrate();
		
		String code = result.getText();
		
		Intent intent = new Intent();
		// The key must match the one ReturnGoodsActivity.onActivityResult reads.
		intent.putExtra("key_scan_result", code);
		
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If this throws, no handler is created, so nothing is decoded, and the user is told.
			CameraManager.getInstance().openDriver(surfaceHolder);

			// Builds the handler once per camera open; pauseScanning sets it back to null.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats,
						characterSet);
			}
		} catch (IOException ioe) {
			// The user is told the camera could not be opened
			ToastUtils.showToastRes(this, R.string.text_camera_open_fail);
		} catch (RuntimeException e) {
			// The user is told the camera could not be opened
			ToastUtils.showToastRes(this, R.string.text_camera_open_fail);
		}
	}
	
	private void initBeepSound() {
		// Builds the player once and only when beeping is on; STREAM_MUSIC also makes the volume
		// keys control that stream on this screen.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player is dropped, so later scans vibrate without a beep.
				mediaPlayer = null;
			}
		}
	}

	
	private void playBeepAndVibrate() {
		// Both checks matter, since playBeep can be true while the player failed to load.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (playVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
	
}
