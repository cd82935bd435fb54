/*
 * Robolectric tests that drive the camera setup screen through its real activities. They add a
 * camera from Home through the model picker, reject OK with no model, find model pictures under a
 * Turkish locale, edit and re-type a stored camera, and cancel, go back or remove. They also cover
 * the public address button, the upgrade of an old database and the choice between private and
 * public addresses by network type. Each test builds its own Db rows and SharedPref values first,
 * then reads them back through Db to check what the screens saved. The shared `pick` helper plays
 * the picker round trip in the order Android runs it: pause, result, restart.
 */
package com.ng.foscam;

import static com.ng.foscam.TestSupport.camera;
import static com.ng.foscam.TestSupport.network;
import static com.ng.foscam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.foscam.Activity.CameraModelPickerController;
import com.ng.foscam.Activity.CameraSetupController;
import com.ng.foscam.Activity.HomeController;
import com.ng.foscam.Class.Db;
import com.ng.foscam.Class.SharedPref;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CAMH07IPWI;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP4IPWB;
import com.ng.foscam.Objects.HedenCameras.CameraMJPEG;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import standin.PublicAddressServer;
import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraSetupTest {

    /**
     * Pops the oldest start recorded by the Robolectric shadow, so a second call yields the next
     * start or null, never the same intent twice.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Casting to TextView serves EditText fields and plain labels alike, since EditText extends
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so the form sees only the final value when OK
     * reads it.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Home's "new", the picker, the form, OK: the camera is stored and Home shows its row.
     */
    @Test
    public void addCameraThroughPickerAndHomeListsIt() {
        // setup() runs create, start and resume; the menu item is handed straight to
        // onOptionsItemSelected instead of inflating and tapping a menu.
        HomeController home = Robolectric.buildActivity(HomeController.class).setup().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new));
        // The intent Home started is passed unchanged, so the setup screen opens with no camera to
        // edit: placeholder model text and a hidden remove button.
        ActivityController<CameraSetupController> setupController = Robolectric.buildActivity(CameraSetupController.class, next(home)).setup();
        Activity setup = setupController.get();
        assertEquals("Select a model", text(setup, R.id.text_model_name));
        assertEquals(View.GONE, setup.findViewById(R.id.bt_remove).getVisibility());

        // After the picker round trip, the form must show the chosen model's name, reference and
        // picture, and this model keeps the RTSP field visible.
        Activity picker = pick(setupController, "CAMHD04MD0");
        assertEquals("Heden HD Grey", text(setup, R.id.text_model_name));
        assertEquals("CAMHD04MD0", text(setup, R.id.text_model_ref));
        assertNotNull(((ImageView) setup.findViewById(R.id.img_model)).getDrawable());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.edit_private_rtsp).getVisibility());

        // Both private and public fields get the same loopback address and port; only what is
        // stored is checked below, not a connection.
        type(setup, R.id.edit_camera_name, "Garden");
        type(setup, R.id.edit_private_ip, "127.0.0.1");
        type(setup, R.id.edit_private_http, "8081");
        type(setup, R.id.edit_public_ip, "127.0.0.1");
        type(setup, R.id.edit_public_http, "8081");
        type(setup, R.id.edit_username, "admin");
        type(setup, R.id.edit_password, "secret");
        // OK must both save and finish the screen.
        setup.findViewById(R.id.bt_ok).performClick();
        assertTrue(setup.isFinishing());

        // Read back from the database rather than from the form, so the class name, private port
        // and password prove the saved row.
        ArrayList<CameraModel> stored = Db.getAllCamerasInDB(setup);
        assertEquals(1, stored.size());
        assertEquals("CAMHD04MD0", stored.get(0).getMyClassName());
        assertEquals("8081", stored.get(0).cameraPortHttpPrivate);
        assertEquals("secret", stored.get(0).cameraPassword);

        // OK also starts Home; building Home from that very intent shows the list it loads from
        // the database.
        Intent homeIntent = next(setup);
        assertEquals(HomeController.class.getName(), homeIntent.getComponent().getClassName());
        Activity homeAgain = Robolectric.buildActivity(HomeController.class, homeIntent).setup().get();
        RecyclerView grid = homeAgain.findViewById(R.id.recycler_view);
        // Runs posted main-thread work so the RecyclerView has laid out its row before the count
        // and child lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        // The first row's MjpegViewNew carries the camera name in its textView.
        MjpegViewNew row = grid.getChildAt(0).findViewById(R.id.row_mjpegview);
        assertEquals("Garden", row.textView.getText().toString());
    }

    /**
     * Opens the picker from the setup screen, checks its sections and pictures, taps the model and
     * hands the result back as Android does, the setup screen resuming after it.
     */
    private static Activity pick(ActivityController<CameraSetupController> setupController, String model) {
        // Tapping the model area starts the picker for a result; the recorded intent is reused to
        // build the picker and to route the result back.
        Activity setup = setupController.get();
        setup.findViewById(R.id.layout_model).performClick();
        Intent pickerIntent = shadowOf(setup).getNextStartedActivityForResult().intent;
        // Stops the setup screen while the picker is in front, as the system would, so
        // restart/resume below replay the return path.
        setupController.pause().stop();
        Activity picker = Robolectric.buildActivity(CameraModelPickerController.class, pickerIntent).setup().get();
        ListView list = picker.findViewById(R.id.listview_modelpicker);
        ArrayList<String> headers = new ArrayList<>();
        int pictures = 0;
        int position = -1;
        // Inflates every adapter position with getView and a null convertView, so rows off screen
        // are checked too; a row holding text_modelpicker_header is a section title, any other
        // must show a picture.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.text_modelpicker_header) != null) {
                headers.add(((TextView) row).getText().toString());
            } else {
                assertNotNull(((ImageView) row.findViewById(R.id.img_modelpicker)).getDrawable());
                pictures++;
                if (((TextView) row.findViewById(R.id.text_modelpicker_ref)).getText().toString().equals(model)) {
                    position = i;
                }
            }
        }
        // Three sections in this order and 24 model rows; adding or removing a model changes the
        // 24.
        assertEquals(Arrays.asList("Heden HD", "Heden Cloud", "Heden MJPEG"), headers);
        assertEquals(24, pictures);

        // The row whose reference matched is clicked, passing its position as both position and
        // id.
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the setup screen's result handler, matched
        // by the original request intent.
        shadowOf(setup).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        setupController.restart().resume();
        return picker;
    }

    @Test
    public void modelWithoutRtspHidesRtspFieldsAndOkWithoutModelStoresNothing() {
        // No extras means add mode; createDB makes the table so the empty read below works.
        ActivityController<CameraSetupController> setupController = Robolectric.buildActivity(CameraSetupController.class).setup();
        Activity setup = setupController.get();
        Db.createDB(setup);
        type(setup, R.id.edit_camera_name, "No model");
        setup.findViewById(R.id.bt_ok).performClick();
        // OK without a model must warn, store nothing and keep the screen open.
        assertEquals("You have forget to select a model !", ShadowToast.getTextOfLatestToast());
        assertTrue(Db.getAllCamerasInDB(setup).isEmpty());
        assertFalse(setup.isFinishing());

        // Unlike the model in the first test, this one has no RTSP, so both RTSP fields disappear.
        pick(setupController, "CAMH07IPWI");
        assertEquals(View.GONE, setup.findViewById(R.id.edit_private_rtsp).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.edit_public_rtsp).getVisibility());
    }

    /**
     * Under Turkish, a capital I lowers to a dotless i; the model pictures are found all the same.
     */
    @Test
    public void modelPicturesAreFoundUnderTurkishLocale() throws Exception {
        // The default locale is saved first and restored in finally, so later tests see the old
        // locale even if an assertion fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // Editing a stored camera makes the screen look up its picture while loading, and
            // picking then looks up a second one.
            ActivityController<CameraSetupController> setupController = editing(camera(CAMHEDP4IPWB.class, "Door", 8082, "admin", "pw"));
            assertNotNull(((ImageView) setupController.get().findViewById(R.id.img_model)).getDrawable());
            pick(setupController, "CAMH07IPWI");
            assertEquals("CAMH07IPWI", text(setupController.get(), R.id.text_model_ref));
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Creates the database, inserts the camera and reads it back for the id the database gave it.
     * That id becomes the last chosen camera, which remove acts on, and the stored object is the
     * kCamToEdit extra.
     */
    private static ActivityController<CameraSetupController> editing(CameraModel cam) {
        Context context = RuntimeEnvironment.getApplication();
        Db.createDB(context);
        Db.insertNewCameraInDB(context, cam);
        // get(0) is the new camera only while the database held no other row before the insert.
        CameraModel stored = Db.getAllCamerasInDB(context).get(0);
        SharedPref.saveLastCameraId(context, "" + stored.cameraID);
        Intent intent = new Intent(context, CameraSetupController.class).putExtra(FoscamConstants.kCamToEdit, stored);
        return Robolectric.buildActivity(CameraSetupController.class, intent).setup();
    }

    @Test
    public void editFillsFormAndOkUpdatesSameRowWithNewModel() throws Exception {
        Activity setup = editing(camera(CAMHEDP4IPWB.class, "Door", 8082, "admin", "pw")).get();
        assertEquals("Door", text(setup, R.id.edit_camera_name));
        assertEquals("Heden Cloud 2.4", text(setup, R.id.text_model_name));
        assertEquals("CAMHEDP4IPWB", text(setup, R.id.text_model_ref));
        assertEquals("127.0.0.1", text(setup, R.id.edit_private_ip));
        // The 8082 given to camera() shows up as the public HTTP port, and the private address is
        // loopback.
        assertEquals("8082", text(setup, R.id.edit_public_http));
        assertEquals("pw", text(setup, R.id.edit_password));
        assertNotNull(((ImageView) setup.findViewById(R.id.img_model)).getDrawable());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.bt_remove).getVisibility());
        // Kept to prove that OK updates this row instead of adding a second one.
        int id = Db.getAllCamerasInDB(setup).get(0).cameraID;

        type(setup, R.id.edit_camera_name, "Back door");
        ((TextView) setup.findViewById(R.id.text_model_ref)).setText("CameraMJPEG");
        setup.findViewById(R.id.bt_ok).performClick();
        ArrayList<CameraModel> stored = Db.getAllCamerasInDB(setup);
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).cameraID);
        assertEquals("Back door", stored.get(0).cameraName);
        assertTrue(stored.get(0) instanceof CameraMJPEG);
        assertEquals(HomeController.class.getName(), next(setup).getComponent().getClassName());
    }

    @Test
    public void removeDeletesLastChosenCameraWhileCancelAndBackKeepIt() throws Exception {
        Activity setup = editing(camera(CAMH07IPWI.class, "Hall", 8083, "admin", "pw")).get();
        // Cancel finishes and returns Home, and the row is untouched.
        setup.findViewById(R.id.bt_cancel).performClick();
        assertTrue(setup.isFinishing());
        assertEquals(HomeController.class.getName(), next(setup).getComponent().getClassName());
        assertEquals(1, Db.getAllCamerasInDB(setup).size());

        // Built once from the stored row and reused for the second and third screens.
        Intent again = new Intent(setup, CameraSetupController.class).putExtra(FoscamConstants.kCamToEdit, Db.getAllCamerasInDB(setup).get(0));
        Activity second = Robolectric.buildActivity(CameraSetupController.class, again).setup().get();
        type(second, R.id.edit_camera_name, "Changed");
        // Back after changing the name returns Home without saving, so the stored name stays as
        // first inserted.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeController.class.getName(), next(second).getComponent().getClassName());
        assertEquals("Hall", Db.getAllCamerasInDB(setup).get(0).cameraName);

        Activity third = Robolectric.buildActivity(CameraSetupController.class, again).setup().get();
        // Remove deletes the camera saved as last chosen by editing(), here the only row.
        third.findViewById(R.id.bt_remove).performClick();
        assertTrue(Db.getAllCamerasInDB(setup).isEmpty());
        assertEquals(HomeController.class.getName(), next(third).getComponent().getClassName());
    }

    @Test
    public void publicIpButtonFillsFieldOnWifiShowsFailureAndNeedsWifi() throws Exception {
        // Passing 0 lets the server pick its own port; its url() is stored as the look-up address
        // the button queries.
        PublicAddressServer lookup = new PublicAddressServer(0);
        StandInCamera refusing = new StandInCamera(StandInCamera.Family.MJPEG, "admin", "pw", "127.0.0.1", 0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SharedPref.savePublicIpLookupUrl(context, lookup.url());
            // network() from TestSupport sets the connection type the button checks before looking
            // anything up.
            network(ConnectivityManager.TYPE_WIFI);
            final Activity setup = Robolectric.buildActivity(CameraSetupController.class).setup().get();
            setup.findViewById(R.id.bt_search_public_ip).performClick();
            // The look-up finishes off the main thread, so the test polls until the field is
            // filled.
            waitFor("the public address", () -> text(setup, R.id.edit_public_ip).length() > 0);
            assertEquals("127.0.0.1", text(setup, R.id.edit_public_ip));

            // the camera stand-in refuses a call without credentials: the look-up fails with its body
            SharedPref.savePublicIpLookupUrl(context, "http://127.0.0.1:" + refusing.port() + "/snapshot.cgi");
            // A second look-up against the refusing camera: the toast must show the body of the
            // failed answer.
            setup.findViewById(R.id.bt_search_public_ip).performClick();
            waitFor("the failure toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("401 Unauthorized", ShadowToast.getTextOfLatestToast());

            // On mobile data the check is immediate and synchronous, so no waiting is needed; the
            // reset makes sure the asserted toast is the new one.
            network(ConnectivityManager.TYPE_MOBILE);
            ShadowToast.reset();
            setup.findViewById(R.id.bt_search_public_ip).performClick();
            assertEquals("You must be on a WIFI network !", ShadowToast.getTextOfLatestToast());
        } finally {
            // Both servers are stopped even when an assertion fails.
            lookup.stop();
            refusing.stop();
        }
    }

    @Test
    public void oldDatabaseIsUpgradedAndOldRowsReadWithDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the old schema by hand under the app's database name: one table, six columns, one
        // row.
        SQLiteDatabase old = context.openOrCreateDatabase(FoscamConstants.MY_DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE activity_home (id INTEGER PRIMARY KEY AUTOINCREMENT, nomcam VARCHAR, ip VARCHAR, port VARCHAR, user VARCHAR, pass VARCHAR)");
        old.execSQL("INSERT INTO activity_home (nomcam, ip, port, user, pass) VALUES (?,?,?,?,?)", new Object[]{"Old", "127.0.0.1", "80", "admin", "pw"});
        old.close();

        // createDB must add each newer column to the existing table, checked one by one.
        Db.createDB(context);
        for (String column : new String[]{"iscloud", "sound", "portrtsp", "ippublic", "portpublic", "portrtsppublic"}) {
            assertTrue(column, Db.doesColumnExists(context, column));
        }
        // An old row has no type column, so it is read as CameraMJPEG, and its sound flag defaults
        // to "n".
        CameraModel cam = Db.getAllCamerasInDB(context).get(0);
        assertTrue(cam instanceof CameraMJPEG);
        assertEquals("Old", cam.cameraName);
        assertEquals("n", cam.cameraSoundEnabled);
        CameraModel single = Db.getSingleCameraFromDatabaseWithId(context, "" + cam.cameraID);
        assertEquals("Old", single.cameraName);
        // on mobile data the missing public address falls back to the private one
        network(ConnectivityManager.TYPE_MOBILE);
        // Both read paths must build the same URL from the private address, port 80 and the stored
        // user and password.
        for (CameraModel read : new CameraModel[]{cam, single}) {
            assertEquals("http://127.0.0.1:80/videostream.cgi?user=admin&pwd=pw", read.getVideoWithoutSoundUrl());
        }
    }

    @Test
    public void autoSwitchPicksPrivateOnWifiPublicOnMobileUnlessPublicTooShort() throws Exception {
        // Built with private port 8081; the public port is set apart to 8082 and both addresses
        // are loopback, so only the port shows which one was chosen.
        CameraModel cam = camera(CameraMJPEG.class, "Switch", 8081, "admin", "pw");
        cam.cameraPortHttpPublic = "8082";
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("127.0.0.1:8081", cam.getIPAndPortHttp());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("127.0.0.1:8082", cam.getIPAndPortHttp());
        // an address shorter than 2 characters is no address: back to the private one
        cam.cameraIPPublic = "";
        assertEquals("127.0.0.1:8081", cam.getIPAndPortHttp());
    }
}
