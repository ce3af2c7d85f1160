/*
 * Each test opens UserCenterActivity as the seed user, copied from the server's store into the
 * local store, and then drives the profile rows, the editor activities they start, dialogs and
 * menu items. The test then checks the shown text, the toasts, the user UserModel keeps and the
 * server's record. `stored` is that record object. The tests poll it to see the server's writes
 * and change it to alter what the server holds. edit and save stand in for the host by starting
 * each editor from the intent the profile screen asked for and handing its result back. The head
 * image tests also point the app's server address at a local HTTP server or socket through the
 * amusewords.server property.
 */
package com.alteria.amusewords.module.user.ui;

import static com.alteria.amusewords.ServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.persistence.file.FileManager;
import com.alteria.amusewords.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The profile screen and its editors against the stand-in server; seed user 1 is signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /**
     * A fresh rule per test, so each test starts from the same seeded records.
     */
    @Rule public ServerRule server = new ServerRule();

    private UserCenterActivity center;
    /**
     * Read through serverField after waits, since the server's writes land in this same object.
     */
    private JsonObject stored;

    @Before
    public void openAsSeedUser() {
        stored = server.store().find("users", "id", "1");
        // The local user is a copy of the server's record, so the password the client sends
        // matches; it is saved before the screen is built because setup already shows it.
        new UserModel(RuntimeEnvironment.getApplication()).saveUserToLocal(GsonUtil.instance().fromJson(stored, User.class));
        center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The last editor start that edit checked; save and some tests pass its intent back to
     * receiveResult so the result matches that request.
     */
    private ShadowActivity.IntentForResult request;

    /** Taps a profile row and starts the editor it asks for, as the host would. */
    private <T extends Activity> T edit(int row, Class<T> editor) {
        center.findViewById(row).performClick();
        // The row must have started the editor for a result, and building the editor from that
        // intent gives it the extras the profile screen put in.
        request = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(editor.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, request.intent).setup().get();
    }

    /** Taps save; when the editor closes, its result goes back to the profile screen. */
    private void save(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.save);
        // Only a finished editor has a result to deliver; when the input is refused the editor
        // stays open and the profile screen gets nothing.
        if (editor.isFinishing()) {
            shadowOf(center).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
    }

    private String serverField(String field) {
        // Read afresh on each call, so a waitFor on it sees the server's later write.
        return stored.get(field).getAsString();
    }

    @Test
    public void showsTheUserAndTheLevelFromTheServer() {
        assertEquals("小明", text(center, R.id.user_center_nickname));
        assertEquals("120", text(center, R.id.user_center_experience));
        assertEquals("30", text(center, R.id.user_center_gold));
        assertEquals("13800000001", text(center, R.id.user_phone));
        assertEquals("女", text(center, R.id.user_sex));
        // The grade is filled after a later reply, so the test waits for it; 120 experience gives
        // grade 2 and reads against the 300 line.
        waitFor(() -> !text(center, R.id.user_center_grade).isEmpty());
        assertEquals("2", text(center, R.id.user_center_grade));
        assertEquals("120 / 300", text(center, R.id.user_center_grade_experience));

        // at the top level the bar is full and reads against the level's own line
        stored.addProperty("experience", 1500);
        // The changed record is saved locally and a new screen is built, because the first one has
        // already shown the old user.
        new UserModel(center).saveUserToLocal(GsonUtil.instance().fromJson(stored, User.class));
        UserCenterActivity top = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        waitFor(() -> !text(top, R.id.user_center_grade).isEmpty());
        // With 1500 experience the grade is 5, and the text reads 1500 over the top level's 1000.
        assertEquals("5", text(top, R.id.user_center_grade));
        assertEquals("1500 / 1000", text(top, R.id.user_center_grade_experience));
    }

    @Test
    public void editorsCheckTheirFieldAndTheServerKeepsTheChange() {
        UpdateUserNickActivity nick = edit(R.id.user_nickname_container, UpdateUserNickActivity.class);
        assertEquals("小明", text(nick, R.id.input));
        type(nick, R.id.input, "");
        // An empty nickname is refused on the device: the editor stays open with its message, and
        // nothing is sent.
        save(nick);
        assertFalse(nick.isFinishing());
        assertEquals(nick.getString(R.string.user_change_nickname_not_data), ShadowToast.getTextOfLatestToast());
        type(nick, R.id.input, "小明同学");
        save(nick);
        waitFor(() -> serverField("nickname").equals("小明同学"));
        assertEquals("小明同学", text(center, R.id.user_nickname));

        UpdateUserEmailActivity email = edit(R.id.user_email_container, UpdateUserEmailActivity.class);
        // An address without @ fails the format check, so the editor stays open.
        type(email, R.id.input, "xiaoming.example.com");
        save(email);
        assertFalse(email.isFinishing());
        assertEquals(email.getString(R.string.user_change_email_format_error), ShadowToast.getTextOfLatestToast());
        type(email, R.id.input, "ming@example.org");
        save(email);
        waitFor(() -> serverField("email").equals("ming@example.org"));
        assertEquals("ming@example.org", text(center, R.id.user_email));

        // the industry list comes from the layout; the stored "教育·学校·教师" preselects 教育
        UpdateUserProfessionActivity profession = edit(R.id.user_profession_container, UpdateUserProfessionActivity.class);
        Spinner industry = profession.findViewById(R.id.industry);
        assertEquals("教育", industry.getSelectedItem());
        // Item 0 is the first industry of the layout's list; the saved value joins the industry,
        // the stored middle part and input_2 with a dot, so "教育·学校·教师" becomes "互联网·学校·工程师".
        industry.setSelection(0);
        type(profession, R.id.input_2, "工程师");
        save(profession);
        waitFor(() -> serverField("profession").equals("互联网·学校·工程师"));
        assertEquals("互联网·学校·工程师", text(center, R.id.user_profession));
    }

    @Test
    public void phoneChangesOnlyWithTheSmsCode() {
        UpdateUserPhoneActivity phone = edit(R.id.user_phone_container, UpdateUserPhoneActivity.class);
        type(phone, R.id.input, "13912345678");
        phone.findViewById(R.id.auth_code_get).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String log = logs.get(logs.size() - 1).msg;
        // The code is the text after the last space of the last SMSSDK log message.
        String code = log.substring(log.lastIndexOf(' ') + 1);

        // A leading x makes the code wrong while keeping the real digits for the retry.
        type(phone, R.id.auth_code, "x" + code);
        save(phone);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证失败"));
        assertFalse(phone.isFinishing());

        type(phone, R.id.auth_code, code);
        // save is not used here, because the editor finishes only after the code is checked, so
        // the test waits for the finish before handing the result back.
        shadowOf(phone).clickMenuItem(R.id.save);
        waitFor(phone::isFinishing);
        shadowOf(center).receiveResult(request.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        waitFor(() -> serverField("phone").equals("13912345678"));
        assertEquals("13912345678", text(center, R.id.user_phone));

        // when the countdown ends, a new code can be asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The countdown has run its sixty seconds, so the code button takes clicks again.
        assertTrue(phone.findViewById(R.id.auth_code_get).isClickable());
    }

    @Test
    public void changesTheServerRefusesAreShownAndNotStored() {
        stored.addProperty("password", "changed1"); // changed on another device
        UpdateUserNickActivity nick = edit(R.id.user_nickname_container, UpdateUserNickActivity.class);
        type(nick, R.id.input, "小明同学");
        save(nick);
        // The server checks the local password against its changed record and refuses the write,
        // and its message is shown as a toast.
        waitFor(() -> "用户不存在或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // lilei01 holds this phone and this address; the phone editor answers once its code is checked
        edit(R.id.user_phone_container, UpdateUserPhoneActivity.class);
        // The phone editor's result is handed over directly, as if its code had been checked, so
        // only the profile screen's own server call is tested.
        shadowOf(center).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_ARG_DATA", "13800000002"));
        // The second toast of the test is the refusal of the taken phone number.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        UpdateUserEmailActivity email = edit(R.id.user_email_container, UpdateUserEmailActivity.class);
        type(email, R.id.input, "lilei@example.com");
        save(email);
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        // The third toast is the email refusal.
        assertEquals("该账号已被其他用户使用", ShadowToast.getTextOfLatestToast());

        User local = new UserModel(center).getUserFromLocal();
        // None of the three refused changes reached the local user, which keeps the seed values.
        assertEquals("小明", local.getNickname());
        assertEquals("13800000001", local.getPhone());
        assertEquals("xiaoming@example.com", local.getEmail());
    }

    @Test
    public void sexSwitchAndBirthdayPickerSaveTheUser() {
        SwitchCompat sex = center.findViewById(R.id.user_sex);
        // Tapping the switch saves the user at once, with gender 1 on the server and the switch
        // text changed.
        sex.performClick();
        waitFor(() -> stored.get("gender").getAsInt() == 1);
        assertEquals("男", sex.getText().toString());

        center.findViewById(R.id.user_birthday_container).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, stored without zero padding as
        // 2001-3-5.
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> serverField("birthday").equals("2001-3-5"));
        assertEquals("2001-3-5", text(center, R.id.user_birthday));
    }

    /** Picks a head image item (0 camera, 1 gallery) in the chooser and returns what it started. */
    private ShadowActivity.IntentForResult chooseHeadImage(int item) {
        center.findViewById(R.id.user_center_head_image).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items are picked by position in the chooser's list.
        chooser.getListView().performItemClick(null, item, item);
        return shadowOf(center).getNextStartedActivityForResult();
    }

    /** The crop app hands back a bitmap of the size the crop asks for. */
    private void crop() {
        ShadowActivity.IntentForResult crop = shadowOf(center).getNextStartedActivityForResult();
        // After the capture or gallery pick, the screen asks the crop app for a result.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the bitmap comes back inside the result, which a binder transaction (1 MB) has to carry
        int width = crop.intent.getIntExtra("outputX", 0), height = crop.intent.getIntExtra("outputY", 0);
        assertTrue(width * height * 4 < 1024 * 1024);
        // An ARGB_8888 bitmap takes 4 bytes a pixel, so outputX and outputY of 300 would come to
        // 360000 bytes, under the limit checked above.
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF00897B);
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    /** A picture from the gallery, cropped. */
    private void cropAPicture() {
        ShadowActivity.IntentForResult pick = chooseHeadImage(1);
        // The gallery answers with a content URI, which the screen then sends to crop.
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        crop();
    }

    @Test
    public void croppedCameraPhotoBecomesTheHeadImage() throws Exception {
        // The camera permission is granted up front so that the camera item goes straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the camera writes to the FileProvider address; then the crop app hands back a bitmap
        ShadowActivity.IntentForResult capture = chooseHeadImage(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals("com.alteria.fileprovider", ((android.net.Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // No data comes back, since the camera wrote to the EXTRA_OUTPUT address.
        shadowOf(center).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop();

        // The upload is done once the local user has a head image name, which must equal the one
        // the server saved.
        waitFor(() -> !new UserModel(center).getUserFromLocal().getHeadImage().isEmpty());
        String name = serverField("headImage");
        assertEquals(name, new UserModel(center).getUserFromLocal().getHeadImage());
        // The cropped bitmap was written to HeadImageCrop.jpg, and the server must serve the same
        // bytes under the new name.
        byte[] sent = Files.readAllBytes(new File(FileManager.getStoreTempPath(), "HeadImageCrop.jpg").toPath());
        try (InputStream served = new URL(ServerConfig.getHeadImagePath() + name).openStream()) {
            assertArrayEquals(sent, served.readAllBytes());
        }

        // a later change of the profile keeps the new head image
        ((SwitchCompat) center.findViewById(R.id.user_sex)).performClick();
        // The sex change saves the whole user, so this checks that it carries the new head image
        // name, not an older copy.
        waitFor(() -> new UserModel(center).getUserFromLocal().isMale());
        assertEquals(name, new UserModel(center).getUserFromLocal().getHeadImage());
    }

    /**
     * Set only by tests that call uploadTo, and stopped after each test so its port is freed.
     */
    private HttpServer upload;

    @After
    public void stopUploadServer() {
        if (upload != null) {
            upload.stop(0);
        }
    }

    /** Uploads go to a server that answers with status and body, and, as HTTP/1.1 servers do, keeps
     *  the connection open after answering unless the request asks it to close. */
    private void uploadTo(int status, String body) throws IOException {
        // Port 0 lets the system choose a free port, which is read back for the address property.
        upload = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upload.createContext("/", ex -> {
            // The whole request body is read before answering, so the client has finished sending
            // the file.
            ex.getRequestBody().readAllBytes();
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        upload.start();
        // Points the app's server address at this server, so the head image upload goes there.
        System.setProperty("amusewords.server", "http://127.0.0.1:" + upload.getAddress().getPort() + "/");
    }

    @Test
    public void headImageUploadEndsOnceTheServerHasAnswered() throws Exception {
        uploadTo(200, "{\"stateCode\":1,\"data\":{\"fileName\":\"head_1_9.jpg\"}}");
        cropAPicture();
        // The reply's data.fileName becomes the local head image, which can only happen if the
        // client stops reading once the answer is complete while the connection stays open.
        waitFor(() -> "head_1_9.jpg".equals(new UserModel(center).getUserFromLocal().getHeadImage()));
    }

    @Test
    public void aFailedHeadImageUploadIsShown() throws Exception {
        uploadTo(500, "Internal Server Error");
        cropAPicture();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a 500 reply the toast is shown and the local head image stays empty.
        assertEquals("", new UserModel(center).getUserFromLocal().getHeadImage());
    }

    @Test
    public void headImageToAnHttpsServerGoesOverTls() throws Exception {
        try (ServerSocket https = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept fails after 10 seconds instead of hanging when no connection comes.
            https.setSoTimeout(10000);
            System.setProperty("amusewords.server", "https://127.0.0.1:" + https.getLocalPort() + "/");
            cropAPicture();
            // Only the first byte is read; the test never answers the handshake.
            try (Socket connection = https.accept()) {
                assertEquals(0x16, connection.getInputStream().read()); // a TLS handshake, not "POST"
            }
        }
    }

    @Test
    public void signOutClosesTheScreensAndOpensSignIn() {
        shadowOf(center).clickMenuItem(R.id.exit_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(center::isFinishing);
        assertFalse(new UserModel(center).isSignIn());
        // The local sign-in is cleared and SignInUpActivity is started as the screen closes.
        assertEquals(SignInUpActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }
}
