/*
 * Drives camera pan and tilt for as long as the button is held down, through
 * cameraModel.sendMovement. It takes every touch event itself, so Button's own press and click
 * handling never runs.
 */
package com.ng.foscam.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;

/**
 * Pan/tilt button that sends ptzOrientation on press and a stop command on release or cancel;
 * ptzOrientation and cameraModel must be set before the first touch.
 */
public class ButtonMovement extends Button implements FoscamConstants {
    static final String TAG = "ButtonMovement";
    public int ptzOrientation;
    public CameraModel cameraModel;

    public ButtonMovement()
    {
        // This passes a null Context to Button.
        super(null);
    }

    public ButtonMovement(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ButtonMovement(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ButtonMovement(Context context)
    {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared to whole values, so a move event matches neither branch and sends
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(TAG, "onTouchEvent DOWN");
            cameraModel.sendMovement(ptzOrientation);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.i(TAG, "onTouchEvent UP");
            cameraModel.sendMovement(PTZ_STOP);
        }
        // Returning true for every event, DOWN included, keeps the later UP or CANCEL coming to
        // this view.
        return true;
    }
}
