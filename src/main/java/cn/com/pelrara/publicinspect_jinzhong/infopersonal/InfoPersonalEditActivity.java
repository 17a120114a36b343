/*
 * Screen for editing one personal profile field, picked by the title string passed in the intent:
 * name, phone, registration, age or sex. onCreate shows or hides the input rows for that mode and
 * sets infoType, the preference key the field is stored under; onResume pre-fills the current
 * value from a second extra. Pressing save or confirm runs submit, which validates the input,
 * reloads the stored profile, changes one field and starts a sendPersonDataAsyncTask that saves,
 * reports and finishes the screen. In sex mode, selectSex uploads directly. Registration and phone
 * changes depend on the code and send time stored by requestIdentifyAsyncTask.
 */
package cn.com.pelrara.publicinspect_jinzhong.infopersonal;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelrara.publicinspect.CodeCountdown;
import cn.com.pelrara.publicinspect_jinzhong.BaseActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.util.RegularExpression;
import cn.com.pelrara.publicinspect_jinzhong.util.TypeConvert;
import cn.com.pelrara.publicinspect_jinzhong.util.sharedpref.SharedPrefTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人信息编辑页面
 * 
 */
public class InfoPersonalEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared log tag, also used by both task classes.
     */
    static String TAG = "[InfoPersonalEditActivity]";
    private Button backButton, confirmButton;
    private TextView titleView;
    private Animation shakeAnimation;
    private TextView tipView;
    private RelativeLayout secondaryLayout;
    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private RelativeLayout tertiaryLayout;
    private Button sendCodeButton;
    ImageView maleCheck;
    ImageView femaleCheck;
    private TextView labelView;
    private ImageView sexIcon;
    private EditText codeEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    private Button saveButton;
    private LinearLayout codeRowLayout;
    ImageView passwordToggle;
    boolean passwordVisible = false;
    /**
     * Preference key of the edited field, set only for the five known titles; registration and
     * phone both use the phone key. The upload task writes inputText under this key.
     */
    String infoType;
    /**
     * Text captured by submit; the upload task stores it and compares it with the saved phone
     * number.
     */
    String inputText;
    private String confirmPassword;
    private TextView verifyHintView;
    /**
     * The most recent upload task. The task checks this reference when it completes, and onDestroy
     * cancels it.
     */
    InfoPersonalEditActivity$sendPersonDataAsyncTask sendTask;
    /**
     * requestIdentifyAsyncTask starts this after a code is sent successfully.
     */
    CodeCountdown countdown;
    InfoPersonalBO personInfo = new InfoPersonalBO();
    private String password;
    /**
     * requestIdentifyAsyncTask also reads this field as the phone number to send the code to.
     */
    EditText inputEdit;

    // Marks the chosen sex (0 female, otherwise male) and uploads it when editing the sex
    static void selectSex(InfoPersonalEditActivity activity, int sex) {
        if (sex == 0) {
            activity.femaleCheck.setVisibility(View.VISIBLE);
            activity.maleCheck.setVisibility(View.GONE);
        } else {
            activity.maleCheck.setVisibility(View.VISIBLE);
            activity.femaleCheck.setVisibility(View.GONE);
        }
        if (activity.infoType.equals("USER_INFO_SEX")) {
            // The stored profile is reloaded so that only the sex changes, and the value is sent
            // as a digit string, so choosing female uploads "0". Type 3 gives the edit wording.
            // Because the confirm button is hidden in sex mode, this upload is the only save.
            activity.personInfo = new InfoPersonalDAO().queryCurinfoPersonal();
            activity.personInfo.setSex("" + sex);
            activity.sendTask = new InfoPersonalEditActivity$sendPersonDataAsyncTask(activity, activity.personInfo);
            activity.sendTask.setType(3);
            activity.sendTask.execute();
        }
    }

    public static Button getSendCodeButton(InfoPersonalEditActivity activity) {
        return activity.sendCodeButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infopersonal_edit_page);
        backButton = (Button) findViewById(R.id.top_btn_back);
        confirmButton = (Button) findViewById(R.id.common_top_confirm_btn);
        titleView = (TextView) findViewById(R.id.common_top_title_tv);
        saveButton = (Button) findViewById(R.id.btn_save);
        inputEdit = (EditText) findViewById(R.id.edit_input);
        tipView = (TextView) findViewById(R.id.tv_tip);
        secondaryLayout = (RelativeLayout) findViewById(R.id.rLayout_secondary);
        labelView = (TextView) findViewById(R.id.tv_label);
        verifyHintView = (TextView) findViewById(R.id.tv_VerifyHint);
        tertiaryLayout = (RelativeLayout) findViewById(R.id.rLayout_tertiary);
        sendCodeButton = (Button) findViewById(R.id.btn_sendCode);
        codeEdit = (EditText) findViewById(R.id.edit_code);

        passwordEdit = (EditText) findViewById(R.id.edit_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_confirmPassword);
        codeRowLayout = (LinearLayout) findViewById(R.id.ll_codeRow);
        passwordToggle = (ImageView) findViewById(R.id.iv_passwordToggle);
        maleLayout = (RelativeLayout) findViewById(R.id.rLayout_male);
        maleCheck = (ImageView) findViewById(R.id.iv_checkMale);
        femaleLayout = (RelativeLayout) findViewById(R.id.rLayout_female);
        femaleCheck = (ImageView) findViewById(R.id.iv_checkFemale);
        sexIcon = (ImageView) findViewById(R.id.iv_male);

        inputEdit.setText("");
        backButton.setVisibility(View.VISIBLE);
        countdown = new CodeCountdown(this);
        passwordToggle.setOnClickListener(new PasswordToggleClickListener(this));
        inputEdit.setText("");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        backButton.setOnClickListener(new EditBackClickListener(this));
        confirmButton.setText("完成");
        confirmButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        maleLayout.setOnClickListener(new MaleClickListener(this));
        femaleLayout.setOnClickListener(new FemaleClickListener(this));
        // A missing or empty title skips all mode setup and leaves infoType unset.
        String userInfoType = this.getIntent().getStringExtra("个人信息");
        if (userInfoType != null && !"".equalsIgnoreCase(userInfoType)) {
            // Name mode hides the verification code button, field and row, the label and the third
            // layout, leaving a single text field.
            if ("姓名".equals(userInfoType)) {
                sendCodeButton.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                tertiaryLayout.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
                codeRowLayout.setVisibility(View.GONE);
                inputEdit.setHint("请输入姓名");
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("修改用户名后请点击完成！");
                infoType = "USER_INFO_NAME";
            } else if ("电话".equals(userInfoType)) {
                // Phone mode limits input to 11 characters on a phone keypad. The code controls
                // stay visible because submit requires a matching code for the phone key.
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("切换账号后请点击完成！");
                infoType = "USER_INFO_PHONE";
                inputEdit.setHint("请输入电话号码");
                inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                inputEdit.setHint(R.string.hint_telephone);
            } else if ("注册".equals(userInfoType)) {
                // Registration uses the same phone key and checks as phone mode but hides the
                // confirm button, so only the save button submits. Codes are limited to 6
                // characters.
                infoType = "USER_INFO_PHONE";
                confirmButton.setVisibility(View.GONE);
                inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                inputEdit.setHint(R.string.hint_telephone);
                sendCodeButton.setText("发送验证码");
                codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                codeEdit.setHint("请输入验证码");
                passwordEdit.setHint(R.string.hint_password);
                confirmPasswordEdit.setHint(R.string.hint_password_confirm);
                tipView.setVisibility(View.VISIBLE);
            } else if ("年龄".equals(userInfoType)) {
                sendCodeButton.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                codeRowLayout.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
                tertiaryLayout.setVisibility(View.GONE);
                inputEdit.setHint("请输入年龄");
                tipView.setVisibility(View.VISIBLE);
                tipView.setText("填写年龄后请点击完成！");
                infoType = "USER_INFO_AGE";
            } else if ("性别".equals(userInfoType)) {
                // Sex mode replaces the text row with the male and female choices and hides the
                // confirm button, since selectSex uploads each choice itself.
                sendCodeButton.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                codeRowLayout.setVisibility(View.GONE);
                tertiaryLayout.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                secondaryLayout.setVisibility(View.GONE);
                maleLayout.setVisibility(View.VISIBLE);
                femaleLayout.setVisibility(View.VISIBLE);
                sexIcon.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                tipView.setText("选择性别后请点击完成！");
                infoType = "USER_INFO_SEX";
            } else {
                // An unknown title only hides the tip; infoType stays unset.
                tipView.setVisibility(View.GONE);
            }
            // The title bar shows the received mode title unchanged.
            titleView.setText(userInfoType);
        }
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pre-fills the current value. In sex mode, any value other than the female literal checks
        // male; otherwise the not-filled placeholder clears the text field.
        String userInfoContent = this.getIntent().getStringExtra("个人信息内容");
        if (userInfoContent != null && !"".equalsIgnoreCase(userInfoContent)) {
            if (infoType.equals("USER_INFO_SEX")) {
                if ("女".equals(userInfoContent)) {
                    femaleCheck.setVisibility(View.VISIBLE);
                    maleCheck.setVisibility(View.GONE);
                } else {

                    maleCheck.setVisibility(View.VISIBLE);
                    femaleCheck.setVisibility(View.GONE);
                }
            } else {
                if ("未填写".equals(userInfoContent)) {
                    inputEdit.setText("");
                } else {
                    inputEdit.setText(userInfoContent);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending upload. With the reference cleared, the task's completion check skips
        // saving.
        if (sendTask != null && !sendTask.isCancelled()) {
            sendTask.cancel(true);
            sendTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Save and confirm share this handler; the other clickable views have their own listeners.
        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
            case R.id.common_top_confirm_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String savedIdentifyNo;
        String savedTime;
        // The text is captured into the field the upload task reads, before any validation runs.
        inputText = inputEdit.getText().toString();

        if (infoType.equals("USER_INFO_NAME")) {
            // A failed check shakes the field, shows a toast and sends nothing.
            if ("".equals(inputText) || inputText == null) {
                inputEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "姓名不能为空！", Toast.LENGTH_LONG).show();
                return;
            }

            // Reloads the stored profile and overwrites only the name.
            personInfo = new InfoPersonalDAO().queryCurinfoPersonal();
            personInfo.setName(inputText);

            // The name is saved locally before any upload, so it is kept even when nothing is
            // sent.
            SharedPrefTool.setValue("SP_USER_INFO", infoType, inputText);
            // Without a stored phone number the screen just closes after the local save; otherwise
            // type 1 uploads with the edit wording.
            if (personInfo.getTelPhone() != null && !personInfo.getTelPhone().equals("")) {
                sendTask = new InfoPersonalEditActivity$sendPersonDataAsyncTask(this, personInfo);
                sendTask.setType(1);
                sendTask.execute();
            } else {
                InfoPersonalEditActivity.this.finish();
            }
        } else if (infoType.equals("USER_INFO_PHONE")) {
            // The code and send time come from requestIdentifyAsyncTask. The checks below run in
            // order, and only the first failure is reported.
            savedTime = SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_IDENTIFY_TIME", "");
            savedIdentifyNo = SharedPrefTool.getValue("SP_USER_INFO", "USER_INFO_IDENTIFY_NUM", "");
            password = passwordEdit.getText().toString();
            confirmPassword = confirmPasswordEdit.getText().toString();
            if ("".equals(inputText) || inputText == null) {
                inputEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "电话不能为空！", Toast.LENGTH_LONG).show();
            } else if (!RegularExpression.isTeleNo(inputText)) {
                inputEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "请填写正确的电话号码！", Toast.LENGTH_LONG).show();
            } else if (codeEdit.getText().toString() == null || "".equals(codeEdit.getText().toString())) {
                codeEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "请填写验证码！", Toast.LENGTH_LONG).show();
            } else if (savedIdentifyNo == null || "".equals(savedIdentifyNo)
                    || !savedIdentifyNo.equals(codeEdit.getText().toString())) {
                // Reached when no code is stored or the typed code differs from the stored one in
                // any character.
                codeEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "验证码不正确！", Toast.LENGTH_LONG).show();
            } else if ("".equals(password) || password == null) {
                passwordEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "请输入密码！", Toast.LENGTH_LONG).show();
            } else if ("".equals(confirmPassword) || confirmPassword == null) {
                confirmPasswordEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "请确认密码！", Toast.LENGTH_LONG).show();
            } else if (!password.equals(confirmPassword)) {
                confirmPasswordEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "确认密码有误，请检查！", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // 验证码有效期
                    SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
                    // A code is valid for 30 minutes after it is sent. For a code sent at
                    // 12:45:00, setMinutes(75) rolls over to 13:15:00, so a submit at 13:16 is
                    // rejected.
                    Date curTime = null;
                    curTime = s.parse(savedTime);
                    curTime.setMinutes(curTime.getMinutes() + 30);
                    if (curTime.before(new Date())) {
                        codeEdit.startAnimation(shakeAnimation);
                        Toast.makeText(InfoPersonalEditActivity.this, "验证码已过期，请重新获取验证码！", Toast.LENGTH_LONG).show();
                    } else {
                        personInfo = new InfoPersonalDAO().queryCurinfoPersonal();
                        personInfo.setTelPhone(inputText);
                        // The new phone number is uploaded without a name or certificate number,
                        // using the confirmed password, which equals the first entry at this
                        // point. Type 0 selects the registration wording in the task.
                        personInfo.setName("");
                        personInfo.setCertificateNo("");
                        personInfo.setPassword(confirmPassword);
                        sendTask = new InfoPersonalEditActivity$sendPersonDataAsyncTask(this, personInfo);
                        sendTask.setType(0);
                        sendTask.execute();
                    }
                } catch (ParseException e) {
                    // A stored time that does not match the pattern lands here. The error is only
                    // printed, and nothing is sent or shown.
                    e.printStackTrace();
                }
            }
        } else if (infoType.equals("USER_INFO_AGE")) {
            if ("".equals(inputText) || inputText == null) {
                inputEdit.startAnimation(shakeAnimation);
                Toast.makeText(InfoPersonalEditActivity.this, "年龄不能为空！", Toast.LENGTH_LONG).show();
            } else if (!RegularExpression.isNumeric(inputText) || TypeConvert.parseInt(inputText, -1) < 0
                    || TypeConvert.parseInt(inputText, -1) > 120) {
                // Reached for non-numeric text or a value outside 0 to 120. The toast shows only
                // when the value parsed with -1 as the fallback is below 0 or above 120, so "130"
                // is refused while "25" goes on to the upload.
                int age = TypeConvert.parseInt(inputText, -1);
                if (age < 0 || age > 120) {
                    inputEdit.startAnimation(shakeAnimation);
                    Toast.makeText(InfoPersonalEditActivity.this, "请填写正确的年龄！", Toast.LENGTH_LONG).show();
                }
            } else {
                // Reloads the profile and uploads the age text as typed with type 2, which gets
                // the edit wording.
                personInfo = new InfoPersonalDAO().queryCurinfoPersonal();
                personInfo.setAge(inputText);
                sendTask = new InfoPersonalEditActivity$sendPersonDataAsyncTask(this, personInfo);
                sendTask.setType(2);
                sendTask.execute();
            }
        }
    }
}
