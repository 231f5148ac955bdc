/*
 * Shows and edits the user's profile: avatar, nickname and gender, plus links to account binding
 * and password change. Profile fields are read from UserPreferences on every onResume, and
 * onCreate also starts a network fetch handled by PersonalInfoLoadCallback. Changing the avatar is
 * a chain of activity results: the pick dialog leads to the camera or the gallery,
 * onActivityResult hands the image to cropImage, and a successful crop uploads photoFile through
 * MineApi. photoFile and pendingRequest are the state shared across these steps, which lets a
 * cancelled crop reopen the source that started it.
 */
package com.allalix.haofenshu.mine.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.usercenter.BindAccountActivity;
import com.allalix.haofenshu.mine.usercenter.ChangePwdActivity;
import com.allalix.haofenshu.util.DeviceCompat;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.StorageUtil;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.BottomListDialog;
import com.allalix.haofenshu.view.TitleView;

import java.io.File;

import bolts.Task;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PersonalInfoActivity";
    private TitleView titleView;
    /**
     * Request codes for the three results handled in onActivityResult. pendingRequest holds one of
     * the first two to remember which source produced the photo.
     */
    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    /**
     * Resolved once, when the class is loaded. Every photoFile used for capture or crop output is
     * created in this folder.
     */
    private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM" + "/Camera");
    /**
     * The target shared by capture, crop output and upload. For a camera capture the crop reads
     * from and writes to this same file.
     */
    private File photoFile;
    /**
     * Stays -1 until the camera or gallery is opened. The retry switch in onActivityResult ignores
     * -1.
     */
    private int pendingRequest = -1;

    BottomListDialog dialog;
    ImageView avatarView;

    private TextView nameText;
    private TextView genderText;
    private MineApi userRepo = new MineApi();

    /**
     * Only builds a path and does not create the file, so photoFile.exists() stays false until
     * another activity writes to it.
     */
    private File createPhotoFile(File dir, String ext) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, buildFileName(ext));
        return photo;
    }

    private void uploadAvatar(File file) {
        // The loading dialog is shown before the request starts. AvatarUploadCallback receives
        // this activity and runs on the UI thread.
        showLoadingDialog(getString(R.string.updateloading));
        userRepo.uploadAvatarFile(file).continueWith(
                new AvatarUploadCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Names files after the current time in milliseconds, for example 1500000000000.jpg. Two calls
     * in the same millisecond give the same name.
     */
    private String buildFileName(String ext) {
        return System.currentTimeMillis() + "." + ext;
    }

    /**
     * Package-private and final so the callbacks that hold this activity can refresh the views.
     * bitmap_student is passed as the default avatar image.
     */
    final void loadUserInfo() {
        ImageLoader.loadTransformedImage(this, UserPreferences.getUserString("avatar"),
                R.drawable.bitmap_student, avatarView);
        nameText.setText(UserPreferences.getUserString("nickname"));
        String gender = UserPreferences.getUserString("gender");
        // An empty gender leaves the previous text unchanged. "1" shows 男, "2" shows 女, and any
        // other value clears the text.
        if (!TextUtils.isEmpty(gender)) {
            genderText.setText(gender.equals("1") ? "男" : (gender.equals("2") ? "女" : ""));
        }
    }

    /**
     * The custom view is inflated with no parent. Its camera and gallery buttons are wired after
     * show(), and each listener holds this activity.
     */
    private void showPickPhotoDialog() {
        BottomListDialog.BottomListDialogBuilder dialogBuilder = new BottomListDialog.BottomListDialogBuilder(this);
        View contanier = LayoutInflater.from(this).inflate(R.layout.alert_dialog_bottom_pickphoto, null);
        dialogBuilder.setCustomView(contanier).setCancelable(true).setNegativeButton(R.string.cancel, new AvatarDialogClickListener(this))
                .setOnCancelListener(new AvatarCancelListener(this));
        dialog = dialogBuilder.create();

        dialog.show();
        contanier.findViewById(R.id.btn_pop_camera).setOnClickListener(new AvatarCameraListener(this));
        contanier.findViewById(R.id.btn_pop_gallery).setOnClickListener(new AvatarGalleryListener(this));
    }


    /**
     * Creates a new photoFile on every call and passes its file URI as EXTRA_OUTPUT, so the camera
     * writes the full image there.
     */
    final void openCamera() {
        if (!isSdCardMounted()) {
            Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        photoFile = createPhotoFile(CAMERA_DIR, "jpg");
        Uri imageUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Recorded before launching so that a crop cancelled later retakes the photo with the
        // camera.
        pendingRequest = REQUEST_CAMERA;
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    final void openGallery() {
        if (!isSdCardMounted()) {
            Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show();
            return;
        }

        // An earlier photoFile is reused only if it exists on disk. Otherwise a new timestamped
        // path is made to receive the crop output.
        if (photoFile == null || !photoFile.exists()) {
            photoFile = createPhotoFile(CAMERA_DIR, "jpg");
        }

        pendingRequest = REQUEST_GALLERY;
        // Uses ACTION_PICK on the external media store when DeviceCompat reports it is available,
        // otherwise a generic ACTION_GET_CONTENT request. Either way the chosen image arrives as
        // data.getData().
        if (DeviceCompat.isPickAvailable()) {
            Intent intentLC = new Intent(Intent.ACTION_PICK, MediaStore
                    .Images.Media.EXTERNAL_CONTENT_URI);
            intentLC.setType("image/*");
            startActivityForResult(intentLC, REQUEST_GALLERY);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED. Read-only or removed storage returns false without a
     * toast. A null state shows the sdcard_not_avaliable toast, and the calling method then shows
     * its own toast as well.
     */
    private boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        boolean state_mounted;
        if (state != null) {
            state_mounted = state.equals(Environment.MEDIA_MOUNTED);
            return state_mounted;
        } else {
            Toast.makeText(this, getString(R.string.sdcard_not_avaliable),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early and skip super.onActivityResult. Only a crop result leads to
        // any further action.
        if (resultCode != Activity.RESULT_OK) {
            // Crop was cancelled: go back to the source the photo came from
            if (requestCode == REQUEST_CROP) {
                switch (pendingRequest){
                    case REQUEST_GALLERY:
                        openGallery();
                        break;
                    case REQUEST_CAMERA:
                        openCamera();
                    default:
                        break;
                }
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
                // The picked image is the crop input and photoFile is the output, so the image in
                // the gallery itself is left unchanged.
                cropImage(data.getData(), Uri.fromFile(photoFile));
                break;
            case REQUEST_CAMERA:
                // The capture already sits in photoFile, which is both the crop input and the
                // output, so the crop overwrites it in place.
                cropImage(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
                break;
            case REQUEST_CROP:
                // Upload runs only when the crop produced bytes. A missing or zero-length
                // photoFile ends the flow silently.
                if (photoFile != null && photoFile.exists() && photoFile.length() > 0) {
                    uploadAvatar(photoFile);
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks an external crop activity for a square 150x150 JPEG written to outputUri. Setting
     * return-data to false keeps the bitmap out of the result Intent.
     */
    public void cropImage(Uri uri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // No crop activity available: upload the picked image as it is
            String realPath = StorageUtil.getPathFromUri(PersonalInfoActivity.this, uri);
            // For a camera capture the source is photoFile's own file URI. An empty resolved path,
            // or a missing or empty file, falls through to the error toast.
            if (!TextUtils.isEmpty(realPath)) {
                File file = new File(realPath);
                if (file != null && file.exists() && file.length() > 0) {
                    uploadAvatar(file);
                    return;
                }
            }
            Toast.makeText(PersonalInfoActivity.this, "上传头像错误", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onClick(View v) {
        // The avatar row opens the pick dialog. The other rows start their own screens, and
        // onResume shows any changes when the user comes back.
        switch (v.getId()) {

            case R.id.rl_personal_avatar:
                showPickPhotoDialog();
                break;
            case R.id.rl_personal_name:
                Intent intent = new Intent(this,
                        ChangeNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_personal_gender:
                Intent intentGender = new Intent(this, ChangeGenderActivity.class);
                startActivity(intentGender);
                break;
            case R.id.rl_personal_user_account:
                Intent userIntent = new Intent(this, BindAccountActivity.class);
                startActivity(userIntent);
                break;
            case R.id.rl_personal_change_pwd:
                Intent changePwdIntent = new Intent(this, ChangePwdActivity.class);
                startActivity(changePwdIntent);
                 break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new PersonalInfoBackListener(this));
        titleView.setTitle(R.string.personal_info);
        findViewById(R.id.rl_personal_avatar).setOnClickListener(this);
        findViewById(R.id.rl_personal_name).setOnClickListener(this);
        findViewById(R.id.rl_personal_gender).setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_personal_avatar);
        nameText = (TextView) findViewById(R.id.tv_personal_name);
        genderText = (TextView) findViewById(R.id.tv_personal_gender);
        findViewById(R.id.rl_personal_user_account).setOnClickListener(this);
        findViewById(R.id.rl_personal_change_pwd).setOnClickListener(this);
        // Started after every view is bound, because its result is handled on the UI thread by
        // PersonalInfoLoadCallback, which holds this activity.
        fetchUserInfo();
    }



    public void fetchUserInfo() {
        // Builds a new MineApi instead of using userRepo. The continuation runs on the UI thread
        // through Task.UI_THREAD_EXECUTOR.
        new MineApi().getAccountInfo().continueWith(new PersonalInfoLoadCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from preferences here picks up edits made in the name and gender screens, and
        // shows the cached values before the network fetch returns.
        loadUserInfo();
    }
}
