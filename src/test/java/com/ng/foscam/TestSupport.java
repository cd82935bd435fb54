package com.ng.foscam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ng.foscam.Class.Db;
import com.ng.foscam.Objects.CameraModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInCamera;

/**
 * Shared steps of the tests: the network kind, cameras stored for stand-ins, waiting on the main
 * looper for answers from other threads.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * ConnectivityManager.TYPE_WIFI or TYPE_MOBILE; -1 for no network.
     */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Makes a camera of the model class, both addresses 127.0.0.1.
     */
    public static CameraModel camera(Class<? extends CameraModel> model, String name, int port, String user, String password) throws Exception {
        CameraModel cam = model.newInstance();
        cam.cameraName = name;
        cam.cameraIPPrivate = "127.0.0.1";
        cam.cameraIPPublic = "127.0.0.1";
        cam.cameraPortHttpPrivate = "" + port;
        cam.cameraPortHttpPublic = "" + port;
        cam.cameraPortRtspPrivate = "554";
        cam.cameraPortRtspPublic = "554";
        cam.cameraUsername = user;
        cam.cameraPassword = password;
        cam.cameraSoundEnabled = "n";
        return cam;
    }

    /**
     * Stores a camera of the model for the stand-in and returns its id.
     */
    public static String store(Class<? extends CameraModel> model, String name, StandInCamera standIn, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db.createDB(context);
        Db.insertNewCameraInDB(context, camera(model, name, standIn.port(), "admin", password));
        java.util.ArrayList<CameraModel> all = Db.getAllCamerasInDB(context);
        return "" + all.get(all.size() - 1).cameraID;
    }

    /**
     * Runs the main looper until the condition holds, failing after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
