/*
 * Robolectric tests for the full-screen camera screen and its launch from Home, run against
 * StandInCamera servers of the MJPEG, HD and Cloud families. Each test starts servers through
 * `standIn`, stores cameras pointing at them with TestSupport.store, and opens screens through
 * `fullScreen`. `fullScreen` chooses a camera only by saving its id as the last camera id in
 * SharedPref. The screens talk to the servers off the main thread, so checks use waitFor and read
 * back what the server received. The `standIns` and `screens` lists collect everything opened, and
 * `stop` closes all screens before stopping the servers.
 */
package com.ng.foscam;

import static com.ng.foscam.TestSupport.camera;
import static com.ng.foscam.TestSupport.store;
import static com.ng.foscam.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ng.foscam.Activity.CameraFullScreenController;
import com.ng.foscam.Activity.CameraSetupController;
import com.ng.foscam.Activity.HomeController;
import com.ng.foscam.Class.SharedPref;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CAMHD01FX0;
import com.ng.foscam.Objects.HedenCameras.CameraCloud;
import com.ng.foscam.Objects.HedenCameras.CameraHD;
import com.ng.foscam.Objects.HedenCameras.CameraMJPEG;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    /**
     * Instance fields, so JUnit gives each test method fresh lists.
     */
    private final List<StandInCamera> standIns = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Screens are paused, stopped and destroyed before the servers stop, so no screen still works
     * against a closed server.
     */
    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (StandInCamera standIn : standIns) {
            standIn.stop();
        }
    }

    /**
     * Every server made here uses user admin, password pw and the loopback address, and is
     * registered for shutdown after the test.
     */
    private StandInCamera standIn(StandInCamera.Family family) throws Exception {
        StandInCamera standIn = new StandInCamera(family, "admin", "pw", "127.0.0.1", 0);
        standIns.add(standIn);
        return standIn;
    }

    /**
     * Saves the id as the last camera just before building, with no intent: the screen takes its
     * camera from SharedPref, so opening several screens in turn gives each its own camera.
     */
    private Activity fullScreen(String cameraId) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPref.saveLastCameraId(context, cameraId);
        ActivityController<CameraFullScreenController> screen = Robolectric.buildActivity(CameraFullScreenController.class).setup();
        screens.add(screen);
        return screen.get();
    }

    private static int progress(Activity screen, int id) {
        return ((SeekBar) screen.findViewById(id)).getProgress();
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /**
     * Moves a seek bar one step right, as the user does with the arrow key.
     */
    private static int stepRight(Activity screen, int id) {
        SeekBar seekBar = screen.findViewById(id);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        return seekBar.getProgress();
    }

    @Test
    public void tapOnHomeRowOpensThatCameraWithItsStreamAndEditOpensFilledSetup() throws Exception {
        StandInCamera mjpeg = standIn(StandInCamera.Family.MJPEG);
        // Two cameras share one MJPEG server; only the second one's id is kept, to check that
        // tapping row 1 picks it.
        store(CameraMJPEG.class, "First", mjpeg, "pw");
        String id = store(CameraMJPEG.class, "Porch", mjpeg, "pw");
        ActivityController<HomeController> home = Robolectric.buildActivity(HomeController.class).setup();
        screens.add(home);
        final RecyclerView grid = home.get().findViewById(R.id.recycler_view);
        waitFor("two rows", () -> grid.getChildCount() == 2);
        // a tap while a layout update is pending has no position and opens nothing
        grid.getAdapter().notifyDataSetChanged();
        grid.getChildAt(1).findViewById(R.id.row_mjpegview).performClick();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // After idling, the pending layout is done and the same tap gets a position.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(1).findViewById(R.id.row_mjpegview).performClick();
        // The tap passes the camera only through the saved last id: the started intent carries no
        // extras.
        assertEquals(id, SharedPref.returnLastCameraId(home.get()));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CameraFullScreenController.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getExtras() == null || intent.getExtras().isEmpty());

        ActivityController<CameraFullScreenController> screen = Robolectric.buildActivity(CameraFullScreenController.class, intent).setup();
        screens.add(screen);
        final MjpegViewNew view = screen.get().findViewById(R.id.fullscreen_mjpegview);
        assertEquals("Porch", screen.get().getTitle().toString());
        // The screen is titled with the camera name, and the stream counts as opened once the view
        // holds an input stream from the server.
        waitFor("the stream", () -> view.mjpegInputStream != null);

        // Edit opens setup filled from the same camera: name, the server's port as private HTTP
        // port, and a visible remove button.
        screen.get().findViewById(R.id.bt_edit).performClick();
        Intent edit = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CameraSetupController.class.getName(), edit.getComponent().getClassName());
        Activity setup = Robolectric.buildActivity(CameraSetupController.class, edit).setup().get();
        assertEquals("Porch", ((TextView) setup.findViewById(R.id.edit_camera_name)).getText().toString());
        assertEquals("" + mjpeg.port(), ((TextView) setup.findViewById(R.id.edit_private_http)).getText().toString());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.bt_remove).getVisibility());
    }

    @Test
    public void panTiltButtonsFollowPtzKindAndPressMovesReleaseStops() throws Exception {
        StandInCamera hd = standIn(StandInCamera.Family.HD);
        StandInCamera mjpeg = standIn(StandInCamera.Family.MJPEG);
        int[] straight = {R.id.bt_up, R.id.bt_down, R.id.bt_left, R.id.bt_right};
        int[] diagonal = {R.id.bt_up_left, R.id.bt_up_right, R.id.bt_down_left, R.id.bt_down_right};

        // Three cameras on two servers: CAMHD01FX0 shows no pan/tilt buttons, CameraHD only the
        // four straight ones, CameraMJPEG all eight.
        Activity none = fullScreen(store(CAMHD01FX0.class, "Fixed", hd, "pw"));
        Activity four = fullScreen(store(CameraHD.class, "Four", hd, "pw"));
        final Activity eight = fullScreen(store(CameraMJPEG.class, "Eight", mjpeg, "pw"));
        for (int id : straight) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
            assertEquals(View.VISIBLE, four.findViewById(id).getVisibility());
            assertEquals(View.VISIBLE, eight.findViewById(id).getVisibility());
        }
        for (int id : diagonal) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
            assertEquals(View.GONE, four.findViewById(id).getVisibility());
            assertEquals(View.VISIBLE, eight.findViewById(id).getVisibility());
        }

        View upRight = eight.findViewById(R.id.bt_up_right);
        // Down and up are dispatched by hand with one down time. Pressing sends a move and
        // releasing sends a stop; lastPtz reports the last command each server got, codes from the
        // MJPEG server and words from the HD one.
        long now = SystemClock.uptimeMillis();
        upRight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor("the move", () -> "91".equals(mjpeg.lastPtz()));
        upRight.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("the stop", () -> "1".equals(mjpeg.lastPtz()));

        View left = four.findViewById(R.id.bt_left);
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor("the HD move", () -> "left".equals(hd.lastPtz()));
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("the HD stop", () -> "stop".equals(hd.lastPtz()));
        // a press that the system cancels stops too
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor("the HD move again", () -> "left".equals(hd.lastPtz()));
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        waitFor("the HD stop on cancel", () -> "stop".equals(hd.lastPtz()));
    }

    @Test
    public void hdBrightnessAndInfraredStartFromCameraAndChangeIt() throws Exception {
        final StandInCamera hd = standIn(StandInCamera.Family.HD);
        final Activity screen = fullScreen(store(CameraHD.class, "HD", hd, "pw"));
        // The screen reads brightness, contrast, speed and infrared from the camera at start; all
        // four must arrive, with the brightness range 0..255.
        waitFor("the camera's values", () -> progress(screen, R.id.seek_brightness) == 128 && progress(screen, R.id.seek_contrast) == 4
                && progress(screen, R.id.seek_speed) == 1 && checked(screen, R.id.switch_infrared));
        assertEquals(255, ((SeekBar) screen.findViewById(R.id.seek_brightness)).getMax());
        assertFalse(checked(screen, R.id.check_flip));
        // The switch shows on while the camera reports "auto", so checked means any state other
        // than off.
        assertEquals("auto", hd.value("infraredstat"));

        // The server must receive exactly the progress the step produced.
        final int brightness = stepRight(screen, R.id.seek_brightness);
        waitFor("the new brightness", () -> ("" + brightness).equals(hd.value("brightness")));
        // Turning infrared off sends "close", and ticking flip sets flip on and mirror off
        // together.
        screen.findViewById(R.id.switch_infrared).performClick();
        waitFor("infrared off", () -> "close".equals(hd.value("infraredstat")));
        screen.findViewById(R.id.check_flip).performClick();
        waitFor("flip", () -> "on".equals(hd.value("flip")) && "off".equals(hd.value("mirror")));

        // A new screen for the same camera reads flip back from the server instead of from the old
        // screen.
        final Activity again = fullScreen(SharedPref.returnLastCameraId(screen));
        waitFor("flip read back", () -> checked(again, R.id.check_flip) && !checked(again, R.id.check_mirror));
    }

    @Test
    public void cloudSpeedAndMirrorSetReadBackTheSameWithReservedCharactersInPassword() throws Exception {
        // The password holds &, a space and #, which must be escaped in a query; the server only
        // accepts requests carrying it intact.
        final StandInCamera cloud = new StandInCamera(StandInCamera.Family.CLOUD, "admin", "p&w #1", "127.0.0.1", 0);
        standIns.add(cloud);
        final String id = store(CameraCloud.class, "Cloud", cloud, "p&w #1");
        final Activity screen = fullScreen(id);
        // rate 5 of 1..10, turned around within 1..10: speed 11 - 5 = 6, progress 6 - 1
        waitFor("the camera's speed", () -> progress(screen, R.id.seek_speed) == 5 && progress(screen, R.id.seek_brightness) == 127);
        // The rate sent reverses the read mapping: if the step moves progress from 5 to 6, the
        // expected rate is 11 - (6 + 1) = 4.
        final int speed = stepRight(screen, R.id.seek_speed);
        waitFor("the new rate", () -> ("" + (11 - (speed + 1))).equals(cloud.value("ptz_patrol_rate")));
        // Mirror alone is stored as flip value "2" on this family.
        screen.findViewById(R.id.check_mirror).performClick();
        waitFor("mirror", () -> "2".equals(cloud.value("flip")));

        // A second screen on the same id must show the new speed and mirror on with flip off.
        final Activity again = fullScreen(id);
        waitFor("the speed and mirror read back", () -> progress(again, R.id.seek_speed) == speed
                && checked(again, R.id.check_mirror) && !checked(again, R.id.check_flip));
    }

    @Test
    public void mjpegLedAndAlarmsStartFromCameraAndChangeIt() throws Exception {
        final StandInCamera mjpeg = standIn(StandInCamera.Family.MJPEG);
        final Activity screen = fullScreen(store(CameraMJPEG.class, "MJPEG", mjpeg, "pw"));
        // The MJPEG server starts with LED on, brightness 96 and speed 10, and the alarm switches
        // start off.
        waitFor("the camera's values", () -> checked(screen, R.id.switch_led) && progress(screen, R.id.seek_brightness) == 96
                && progress(screen, R.id.seek_speed) == 10);
        assertFalse(checked(screen, R.id.switch_alarm_motion));
        assertFalse(checked(screen, R.id.switch_alarm_mail));
        // filling the controls sent nothing back
        assertEquals("1", mjpeg.value("led_mode"));
        assertEquals("10", mjpeg.value("ptz_patrol_rate"));

        // Three taps before one wait, each sending its own request; the wait holds until all three
        // values have landed, in any order.
        screen.findViewById(R.id.switch_led).performClick();
        screen.findViewById(R.id.switch_alarm_motion).performClick();
        screen.findViewById(R.id.switch_alarm_mail).performClick();
        waitFor("LED off, alarms on", () -> "2".equals(mjpeg.value("led_mode"))
                && "1".equals(mjpeg.value("alarm_motion_armed")) && "1".equals(mjpeg.value("mail")));
        // Mirror is stored as flip value "2" here too, and a fresh screen reads it back.
        screen.findViewById(R.id.check_mirror).performClick();
        waitFor("mirror", () -> "2".equals(mjpeg.value("flip")));
        final Activity again = fullScreen(SharedPref.returnLastCameraId(screen));
        waitFor("mirror read back", () -> checked(again, R.id.check_mirror) && !checked(again, R.id.check_flip));
    }

    @Test
    public void answerWithATrailingSegmentWithoutVarReadsTheKeyOrNothing() throws Exception {
        // The answer ends with a segment holding no var after the last semicolon; a present key
        // still returns its value text and a missing one returns null.
        CameraModel cam = camera(CameraMJPEG.class, "MJPEG", 81, "u", "p");
        assertEquals("96", cam.parseVarValueForKey("brightness", "var brightness=96;\r\n \r\n"));
        assertNull(cam.parseVarValueForKey("contrast", "var brightness=96;\r\n \r\n"));
    }
}
