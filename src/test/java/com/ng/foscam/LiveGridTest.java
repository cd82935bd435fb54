package com.ng.foscam;

import static com.ng.foscam.TestSupport.camera;
import static com.ng.foscam.TestSupport.store;
import static com.ng.foscam.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ng.foscam.Activity.HomeController;
import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CAMHED05IPWN;
import com.ng.foscam.Objects.HedenCameras.CAMHEDP5IPWN;
import com.ng.foscam.Objects.HedenCameras.CameraCloud;
import com.ng.foscam.Objects.HedenCameras.CameraHD;
import com.ng.foscam.Objects.HedenCameras.CameraMJPEG;
import com.ng.foscam.Views.MjpegViewNew.MjpegInputStream;
import com.ng.foscam.Views.MjpegViewNew.MjpegViewNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class LiveGridTest {

    @Test
    public void mjpegInputStreamCutsFramesByLengthOrMarkersAndFailsAtEnd() throws Exception {
        byte[] first = StandInCamera.frame(1);
        byte[] second = StandInCamera.frame(2);
        ByteArrayOutputStream multipart = new ByteArrayOutputStream();
        // Content-Length equals first.length exactly, so the reader must stop at the frame's last
        // byte and leave the CRLF before the next boundary for the following read.
        multipart.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + first.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        multipart.write(first);
        // This part has no Content-Length, so the second frame's bytes must be cut out without a
        // count, the case the test name calls markers.
        multipart.write("\r\n--frame\r\nContent-Type: image/jpeg\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        multipart.write(second);
        // A final part header with no image after it, so the third read reaches the end of the
        // stream mid-part.
        multipart.write("\r\n--frame\r\nContent-Type: image/jpeg\r\n\r\n".getBytes(StandardCharsets.US_ASCII));

        MjpegInputStream in = new MjpegInputStream(new ByteArrayInputStream(multipart.toByteArray()));
        assertArrayEquals(first, in.readMjpegFrame());
        assertArrayEquals(second, in.readMjpegFrame());
        // Reaching the end must throw IOException; returning null or an empty array would fail
        // here.
        try {
            in.readMjpegFrame();
            fail("a frame after the end of the stream");
        } catch (IOException expected) {
        }
    }

    /**
     * Gives false as well for a null drawable or any drawable that is not a bitmap.
     */
    private static boolean showsFrame(MjpegViewNew view) {
        Drawable drawable = view.imageView.getDrawable();
        // the loading picture is square, the stand-in's frames are 4:3
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() > ((BitmapDrawable) drawable).getBitmap().getHeight();
    }

    /**
     * The index is the child view's order in the RecyclerView, not an adapter position, so it
     * matches camera order only while every row is attached; the name checks below confirm it for
     * rows 0 and 1.
     */
    private static MjpegViewNew row(RecyclerView grid, int index) {
        return grid.getChildAt(index).findViewById(R.id.row_mjpegview);
    }

    @Test
    public void homeShowsFramesOfTwoFamiliesPausesWithTheScreenAndWrongPasswordStaysLoading() throws Exception {
        StandInCamera hd = new StandInCamera(StandInCamera.Family.HD, "admin", "pw", "127.0.0.1", 0);
        StandInCamera cloud = new StandInCamera(StandInCamera.Family.CLOUD, "admin", "pw", "127.0.0.1", 0);
        try {
            // Rows follow the order the cameras are stored in, which the assertions on names and
            // on row 2 depend on.
            store(CameraHD.class, "HD", hd, "pw");
            store(CameraCloud.class, "Cloud", cloud, "pw");
            // Same server as "Cloud", so the password is the only difference and this row must
            // stay on the loading picture.
            store(CameraCloud.class, "Wrong", cloud, "bad");
            ActivityController<HomeController> controller = Robolectric.buildActivity(HomeController.class).setup();
            final RecyclerView grid = controller.get().findViewById(R.id.recycler_view);
            // The count of 3 includes the "Wrong" row, which must still get a row although it
            // shows no frame.
            waitFor("frames of both cameras", () -> grid.getChildCount() == 3 && showsFrame(row(grid, 0)) && showsFrame(row(grid, 1)));
            assertEquals("HD", row(grid, 0).textView.getText().toString());
            assertEquals("Cloud", row(grid, 1).textView.getText().toString());

            // Kept before the pause so the stream can be checked as closed after the rows have
            // dropped it.
            final MjpegInputStream open = row(grid, 0).mjpegInputStream;
            RecyclerView.Adapter<?> firstAdWrapper = grid.getAdapter();
            // A one-element array so the anonymous observer can change it.
            final boolean[] firstAdWrapperTold = {false};
            // In the MoPubRecyclerAdapter stub the wrapper hears the camera adapter's changes
            // through its own observer, which destroy() removes; so this flag stays false only if
            // the wrapper from before the pause was destroyed.
            firstAdWrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    firstAdWrapperTold[0] = true;
                }
            });
            // Asserted right after pause with no waiting, so clearing every row's stream must
            // happen inside the pause call itself.
            controller.pause();
            for (int i = 0; i < 3; i++) {
                assertNull(row(grid, i).mjpegInputStream);
            }
            // Closing may finish on another thread, so it is waited for rather than asserted.
            waitFor("the paused stream closed", () -> closed(open));
            controller.resume();
            // Only rows 0 and 1 are awaited, because the wrong-password row is expected to get no
            // stream at all.
            waitFor("streams open again", () -> row(grid, 0).mjpegInputStream != null && row(grid, 1).mjpegInputStream != null);
            // the ad wrapper that the resume replaced no longer follows the camera list
            assertFalse(firstAdWrapperTold[0]);
            assertNull(row(grid, 2).mjpegInputStream);
            assertFalse(showsFrame(row(grid, 2)));
            // Pause comes before stop and destroy, following Android's lifecycle order.
            controller.pause().stop().destroy();
        } finally {
            hd.stop();
            cloud.stop();
        }
    }

    /**
     * Any IOException from available() counts as closed; a stream that answers with a count counts
     * as open.
     */
    private static boolean closed(InputStream stream) {
        try {
            stream.available();
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    @Test
    public void streamOpenedAfterPauseIsDroppedEndedStreamOpensAgainAndStopEndsTheThread() throws Exception {
        final MjpegViewNew view = new MjpegViewNew(Robolectric.buildActivity(Activity.class).setup().get());
        // A listener on loopback with a backlog of 1 that answers only when the test decides. This
        // keeps the view's connection pending while it is paused.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept() throws after 5 s, so a view that never connects fails the test instead of
            // hanging it.
            slow.setSoTimeout(5000);
            view.checkForInitCamera(camera(CameraMJPEG.class, "Slow", slow.getLocalPort(), "admin", "pw"));
            view.playMJPEG();
            // Runs the main looper's work posted within 500 ms so that playMJPEG's connection
            // attempt gets started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try (Socket connecting = slow.accept()) {
                view.pauseMJPEG();
                // The HTTP header arrives only after the pause, with no frame. The boundary name
                // is the same as in the first test.
                connecting.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace;boundary=frame\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                connecting.setSoTimeout(5000);
                // Returns once the view closes its end; if the view keeps the connection, the 5 s
                // timeout throws and fails the test.
                connecting.getInputStream().readAllBytes();
            }
            // A stream that opens after pauseMJPEG must not be kept on the view.
            assertNull(view.mjpegInputStream);
        }

        StandInCamera camera = new StandInCamera(StandInCamera.Family.MJPEG, "admin", "pw", "127.0.0.1", 0);
        CameraModel ends = camera(CameraMJPEG.class, "Ends", camera.port(), "admin", "pw");
        ends.cameraID = 2;
        view.checkForInitCamera(ends);
        view.playMJPEG();
        waitFor("the stream", () -> view.mjpegInputStream != null);
        final MjpegInputStream first = view.mjpegInputStream;
        camera.stop();
        // A new server on the same port, so the view can only pass the wait below by reconnecting
        // by itself after the first stream ended.
        StandInCamera restarted = new StandInCamera(StandInCamera.Family.MJPEG, "admin", "pw", "127.0.0.1", camera.port());
        try {
            // Comparing with first rules out the ended stream still being held.
            waitFor("the stream opened again", () -> view.mjpegInputStream != null && view.mjpegInputStream != first);
        } finally {
            restarted.stop();
        }

        // loopThread is private and read by reflection; renaming the field breaks this test.
        Field loopField = MjpegViewNew.class.getDeclaredField("loopThread");
        loopField.setAccessible(true);
        final Thread loop = (Thread) loopField.get(view);
        // as a screen does: paused first, stopped later
        view.pauseMJPEG();
        // WAITING is the state of a thread in an untimed wait or park; a loop that sleeps with a
        // timeout would show TIMED_WAITING and fail here.
        waitFor("the paused loop", () -> loop.getState() == Thread.State.WAITING);
        // Stopping must also wake the loop that is already paused. join waits up to 5 s, then the
        // loop must be dead.
        view.stopMJPEG();
        loop.join(5000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void soundSnapshotAndRtspUrlsPerFamily() throws Exception {
        StandInCamera hdStandIn = new StandInCamera(StandInCamera.Family.HD, "admin", "pw", "127.0.0.1", 0);
        try {
            CameraModel hd = camera(CameraHD.class, "HD", hdStandIn.port(), "admin", "pw");
            // The RTSP URL uses port 554 from TestSupport.camera, not the HTTP port of the server.
            assertEquals("rtsp://admin:pw@127.0.0.1:554/1", hd.getVideoWithSoundUrl());
            assertEquals("127.0.0.1:554", hd.getIPAndPortRtsp());
            assertEquals("http://127.0.0.1:" + hdStandIn.port() + "/tmpfs/snap.jpg?usr=admin&pwd=pw", hd.getUrlForSnapshot());
            // Fetches a real snapshot and checks only its first two bytes, FF D8, the JPEG
            // start-of-image marker.
            try (InputStream snapshot = new URL(hd.getUrlForSnapshot()).openStream()) {
                byte[] jpeg = snapshot.readAllBytes();
                assertEquals((byte) 0xFF, jpeg[0]);
                assertEquals((byte) 0xD8, jpeg[1]);
            }
        } finally {
            hdStandIn.stop();
        }

        // From here only strings are compared, so nothing listens on ports 81 and 82.
        CameraModel cloud = camera(CameraCloud.class, "Cloud", 81, "u", "p");
        assertEquals("http://127.0.0.1:81/videostream.asf?loginuse=u&loginpas=p", cloud.getVideoWithSoundUrl());
        assertEquals("http://127.0.0.1:81/snapshot.cgi?loginuse=u&loginpas=p", cloud.getUrlForSnapshot());
        assertNull(cloud.getIPAndPortRtsp());
        // CAMHEDP5IPWN gives no sound URL, although CameraCloud built from the same fields does.
        assertNull(camera(CAMHEDP5IPWN.class, "Cloud 5.6", 81, "u", "p").getVideoWithSoundUrl());

        CameraModel mjpeg = camera(CameraMJPEG.class, "MJPEG", 82, "u", "p");
        // The MJPEG family uses user/pwd parameters, where the Cloud family uses
        // loginuse/loginpas.
        assertEquals("http://127.0.0.1:82/videostream.asf?user=u&pwd=p", mjpeg.getVideoWithSoundUrl());
        assertEquals("http://127.0.0.1:82/snapshot.cgi?user=u&pwd=p", mjpeg.getUrlForSnapshot());
        assertNull(mjpeg.getIPAndPortRtsp());
        // CAMHED05IPWN has no URL with sound but still has one without sound.
        CameraModel mjpeg55 = camera(CAMHED05IPWN.class, "MJPEG 5.5", 82, "u", "p");
        assertNull(mjpeg55.getVideoWithSoundUrl());
        assertNotNull(mjpeg55.getVideoWithoutSoundUrl());
    }
}
