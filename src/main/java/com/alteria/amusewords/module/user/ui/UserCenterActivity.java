/*
 * Shows and edits the signed-in user's profile: the stats, the level progress and the personal
 * fields, plus a new avatar taken from the camera or the gallery, then cropped and uploaded. A
 * UserCenterContract.P presenter holds the User. The activity reads it with getUser, changes one
 * field, passes it back through saveUser, saveUserPhone or saveUserEmail, and redraws it with
 * showUserData. Text fields are edited in separate activities started for result, and each answer
 * comes back through onActivityResult. The avatar takes a chain of results: a capture (1001) or a
 * gallery pick (1002) starts the crop (1003), and uploadCropPhoto then saves, uploads and stores
 * the cropped bitmap.
 */
package com.alteria.amusewords.module.user.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.UserCenterContract;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.presenter.UserCenterPresenter;
import com.alteria.amusewords.network.api.UserAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.network.upload.UploadResponse;
import com.alteria.amusewords.persistence.file.FileManager;
import com.alteria.amusewords.utils.FileUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserCenterActivity extends BaseActivity implements UserCenterContract.V {
    /**
     * Codes from 1001 to 1003 are the avatar steps, and onActivityResult checks them first. The
     * small public codes belong to the field editors, whose result carries a string extra. 2001
     * tags the camera permission request, so onRequestPermissionsResult can tell it apart.
     */
    private static final int REQUEST_CODE_UPLOAD_AVATAR_CROP = 1003;
    private static final int REQUEST_CODE_PHOTO_RESULT = 1002;
    public static final int REQUEST_CODE_SIGNATURE = 8;
    public static final int REQUEST_CODE_EDUCATION = 7;
    public static final int REQUEST_CODE_PROFESSION = 6;
    public static final int REQUEST_CODE_BIRTHDAY = 5;
    public static final int REQUEST_CODE_OTHER_ACCOUNT = 4;
    public static final int REQUEST_CODE_EMAIL = 3;
    public static final int REQUEST_CODE_PHONE = 2;
    public static final int REQUEST_CODE_NICKNAME = 1;
    private static final int REQUEST_CODE_PHOTOGRAPH = 1001;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 2001;

    @BindView(R.id.user_center_experience) TextView mExperienceTextView;
    @BindView(R.id.user_center_gold) TextView mGoldTextView;
    @BindView(R.id.user_center_head_image) ImageView mHeadImageView;
    @BindView(R.id.user_center_nickname) TextView mNicknameTextView;
    @BindView(R.id.user_signature) TextView mSignatureTextView;
    @BindView(R.id.user_center_grade_progress) RoundCornerProgressBar mGradeProgress;
    @BindView(R.id.user_center_grade) TextView mGradeTextView;
    @BindView(R.id.user_center_grade_experience) TextView mGradeExperienceTextView;
    @BindView(R.id.user_login_name) TextView mLoginNameTextView;
    @BindView(R.id.user_nickname) TextView mNicknameTextView2;
    @BindView(R.id.user_phone) TextView mPhoneTextView;
    @BindView(R.id.user_email) TextView mEmailTextView;
    @BindView(R.id.user_sex) SwitchCompat mSexSwitch;
    @BindView(R.id.user_birthday) TextView mBirthdayTextView;
    @BindView(R.id.user_profession) TextView mProfessionTextView;
    @BindView(R.id.user_education_background) TextView mEducationBackgroundTextView;
    @BindView(R.id.user_signature2) TextView mSignature2TextView;

    private UserCenterContract.P mPresenter;
    /**
     * Set in onStart, and read by the dialog, permission and upload callbacks, which run after
     * user actions on the started activity.
     */
    private Context mContext;
    /**
     * Holds the full path given to the camera as EXTRA_OUTPUT. onActivityResult rebuilds the URI
     * from it, and uploadCropPhoto deletes the file afterwards.
     */
    private String mHeadImagePhotographPath = "";

    /**
     * Plain start with no extras; the presenter loads the user data itself.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onStart() {
        super.onStart();
        mContext = this;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        initView();
    }

    private void initView() {
        // Views are bound before the presenter is created and started, so any view callback it
        // makes during start finds the fields already set.
        ButterKnife.bind(this);
        initActionBar();
        mPresenter = new UserCenterPresenter(this);
        mPresenter.start();
    }

    private void initActionBar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("个人中心");
        // The toolbar must be installed before getSupportActionBar can return it; the up arrow it
        // enables arrives as android.R.id.home in onOptionsItemSelected.
        this.setSupportActionBar(toolbar);

        //左测指示灯加载
        if (null != this.getSupportActionBar()) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void updateClick(View view) {
        // Dispatches on the clicked view's id. Each editor gets the current value from the
        // presenter's user and returns its answer under the same request code. Birthday is edited
        // in place with a dialog instead.
        switch (view.getId()) {
            case R.id.user_center_head_image:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("设置头像");
                builder.setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera, which needs the CAMERA permission first; any other
                        // item opens a content picker limited to images.
                        if (which == 0) {
                            boolean hasPermission =
                                ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                            if (hasPermission) {
                                requestOpenCamera();
                            } else {
                                ActivityCompat.requestPermissions(UserCenterActivity.this, new String[]{Manifest.permission.CAMERA},
                                    PERMISSION_CAMERA_REQUEST_CODE);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_RESULT);
                        }
                    }
                });
                builder.create().show();
                return;
            case R.id.user_nickname_container:
                UpdateUserNickActivity.openActivityForResult(this, REQUEST_CODE_NICKNAME, mPresenter.getUser().getNickname());
                return;
            case R.id.user_phone_container:
                UpdateUserPhoneActivity.openActivityForResult(this, REQUEST_CODE_PHONE, mPresenter.getUser().getPhone());
                return;
            case R.id.user_email_container:
                UpdateUserEmailActivity.openActivityForResult(this, REQUEST_CODE_EMAIL, mPresenter.getUser().getEmail());
                return;
            case R.id.user_birthday_container:
                createBirthdayDialog();
                return;
            case R.id.user_profession_container:
                UpdateUserProfessionActivity.openActivityForResult(this, REQUEST_CODE_PROFESSION, mPresenter.getUser().getProfession());
                return;
            case R.id.user_education_background_container:
                UpdateUserEducationActivity.openActivityForResult(this, REQUEST_CODE_EDUCATION, mPresenter.getUser().getEducation());
                return;
            case R.id.user_signature2_container:
                UpdateUserSignatureActivity.openActivityForResult(this, REQUEST_CODE_SIGNATURE, mPresenter.getUser().getSignature());
                return;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:
                // An interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestOpenCamera();
                } else {
                    ToastUtil.showToast(mContext, "没有权限，无法打开相机。");
                }
                break;
        }
    }

    private void requestOpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped name keeps each capture apart, and the path is kept in the field because
        // the camera returns no data when EXTRA_OUTPUT is set.
        mHeadImagePhotographPath = FileManager.getStoreTempPath() + "/" + getPhotoFileName();
        File file = new File(mHeadImagePhotographPath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.alteria.fileprovider", file) : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG a literal, so names take the form IMG_yyyyMMdd_HHmmss.jpg at
        // one-second resolution.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The crop app must read the content URI produced on Android 7 and later, so read
            // permission is granted to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 by 1 forces a square crop. return-data asks for the cropped bitmap in the
        // "data" extra, which uploadCropPhoto reads; at 300 by 300 it stays well under the 1 MB a
        // result can carry.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUEST_CODE_UPLOAD_AVATAR_CROP);
    }

    private void uploadCropPhoto(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The cropped image arrives as an in-memory bitmap in the "data" extra; with no
            // bitmap, nothing is uploaded.
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                String path = FileManager.getStoreTempPath().getPath();
                final File file = new File(path + "/HeadImageCrop.jpg");
                // A fixed name is reused for every crop, so any earlier file is removed before the
                // new bitmap is written.
                if (file.exists()) {
                    file.delete();
                }
                FileUtil.saveBitmap(photo, path, "HeadImageCrop.jpg");
                // The bitmap is recycled only after saveBitmap has written it, since the upload
                // reads the file and not the bitmap.
                photo.recycle();

                final User user = new UserModel(mContext).getUserFromLocal();
                // Uploads under the id of the locally stored user. On success, the server's file
                // name becomes the head image, is saved locally, and is shown; the presenter's user
                // takes it too, so that its next save keeps it.
                new UserAPI(mContext).uploadHeadImage(user.getId(), file, new OnResponseListener<UploadResponse>() {
                    @Override public void onResponse(UploadResponse response) {
                        user.setHeadImage(response.getFileName());
                        mPresenter.getUser().setHeadImage(response.getFileName());
                        new UserModel(mContext).saveUserToLocal(user);
                        setHeadImage(user.getHeadImage());
                    }

                    @Override public void onError(ResponseError error) {
                        showMessage(error.getMessage());
                    }
                });
            }

            // The camera's temporary capture is deleted once a crop result is handled, whether or
            // not a bitmap came back.
            File file = new File(mHeadImagePhotographPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void createBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months count from 0, hence the +1. Picking the fifth of March
                    // gives "<year>-3-5", with no zero padding.
                    String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                    saveBirthday(date);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTOGRAPH) {
                // The capture returns no URI, so one is rebuilt from the saved path, the same way
                // requestOpenCamera built it, and passed to the crop step.
                File file = new File(mHeadImagePhotographPath);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.alteria.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                startPhotoZoom(uri);
                return;
            }
            if (requestCode == REQUEST_CODE_PHOTO_RESULT) {
                Uri uri = data.getData();
                startPhotoZoom(uri);
                return;
            }
            if (requestCode == REQUEST_CODE_UPLOAD_AVATAR_CROP) {
                if (data != null) {
                    uploadCropPhoto(data);
                }
                return;
            }

            // Every other successful request code reaches here: the editor's string is written
            // into the user, saved, and the screen is redrawn. An unmatched code only redraws.
            User user = mPresenter.getUser();
            String result = data.getStringExtra(UpdateUserActivity.RESULT_ARG_DATA);
            switch (requestCode) {
                case REQUEST_CODE_NICKNAME:
                    user.setNickname(result);
                    mPresenter.saveUser(user);
                    break;
                case REQUEST_CODE_PHONE:
                    user.setPhone(result);
                    // Phone and email go through their own presenter methods; the other text
                    // fields share saveUser.
                    mPresenter.saveUserPhone(user);
                    break;
                case REQUEST_CODE_EMAIL:
                    user.setEmail(result);
                    mPresenter.saveUserEmail(user);
                    break;
                case REQUEST_CODE_PROFESSION:
                    user.setProfession(result);
                    mPresenter.saveUser(user);
                    break;
                case REQUEST_CODE_EDUCATION:
                    user.setEducation(result);
                    mPresenter.saveUser(user);
                    break;
                case REQUEST_CODE_SIGNATURE:
                    user.setSignature(result);
                    mPresenter.saveUser(user);
                    break;
            }
            showUserData(user);
        }
    }

    private void saveSexInfo(boolean isMale) {
        User user = mPresenter.getUser();
        // Gender is stored as 1 for male and 0 otherwise, following the switch state.
        user.setGender(isMale ? 1 : 0);
        mPresenter.saveUser(user);
        showUserData(user);
    }

    private void saveBirthday(String birthday) {
        User user = mPresenter.getUser();
        user.setBirthday(birthday);
        mPresenter.saveUser(user);
        showUserData(user);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_user_center, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.exit_login:
                // On confirm, all activities are cleared, the session is signed out locally, and
                // the sign-in screen is opened; cancel just closes the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("退出登录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        getCustomApplication().cleanAllActivity();
                        new UserModel(mContext).signOut();
                        SignInUpActivity.openActivity(mContext);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override public void showMessage(CharSequence text) {
        ToastUtil.showToast(getContextFromView(), text);
    }

    @Override public void showNotData() {

    }

    @Override public void showNotNet() {

    }

    @Override public void showUserData(User user) {
        // Phone and email use the "not bound" text when empty; birthday, profession, education and
        // signature use the "no data" text.
        String notBindString = this.getResources().getText(R.string.user_data_not_bind).toString();
        String notDataString = this.getResources().getText(R.string.user_not_data_hint).toString();

        // An empty head image name leaves the current picture as it is.
        if (!TextUtils.isEmpty(user.getHeadImage())) {
            setHeadImage(user.getHeadImage());
        }
        // Appending "" turns the value into a String, because TextView.setText(int) would treat an
        // int as a string resource id.
        mExperienceTextView.setText(user.getExperience() + "");
        mGoldTextView.setText(user.getGold() + "");
        mNicknameTextView.setText(user.getNickname());
        mSignatureTextView.setText(user.getSignature());

        mLoginNameTextView.setText(user.getLoginName());
        mNicknameTextView2.setText(user.getNickname());
        mPhoneTextView.setText(textOrPlaceholder(notBindString, user.getPhone()));
        mEmailTextView.setText(textOrPlaceholder(notBindString, user.getEmail()));
        mSexSwitch.setChecked(user.isMale());
        setSexText(user.isMale());
        // Each redraw attaches a new listener that saves the gender and updates the label whenever
        // the switch is toggled.
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSexInfo(isChecked);
                setSexText(isChecked);
            }
        });
        mBirthdayTextView.setText(textOrPlaceholder(notDataString, user.getBirthday()));
        mProfessionTextView.setText(textOrPlaceholder(notDataString, user.getProfession()));
        mEducationBackgroundTextView.setText(textOrPlaceholder(notDataString, user.getEducation()));
        mSignature2TextView.setText(textOrPlaceholder(notDataString, user.getSignature()));
    }

    @Override public void showLevelData(int experience, CurrentLevelInfo info) {
        // At the top level the bar is shown full, with max 1 and progress 1, and the text compares
        // experience with the current level's line. Otherwise the bar runs up to the next line:
        // with experience 150 and a next line of 200, it is three quarters full and reads "150 /
        // 200".
        if (info.getCurrentIsTopLevel() == 1) {
            mGradeTextView.setText(info.getCurrentLevel() + "");
            mGradeProgress.setMax(1);
            mGradeProgress.setProgress(1);
            mGradeExperienceTextView.setText(experience + " / " + info.getCurrentLevelExperienceLine());
        } else {
            mGradeTextView.setText(info.getCurrentLevel() + "");
            mGradeProgress.setMax(info.getNextLevelExperienceLine());
            mGradeProgress.setProgress(experience);
            mGradeExperienceTextView.setText(experience + " / " + info.getNextLevelExperienceLine());
        }
    }

    @Override public Context getContextFromView() {
        return this;
    }

    /**
     * The URL is the server's head image base path followed by the stored file name. The load is
     * skipped once the activity is finishing, and the default drawable appears if the load fails.
     */
    private void setHeadImage(String imageName) {
        String url = ServerConfig.getHeadImagePath() + imageName;
        if (!this.isFinishing()) {
            Glide.with(this).load(url).error(R.drawable.default_head_image).into(mHeadImageView);
        }
    }

    private void setSexText(boolean isMale) {
        if (isMale) {
            mSexSwitch.setText(this.getResources().getText(R.string.user_sex_male));
        } else {
            mSexSwitch.setText(this.getResources().getText(R.string.user_sex_female));
        }
    }

    /**
     * Returns value unless TextUtils.isEmpty finds it null or of length 0, in which case the
     * placeholder is returned.
     */
    private String textOrPlaceholder(String placeholder, String value) {
        String text;
        if (!TextUtils.isEmpty(value)) {
            text = value;
        } else {
            text = placeholder;
        }
        return text;
    }
}
