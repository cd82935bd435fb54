/*
 * Runs the full-screen view of one camera. onCreate loads the CameraModel from Db, starts the
 * MJPEG view and then wires the movement buttons and the settings controls. initSettings first
 * attaches listeners that push the user's changes to the CameraModel, then asks the camera for
 * each current value. Those answers come back through SeekBarAnswer and SwitchAnswer, which set
 * the controls on the UI thread. fillingFromCamera and the seek bars' fromUser flag keep
 * answer-driven changes from being sent back to the camera. The stream is played, paused and
 * stopped along with the activity's lifecycle.
 */
package com.ng.foscam.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.ng.foscam.Class.Db;
import com.ng.foscam.Class.OnCompletionListener;
import com.ng.foscam.Class.SharedPref;
import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;
import com.ng.foscam.Views.ButtonMovement;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;

import java.util.Arrays;
import java.util.List;

/**
 * Shows the camera whose id SharedPref saved last: its stream, the pan/tilt buttons its model
 * allows, its image, movement, LED, infrared and alarm settings, and a way to edit it. Each seek
 * bar runs from 0 to the model's maximum less its minimum.
 */
public class CameraFullScreenController extends AppCompatActivity implements FoscamConstants {

    /**
     * Used by both answer classes to log a request the camera did not answer.
     */
    static final String TAG = "CameraFullScreen";
    /**
     * Set once in onCreate, then shared by the movement buttons, both listeners, every answer
     * object and the edit intent.
     */
    CameraModel camera;
    MjpegViewNew mjpegView;
    SeekBar seekBrightness, seekContrast, seekSpeed;
    CompoundButton checkFlip, checkMirror, switchLed, switchInfrared, switchAlarmMotion, switchAlarmMail;

    /**
     * True while a control takes the camera's answer, so that the change is not sent back.
     */
    boolean fillingFromCamera = false;

    /**
     * Both init methods read camera, so the database lookup must run before them.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_fullscreen);

        camera = Db.getSingleCameraFromDatabaseWithId(this, SharedPref.returnLastCameraId(this));
        setTitle(camera.cameraName);

        //set back icon in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mjpegView = findViewById(R.id.fullscreen_mjpegview);
        mjpegView.setShowTitle(false);
        // This only prepares the view for this camera; playback starts in onResume, which Android
        // runs after onCreate.
        mjpegView.checkForInitCamera(camera);

        initMovementButtons();
        initSettings();

        // Opens the setup screen with this camera under kCamToEdit, so that screen edits this
        // camera rather than a new one.
        findViewById(R.id.bt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraFullScreenController.this, CameraSetupController.class);
                intent.putExtra(kCamToEdit, camera);
                startActivity(intent);
            }
        });
    }

    /**
     * PTZ_4_WAY shows the four straight directions, PTZ_8_WAY the diagonals too, any other kind
     * none.
     */
    private void initMovementButtons() {
        // Each row holds a view id, the PTZ direction that button sends, and 1 for a straight
        // direction or 0 for a diagonal; only that last column decides what a 4-way model shows.
        int[][] buttons = {
                {R.id.bt_up, PTZ_UP, 1}, {R.id.bt_down, PTZ_DOWN, 1},
                {R.id.bt_left, PTZ_LEFT, 1}, {R.id.bt_right, PTZ_RIGHT, 1},
                {R.id.bt_up_left, PTZ_UP_LEFT, 0}, {R.id.bt_up_right, PTZ_UP_RIGHT, 0},
                {R.id.bt_down_left, PTZ_DOWN_LEFT, 0}, {R.id.bt_down_right, PTZ_DOWN_RIGHT, 0}};
        int ways = camera.getPtzNmberOfWay();
        for (int[] button : buttons) {
            ButtonMovement buttonMovement = findViewById(button[0]);
            // Each button keeps its direction and the camera, so it can send its own move without
            // going through this activity.
            buttonMovement.ptzOrientation = button[1];
            buttonMovement.cameraModel = camera;
            // For example, on a PTZ_4_WAY model bt_up (flag 1) stays VISIBLE and bt_up_left (flag
            // 0) becomes GONE; on PTZ_8_WAY all eight show.
            boolean shown = ways == PTZ_8_WAY || (ways == PTZ_4_WAY && button[2] == 1);
            buttonMovement.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void initSettings() {
        seekBrightness = findViewById(R.id.seek_brightness);
        seekContrast = findViewById(R.id.seek_contrast);
        seekSpeed = findViewById(R.id.seek_speed);
        checkFlip = findViewById(R.id.check_flip);
        checkMirror = findViewById(R.id.check_mirror);
        switchLed = findViewById(R.id.switch_led);
        switchInfrared = findViewById(R.id.switch_infrared);
        switchAlarmMotion = findViewById(R.id.switch_alarm_motion);
        switchAlarmMail = findViewById(R.id.switch_alarm_mail);

        // The bar starts at 0, so the camera's range is shifted down by its minimum; with a
        // minimum of 1 and a maximum of 10, the bar runs 0 to 9.
        seekBrightness.setMax(camera.getMaximumValueForBrightness() - camera.getMinimumValueForBrightness());
        seekContrast.setMax(camera.getMaximumValueForContrast() - camera.getMinimumValueForContrast());
        seekSpeed.setMax(camera.getMaximumValueForMovementSpeed() - camera.getMinimumValueForMovementSpeed());

        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from the camera's answer is not from the user and sends nothing
                if (!fromUser) {
                    return;
                }
                // One listener serves all three bars, so the view id picks the setter; adding the
                // minimum undoes the shift, so with minimum 1, progress 6 sends 7.
                switch (seekBar.getId()) {
                    case R.id.seek_brightness:
                        camera.setCameraBrightness(progress + camera.getMinimumValueForBrightness());
                        break;
                    case R.id.seek_contrast:
                        camera.setCameraContrast(progress + camera.getMinimumValueForContrast());
                        break;
                    case R.id.seek_speed:
                        camera.setCameraSpeed(progress + camera.getMinimumValueForMovementSpeed());
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBrightness.setOnSeekBarChangeListener(seekListener);
        seekContrast.setOnSeekBarChangeListener(seekListener);
        seekSpeed.setOnSeekBarChangeListener(seekListener);

        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Skips changes made by SwitchAnswer while it shows the camera's answer, so a
                // value read from the camera is not written straight back.
                if (fillingFromCamera) {
                    return;
                }
                switch (button.getId()) {
                    // Flip and mirror share one setter that takes both states, so a change to
                    // either box sends the current value of both.
                    case R.id.check_flip:
                    case R.id.check_mirror:
                        camera.setCameraFlipOrientation(checkFlip.isChecked(), checkMirror.isChecked());
                        break;
                    case R.id.switch_led:
                        camera.setCameraLedStatus(isChecked);
                        break;
                    case R.id.switch_infrared:
                        camera.setCameraInfrared(isChecked);
                        break;
                    case R.id.switch_alarm_motion:
                        camera.setCameraAlarmMotion(isChecked);
                        break;
                    case R.id.switch_alarm_mail:
                        camera.setCameraAlarmMail(isChecked);
                        break;
                }
            }
        };
        // The same listener serves all six controls, and the view id picks which setting changes.
        for (CompoundButton button : new CompoundButton[]{checkFlip, checkMirror, switchLed, switchInfrared, switchAlarmMotion, switchAlarmMail}) {
            button.setOnCheckedChangeListener(checkListener);
        }

        // Flip and mirror come as one 0 to 3: 1 = flip, 2 = mirror, 3 = both. One answer fills both.
        final SwitchAnswer flipAnswer = new SwitchAnswer(checkFlip, "1", "3");
        // Both boxes accept "3", so an answer of "3" checks both, "1" checks only flip, "2" only
        // mirror, and "0" neither.
        final SwitchAnswer mirrorAnswer = new SwitchAnswer(checkMirror, "2", "3");
        // One request answers both boxes, so the callback hands the same message to both
        // SwitchAnswers.
        camera.getCameraFlipOrientation(checkFlip.isChecked(), checkMirror.isChecked(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                flipAnswer.onSuccess(message);
                mirrorAnswer.onSuccess(message);
            }

            @Override
            public void onError(String message) {
                flipAnswer.onError(message);
                mirrorAnswer.onError(message);
            }
        });
        // Each SeekBarAnswer gets the same minimum that the user listener adds, so the camera's
        // value is shifted back into the bar's 0-based range.
        camera.getCameraBrightness(seekBrightness.getProgress(), new SeekBarAnswer(seekBrightness, camera.getMinimumValueForBrightness()));
        camera.getCameraContrast(seekContrast.getProgress(), new SeekBarAnswer(seekContrast, camera.getMinimumValueForContrast()));
        camera.getCameraSpeed(seekSpeed.getProgress(), new SeekBarAnswer(seekSpeed, camera.getMinimumValueForMovementSpeed()));
        // The LED counts as on only for the answer "1", while infrared and both alarms expect
        // "true". The comparison is an exact string match, so any other text leaves the switch
        // off.
        camera.getCameraLedStatus(0, new SwitchAnswer(switchLed, "1"));
        camera.getCameraInfrared(switchInfrared.isChecked(), new SwitchAnswer(switchInfrared, "true"));
        camera.getCameraAlarmMotion(switchAlarmMotion.isChecked(), new SwitchAnswer(switchAlarmMotion, "true"));
        camera.getCameraAlarmMail(switchAlarmMail.isChecked(), new SwitchAnswer(switchAlarmMail, "true"));
    }

    /**
     * Sets a seek bar from the camera's value, on the UI thread.
     */
    class SeekBarAnswer implements OnCompletionListener {
        final SeekBar seekBar;
        /**
         * Subtracted from the camera's value, mirroring the minimum added when the user moves the
         * bar.
         */
        final int minimum;

        SeekBarAnswer(SeekBar seekBar, int minimum) {
            this.seekBar = seekBar;
            this.minimum = minimum;
        }

        @Override
        public void onSuccess(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, an answer of " 7 " with minimum 1 is trimmed to 7 and sets
                    // progress 6. A setProgress call arrives with fromUser false, so nothing is
                    // sent back.
                    seekBar.setProgress(Integer.parseInt(message.trim()) - minimum);
                }
            });
        }

        @Override
        public void onError(String message) {
            // A failed read only logs, naming the bar by its resource id; the bar keeps its
            // current position.
            Log.i(TAG, "no answer for " + getResources().getResourceEntryName(seekBar.getId()) + ": " + message);
        }
    }

    /**
     * Checks a switch when the camera's answer is one of onValues, on the UI thread, sending
     * nothing back.
     */
    class SwitchAnswer implements OnCompletionListener {
        final CompoundButton button;
        final List<String> onValues;

        /**
         * Varargs lets flip and mirror each take two "on" answers, while the other switches take
         * one.
         */
        SwitchAnswer(CompoundButton button, String... onValues) {
            this.button = button;
            this.onValues = Arrays.asList(onValues);
        }

        @Override
        public void onSuccess(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setChecked calls the change listener before it returns, and both run on the
                    // UI thread, so the listener sees the flag set and sends nothing.
                    fillingFromCamera = true;
                    // Unlike SeekBarAnswer, the message is not trimmed, so it must match an on
                    // value exactly.
                    button.setChecked(onValues.contains(message));
                    fillingFromCamera = false;
                }
            });
        }

        @Override
        public void onError(String message) {
            // The switch keeps its current state when the camera gives no answer.
            Log.i(TAG, "no answer for " + getResources().getResourceEntryName(button.getId()) + ": " + message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stream plays only while the activity is in the foreground: it is paused in onPause
        // and stopped for good in onDestroy.
        mjpegView.playMJPEG();
    }

    @Override
    protected void onPause() {
        mjpegView.pauseMJPEG();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mjpegView.stopMJPEG();
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate just finishes this activity, going back to whatever
        // started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
