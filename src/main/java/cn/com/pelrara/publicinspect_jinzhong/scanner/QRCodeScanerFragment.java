/*
 * Scans QR codes from the camera preview shown in a SurfaceView. The camera opens and starts
 * previewing when the surface is created, and it is released when the surface is destroyed. In
 * between, restartDecode registers a one-shot preview callback, so a single frame reaches
 * onPreviewFrame. A frame that yields no code schedules a RestartDecodeRunnable for this fragment
 * after 500 ms, and a decoded code is shown in the result text. Pending handler callbacks are
 * cleared when the surface is destroyed.
 */
package cn.com.pelrara.publicinspect_jinzhong.scanner;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.com.pelrara.publicinspect.RestartDecodeRunnable;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;

/**
 * 扫描二维码: 相机预览, 逐帧取图识别, 识别不出时稍后重新取帧
 */
public class QRCodeScanerFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Milliseconds to wait after a frame that held no readable code.
	 */
	private static final long RESTART_DELAY = 500L;

	private Camera camera;
	private TextView resultText;
	/**
	 * Created on the thread that constructs the fragment, so posted runnables run on that thread's
	 * looper.
	 */
	private final Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qrcode_scaner, container, false);
		resultText = (TextView) view.findViewById(R.id.scaner_result);
		((SurfaceView) view.findViewById(R.id.scaner_preview)).getHolder().addCallback(this);
		view.findViewById(R.id.scaner_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getMainActivity().popBackStack();
			}
		});
		return view;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() opens the first back-facing camera; if this or any later step fails,
			// the error message is shown instead of a preview.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			restartDecode();
		} catch (Exception e) {
			Logger.error("[QRCodeScanerFragment]", "相机打开失败", e);
			resultText.setText("无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared first, so a pending retry cannot run after the camera is released.
		handler.removeCallbacksAndMessages(null);
		if (camera != null) {
			// The frame callback is removed before the camera is stopped and released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 取下一帧识别 */
	public void restartDecode() {
		// Does nothing once the camera has been released, or if it never opened.
		if (camera != null)
			camera.setOneShotPreviewCallback(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		String text = decode(data);
		// No code in this frame: another attempt is scheduled after the delay rather than decoding
		// every frame.
		if (text == null) {
			handler.postDelayed(new RestartDecodeRunnable(this), RESTART_DELAY);
			return;
		}
		// A successful decode requests no further frames.
		resultText.setText(text);
	}

	/**
	 * 识别一帧 (NV21 预览图) 中的二维码, 识别不出时返回 null
	 */
	private String decode(byte[] data) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole preview frame is used as the crop region, and false means the image is not
		// mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
