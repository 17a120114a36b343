/*
 * Shows the QR code screen with the app version. In onCreate it inflates the layout, sets the
 * title and back entry, and fills in the version text. It then shows the QR image from a local
 * file named by the current city code. If that file is missing, it downloads the image from the
 * server to that path and hands the result to success and fail listeners built with this fragment.
 * The static showQrCode and getQrImage give outside code a way to redraw the image or reach its
 * view.
 */
package cn.com.pelrara.publicinspect_jinzhong.qrcodeinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.QRCodeDownloadSuccessListener;
import cn.com.pelrara.publicinspect.QRCodeDownloadFailListener;
import cn.com.pelrara.publicinspect_jinzhong.BaseFragment;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity.BackButtonBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.util.constance.Directory;
import cn.com.pelrara.publicinspect_jinzhong.util.monitor.MonitorStatUtil;

import java.io.File;

public class QRCodeInfoFragment extends BaseFragment
{
	private ViewGroup contentView;
	/**
	 * The path is fixed when the fragment is constructed. A later change of city code does not
	 * move it.
	 */
	private String qrCodePath = Directory.FILE_CONFIG
							  + SysConfig.getNowcitycode() + "-qr.png";
	private ImageView qrImage;
	private TextView versionText ;

	public static void showQrCode(final QRCodeInfoFragment instance)
	{
		instance.displayQrCode();
	}

	public static android.widget.ImageView getQrImage(final QRCodeInfoFragment instance)
	{
		return instance.qrImage;
	}

	@Override
	public ViewGroup onCreateView(final android.view.LayoutInflater inflater,
			final ViewGroup container, final android.os.Bundle savedInstanceState)
	{
		// The view is built in onCreate, which Android calls before onCreateView, so this returns
		// the already inflated view.
		super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onCreate(final android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				2130903166, null);
		buildTitle("二维码", true, contentView, 2131297089,
				2131297088);
		getMainActivity().addBackButton(
				new BackButtonBO("二维码", null));
		versionText = (TextView) contentView.findViewById(2131297094);
		// The version is appended to whatever label text the layout already holds.
		versionText.setText(versionText.getText() + SysConfig.curAPKVersion);
		qrImage = (ImageView) contentView.findViewById(2131297091);
		final File qrFile  = new File(qrCodePath);
		// A cached file skips the download entirely.
		if(qrFile.exists())
		{
			displayQrCode();
		} else {
			final MediaDownloadTask task = new MediaDownloadTask(getMainActivity());
			// The server path is the same for every city, while the local copy is saved under the
			// city-specific name.
			final String urlqrcode = SysConfig.getServerURL()
					+ "/view/publicinspect/download/apk/publicinspect.png";

			task.setPreViewTitle("正在生成二维码");
			task.setOnDownloadSuccessListener(new QRCodeDownloadSuccessListener(
					QRCodeInfoFragment.this));
			task.setOnDownloadFailListener(new QRCodeDownloadFailListener(QRCodeInfoFragment.this));
			// The arguments are the source URL followed by the destination file path.
			task.execute(urlqrcode, qrCodePath);
			
		}
		// This count is updated on every creation, whether or not a download started.
		MonitorStatUtil.updateActiveNum("codeNum");
	}
	/**
	 * The file is checked again here, so a call made when the file is absent leaves the image
	 * unchanged.
	 */
	private void displayQrCode() {
		final File qrFile  = new File(qrCodePath);
		if(qrFile.exists()) {
			Bitmap bitmap = null;
			try {
				// BitmapFactory returns null for a file it cannot decode, and passing that null
				// clears the image view.
				bitmap = BitmapFactory.decodeFile(qrCodePath);
				qrImage.setImageBitmap(bitmap);
			} catch (Exception e) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
	}
}
