/*
 * Shows the current user's profile and lets each row be changed. onResume reloads the stored
 * profile every time the screen returns, so changes made on the edit or community screens appear
 * when the user comes back. Text rows open InfoPersonalEditActivity with the field label and its
 * shown text. The head image opens a content picker; onActivityResult turns the picked URI into a
 * file path, saves it in the profile, displays it and starts UploadHeadImageTask behind a
 * cancelable progress dialog. Static getters expose the path, profile, dialog and task to other
 * classes.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.InfoPersonalCancelListener;
import cn.com.pelrara.publicinspect.UploadHeadImageTask;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;

/**
 * 个人信息页: 姓名、电话、年龄、性别、社区与头像; 各行进入修改页, 头像选取后上传.
 */
public class InfoPersonalDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Matched in onActivityResult so results from other requests are ignored.
	 */
	static final int REQUEST_HEAD_IMAGE = 1;
	/**
	 * Placeholder shown for any field that is null or empty.
	 */
	private static final String NOT_FILLED = "未填写";
	private InfoPersonalBO personalInfo;
	private String headImage;
	private ProgressDialog progressDialog;
	private AsyncTask uploadTask;
	private TextView nameText;
	private TextView phoneText;
	private TextView ageText;
	private TextView sexText;
	private TextView communityText;
	private ImageView headView;

	public static AsyncTask getUploadTask(InfoPersonalDetailActivity a) {
		return a.uploadTask;
	}

	public static String getHeadImage(InfoPersonalDetailActivity a) {
		return a.headImage;
	}

	public static InfoPersonalBO getPersonalInfo(InfoPersonalDetailActivity a) {
		return a.personalInfo;
	}

	public static ProgressDialog getProgressDialog(InfoPersonalDetailActivity a) {
		return a.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infopersonal_detail);
		((TextView) findViewById(R.id.common_top_title_tv)).setText("个人信息");
		nameText = (TextView) findViewById(R.id.infoperson_name);
		phoneText = (TextView) findViewById(R.id.infoperson_phone);
		ageText = (TextView) findViewById(R.id.infoperson_age);
		sexText = (TextView) findViewById(R.id.infoperson_sex);
		communityText = (TextView) findViewById(R.id.infoperson_community);
		headView = (ImageView) findViewById(R.id.infoperson_head);
		for (int id : new int[] { R.id.top_btn_back, R.id.infoperson_name_row, R.id.infoperson_phone_row,
				R.id.infoperson_age_row, R.id.infoperson_sex_row, R.id.infoperson_community_row, R.id.infoperson_head }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded here rather than in onCreate, so edits saved by other screens show after
		// returning.
		personalInfo = new InfoPersonalDAO().queryCurinfoPersonal();
		nameText.setText(orNotFilled(personalInfo.getName()));
		phoneText.setText(orNotFilled(personalInfo.getTelPhone()));
		ageText.setText(orNotFilled(personalInfo.getAge()));
		String sex = personalInfo.getSex();
		// A null or empty value shows the placeholder, "0" shows female, and any other value shows
		// male.
		sexText.setText(sex == null || "".equals(sex) ? NOT_FILLED : "0".equals(sex) ? "女" : "男");
		// Reset before the search so the placeholder stays when no entry matches.
		communityText.setText(NOT_FILLED);
		for (String community : getResources().getStringArray(R.array.community_list)) {
			// Each community_list entry is comma-separated: field 2 is compared with the community
			// id as text, and field 3 is shown. For example, "a,b,7,Name" with id 7 shows Name.
			// The last matching entry wins.
			String[] fields = community.split(",");
			if (fields[2].equals("" + personalInfo.getCommunityID())) {
				communityText.setText(fields[3]);
			}
		}
		// An empty path leaves whatever image the view already holds.
		if (personalInfo.getHeadImgPath() != null && !"".equals(personalInfo.getHeadImgPath())) {
			headView.setImageBitmap(BitmapFactory.decodeFile(personalInfo.getHeadImgPath()));
		}
	}

	private static String orNotFilled(String value) {
		return value == null || "".equals(value) ? NOT_FILLED : value;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_back:
			// The back button and system back both return RESULT_OK, so the caller sees the same
			// result either way.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.infoperson_name_row:
			edit("姓名", nameText);
			break;
		case R.id.infoperson_phone_row:
			edit("电话", phoneText);
			break;
		case R.id.infoperson_age_row:
			edit("年龄", ageText);
			break;
		case R.id.infoperson_sex_row:
			edit("性别", sexText);
			break;
		case R.id.infoperson_community_row:
			startActivity(new Intent(this, CommunityQueryActivity.class));
			break;
		case R.id.infoperson_head:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_HEAD_IMAGE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	private void edit(String type, TextView value) {
		Intent intent = new Intent(this, InfoPersonalEditActivity.class);
		// For an unfilled field, the extra carries the placeholder text, because it copies what
		// the row shows.
		intent.putExtra("个人信息", type);
		intent.putExtra("个人信息内容", value.getText().toString());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early for other request codes, a cancelled picker, or missing data.
		if (requestCode != REQUEST_HEAD_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		headImage = pathOf(data.getData());
		// A URI that cannot be resolved leaves the profile and the image unchanged.
		if (headImage == null) {
			return;
		}
		personalInfo.setHeadImgPath(headImage);
		// The path is saved locally before uploading, so the new image still shows on the next
		// onResume even if the upload is cancelled.
		new InfoPersonalDAO().saveInfoPerson(personalInfo);
		headView.setImageBitmap(BitmapFactory.decodeFile(headImage));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在上传头像...");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new InfoPersonalCancelListener(this));
		progressDialog.show();
		// The running task is kept so it can be reached through getUploadTask.
		uploadTask = new UploadHeadImageTask(this).execute();
	}

	private String pathOf(Uri uri) {
		// A file URI carries the path itself; any other URI is looked up through the MediaStore
		// DATA column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			// A null cursor or an empty result gives null, and the finally block closes the cursor
			// in every case.
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
