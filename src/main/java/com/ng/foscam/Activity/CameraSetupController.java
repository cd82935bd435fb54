/*
 * Form for adding a new camera or editing an existing one, then saving it to the database. If the
 * intent carries a CameraModel under kCamToEdit, the form opens in edit mode with its fields
 * filled and the Remove button shown; otherwise it starts empty. The model is chosen through
 * CameraModelPickerController (request 1), local address fields can be filled from
 * BroadcastController (request 2), and the public IP from an HTTP lookup. The text of txtModelRef
 * holds the selected model's simple class name and is shared state: OK and onResume both rebuild a
 * model from it by reflection. OK, Remove, Cancel and the back key all leave through backToHome.
 */
package com.ng.foscam.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ng.foscam.Class.Db;
import com.ng.foscam.Class.NetWork;
import com.ng.foscam.Class.SharedPref;
import com.ng.foscam.FoscamConstants;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.R;

import cz.msebera.android.httpclient.Header;

import java.util.Locale;

public class CameraSetupController extends AppCompatActivity implements FoscamConstants, View.OnClickListener {

    static final String TAG = "CameraSetupController";
    /**
     * Null means add mode; non-null means edit mode, and its cameraID is carried over on save.
     */
    public CameraModel cameraToEdit;
    /**
     * txtModelRef's text is the selected model's class name; an empty string means no model has
     * been chosen yet.
     */
    TextView txtModelName, txtModelRef;
    ImageView imgModel;
    EditText editCameraName,
            editPrivateIp, editPrivateHttp, editPrivateRtsp,
            editPublicIp, editPublicHttp, editPublicRtsp,
            editUsername, editPassword;
    Button btSearchPublicIp, btSearchBroadcast;
    LinearLayout layoutModel;

    static {
        // Runs once when the class loads so vector drawables from resources can be used by
        // AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_setup);
        setTitle("Camera setup");

        //set back icon in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //init ui views
        editCameraName = findViewById(R.id.edit_camera_name);
        layoutModel = findViewById(R.id.layout_model);
        imgModel = findViewById(R.id.img_model);
        txtModelName = findViewById(R.id.text_model_name);
        txtModelRef = findViewById(R.id.text_model_ref);
        btSearchBroadcast = findViewById(R.id.bt_search_broadcast);
        editPrivateIp = findViewById(R.id.edit_private_ip);
        editPrivateHttp = findViewById(R.id.edit_private_http);
        editPrivateRtsp = findViewById(R.id.edit_private_rtsp);
        btSearchPublicIp = findViewById(R.id.bt_search_public_ip);
        editPublicIp = findViewById(R.id.edit_public_ip);
        editPublicHttp = findViewById(R.id.edit_public_http);
        editPublicRtsp = findViewById(R.id.edit_public_rtsp);
        editUsername = findViewById(R.id.edit_username);
        editPassword = findViewById(R.id.edit_password);

        //define listener
        layoutModel.setOnClickListener(this);
        btSearchBroadcast.setOnClickListener(this);
        btSearchPublicIp.setOnClickListener(this);

        //define button add/edit
        final Button buttonOk = findViewById(R.id.bt_ok);
        final Button buttonRemove = findViewById(R.id.bt_remove);
        final Button buttonCancel = findViewById(R.id.bt_cancel);
        buttonOk.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        buttonRemove.setOnClickListener(this);

        //get the object to edit
        Intent inIntent = getIntent();
        // Parcelable passed by the caller under the kCamToEdit key; absent means a new camera.
        cameraToEdit = inIntent.getParcelableExtra(kCamToEdit);

        if (cameraToEdit != null)
        {
            //edit mode
            editCameraName.setText(cameraToEdit.cameraName);
            txtModelName.setText(cameraToEdit.cameraDescriptionTitle());
            txtModelRef.setText(cameraToEdit.getMyClassName());

            // The model image is the drawable named like the class name in lower case, e.g.
            // CAMHD04MD0 gives camhd04md0.
            int drawableId = getResources().getIdentifier(
                    cameraToEdit.getMyClassName().toLowerCase(Locale.US), "drawable",
                    getPackageName());

            Drawable img = getResources().
                    getDrawable(drawableId);
            imgModel.setImageDrawable(img);

            editPrivateIp.setText(cameraToEdit.cameraIPPrivate);
            editPrivateHttp.setText(cameraToEdit.cameraPortHttpPrivate);
            editPrivateRtsp.setText(cameraToEdit.cameraPortRtspPrivate);
            editPublicIp.setText(cameraToEdit.cameraIPPublic);
            editPublicHttp.setText(cameraToEdit.cameraPortHttpPublic);
            editPublicRtsp.setText(cameraToEdit.cameraPortRtspPublic);
            editUsername.setText(cameraToEdit.cameraUsername);
            editPassword.setText(cameraToEdit.cameraPassword);

            // Remove is only offered when an existing camera is being edited.
            buttonRemove.setVisibility(View.VISIBLE);
        } else {
            // Leaving the ref empty is what the OK check and onResume use to tell that no model is
            // selected.
            txtModelName.setText("Select a model");
            txtModelRef.setText("");
            buttonRemove.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_model:
            {
                Intent intent = new Intent(this, CameraModelPickerController.class);
                // Request code 1 is matched in onActivityResult to read the picked model.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.bt_search_broadcast:
            {
                //ensure user is on Wifi
                if (NetWork.getNetworkType() == 12) {
                    // call broadcast activity
                    Intent intent = new Intent(this, BroadcastController.class);
                    // Only started when NetWork.getNetworkType() returns 12; request code 2 is
                    // matched in onActivityResult to read the found camera.
                    startActivityForResult(intent, 2);
                }
                else {
                    //notify user
                    Toast.makeText(this, "You must be on a WIFI network !", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.bt_search_public_ip:
            {
                getExternalIP();
                break;
            }
            case R.id.bt_ok:
            {
                //ensure that ref model is filled
                if (txtModelRef.getText().toString().equals(""))
                {
                    Toast.makeText(this, "You have forget to select a model !", Toast.LENGTH_LONG).show();
                }
                else
                {
                    CameraModel newCam = null;
                    try {
                        //do a "static new" depending on the ref class
                        final String CLASS_NAME = "com.ng.foscam.Objects.HedenCameras." + txtModelRef.getText().toString();
                        newCam = ((CameraModel)Class.forName(CLASS_NAME).newInstance());
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    //get infos from fields
                    newCam.cameraName = editCameraName.getText().toString().trim();
                    newCam.cameraIPPrivate = editPrivateIp.getText().toString().trim();
                    newCam.cameraPortHttpPrivate = editPrivateHttp.getText().toString().trim();
                    newCam.cameraPortRtspPrivate = editPrivateRtsp.getText().toString().trim();
                    newCam.cameraIPPublic = editPublicIp.getText().toString().trim();
                    newCam.cameraPortHttpPublic = editPublicHttp.getText().toString().trim();
                    newCam.cameraPortRtspPublic = editPublicRtsp.getText().toString().trim();
                    newCam.cameraUsername = editUsername.getText().toString().trim();
                    newCam.cameraPassword = editPassword.getText().toString().trim();
                    // A new camera starts with sound off; an edited one keeps its setting.
                    newCam.cameraSoundEnabled = cameraToEdit != null ? cameraToEdit.cameraSoundEnabled : SoundDisabled;

                    //edit mode
                    if (cameraToEdit != null)
                    {
                        // Copying the id makes the database update the existing record instead of
                        // creating another one.
                        newCam.cameraID = cameraToEdit.cameraID;
                        Db.editCameraInDB(this, newCam);
                    }

                    //add mode
                    else
                    {
                        // In add mode the new object has no id from this form; the Db layer
                        // assigns how it is stored.
                        Db.insertNewCameraInDB(this, newCam);
                    }

                    //go back home
                    backToHome();
                }
                break;
            }
            case R.id.bt_remove:
            {
                // Deletes the camera whose id SharedPref.returnLastCameraId gives for this
                // context.
                Db.effaceUneCam(this, SharedPref.returnLastCameraId(this));

                //go back home
                backToHome();
                break;
            }
            case R.id.bt_cancel:
            {
                //go back home without registering anything
                backToHome();
                break;
            }
        }
    }


    /************ ACTIVITY RESULT *********************/
    //get results of subviews
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // call the superclass method first
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "*** onActivityResult requestCode:" + requestCode);

        // Request 1 is the model picker; a cancelled pick leaves the current model unchanged.
        if (requestCode == 1)
        {
            Log.i(TAG, "onActivityResult resultCode:" + resultCode + " RESULT_OK:" + RESULT_OK);
            if (resultCode == RESULT_OK) {
                // Extras set by CameraModelPickerController: description title and class name.
                String camname = data.getStringExtra("camname");
                String camref = data.getStringExtra("camref");

                Log.i(TAG, "onActivityResult camname:" + camname);

                //set image
                int drawableId = getResources().getIdentifier(
                        camref.toLowerCase(Locale.US), "drawable",
                        getPackageName());

                Drawable img = getResources().
                        getDrawable(drawableId);
                imgModel.setImageDrawable(img);

                //set the camera descriptor
                txtModelName.setText(camname);
                //set the ref
                txtModelRef.setText(camref);
            }
        }

        // Request 2 is the broadcast search; its result is a CameraModel under
        // kCamBroadcastSelected.
        if (requestCode == 2)
        {
            Log.i(TAG, "onActivityResult resultCode:" + resultCode + " RESULT_OK:" + RESULT_OK);
            if (resultCode == RESULT_OK) {
                CameraModel camFromBroadcast = data.getParcelableExtra(kCamBroadcastSelected);

                // A name the user already typed is kept; the found camera's name only fills an
                // empty field.
                if (editCameraName.getText().toString().length() < 1)
                    editCameraName.setText(camFromBroadcast.cameraName);
                editPrivateIp.setText(camFromBroadcast.cameraIPPrivate);
                editPrivateHttp.setText(camFromBroadcast.cameraPortHttpPrivate);
                //if no model selected, we force again the cam that has been selected from Broadcast
                if (txtModelRef.getText().toString().length() < 1)
                {
                    txtModelName.setText(camFromBroadcast.cameraDescriptionTitle());
                    txtModelRef.setText(camFromBroadcast.getMyClassName());
                }

                //set rtsp
                if (camFromBroadcast.cameraPortRtspPrivate != null)
                    editPrivateRtsp.setText(camFromBroadcast.cameraPortRtspPrivate);

                //set username and password
                if (camFromBroadcast.cameraUsername != null)
                    editUsername.setText(camFromBroadcast.cameraUsername);
                if (camFromBroadcast.cameraPassword != null)
                    editPassword.setText(camFromBroadcast.cameraPassword);
            }
        }
    }
    /***************************************************/

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {

        super.onStop();
    }
    @Override
    protected void onResume() {
        // Android calls onActivityResult before onResume when returning from a sub-activity, so a
        // model just picked is already in txtModelRef here.
        super.onResume();
        Log.i(TAG, "**** onResume ***");

        //we have to create an temp camera to the field with rtsp
        CameraModel tempCamera = null;

        // A throwaway instance of the selected model is built only to ask whether it offers RTSP.
        if (!txtModelRef.getText().toString().equals("")) {
            Log.i(TAG, "txtModelRef is not empty, trying to instanciate:" + txtModelRef.getText().toString());
            try {
                //do a "static new" depending on the ref class
                final String CLASS_NAME = "com.ng.foscam.Objects.HedenCameras." + txtModelRef.getText().toString();
                tempCamera = ((CameraModel) Class.forName(CLASS_NAME).newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        //show / unshow private RTSP
        if (tempCamera != null) {
            Log.i(TAG, "check rtsp:" + tempCamera.getIPAndPortRtsp());
            // A model whose getIPAndPortRtsp returns null hides both RTSP port fields; if no
            // instance could be built the fields keep their current visibility.
            if (tempCamera.getIPAndPortRtsp() == null) {
                editPrivateRtsp.setVisibility(View.GONE);
                editPublicRtsp.setVisibility(View.GONE);
            } else {
                editPrivateRtsp.setVisibility(View.VISIBLE);
                editPublicRtsp.setVisibility(View.VISIBLE);
            }
        }

        //show hide model ref text (usefull ?)
        if(txtModelRef.getText().toString() == null) {
            Log.i(TAG, "Model ref is null");
            txtModelRef.setVisibility(View.GONE);
        }
        else if (txtModelRef.getText().toString().equals("")) {
            Log.i(TAG, "Model ref is empty");
            txtModelRef.setVisibility(View.GONE);
        }
        else {
            Log.i(TAG, "Model ref is not null");
            txtModelRef.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Fetches the public IP with AsyncHttpClient from the URL stored in SharedPref; on success the
     * whole response body becomes the public IP field text, and on failure the response body is
     * shown in a toast.
     */
    private void getExternalIP() {

        // The lookup is only attempted when NetWork.getNetworkType() returns 12; otherwise the
        // Wi-Fi toast is shown.
        boolean isOnWifi = NetWork.getNetworkType() == 12;

        if (isOnWifi)
        {
            AsyncHttpClient client = new AsyncHttpClient();
            // Only error-level messages from the HTTP client are logged.
            client.setLoggingLevel(Log.ERROR);

            client.get(SharedPref.returnPublicIpLookupUrl(this), new TextHttpResponseHandler(){
                @Override
                public void onFailure(int arg0, Header[] arg1,String arg2, Throwable arg3)
                {
                    Log.i(TAG, "onFailure");
                    Toast.makeText(getApplicationContext(), arg2, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, String response) {
                    editPublicIp.setText(response);
                }
            });
        }
        else {
            Toast.makeText(this, "You must be on a WIFI network !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes this form and opens HomeController as a new activity; OK, Remove, Cancel and the back
     * key all end here.
     */
    public void backToHome() {

        finish();
        Intent intent = new Intent(this, HomeController.class);
        startActivity(intent);

    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch(keyCode){

            // intercept button retour
            case KeyEvent.KEYCODE_BACK:

                // The back key goes to HomeController like Cancel; the key is then handled no
                // further here.
                backToHome();
                break;
        }

        return false;
    }
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean boolReturn = false;

        switch (item.getItemId()) {
            // The toolbar up arrow only finishes this activity and, unlike the back key, starts no
            // HomeController.
            case android.R.id.home:
                finish();
                boolReturn = true;
                break;

            default:
                boolReturn = super.onOptionsItemSelected(item);
                break;
        }
        return boolReturn;
    }
}
