package com.ng.foscam.Class.BroadcastHelper;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.ng.foscam.Class.OnCameraBroadcastFound;
import com.ng.foscam.MyApp;
import com.ng.foscam.Objects.CameraModel;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Finds the cameras of one family on the Wi-Fi network. The request "HEDEN-SEARCH FAMILY" goes by
 * UDP to the network's broadcast address and the family's port; each camera answers the sender
 * with "HEDEN-CAMERA FAMILY" and lines name=, id=, ip=, http= and, for HD, rtsp=. Without an ip=
 * line the reply's source address is the camera's.
 */
abstract class BroadcastHeden {
    private static final String TAG = "BroadcastHeden";
    private final String family;
    private final int port;
    private DatagramSocket socket;

    BroadcastHeden(String family, int port) {
        this.family = family;
        this.port = port;
    }

    abstract CameraModel newCamera();

    /**
     * Opens the socket and hands every reply of this family to the listener, on a background
     * thread, until closeSocket.
     */
    public void startListening(final OnCameraBroadcastFound onCameraBroadcastFound) {
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (IOException e) {
            Log.e(TAG, family + " socket: " + e);
            return;
        }
        final DatagramSocket listening = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                while (!listening.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        listening.receive(packet);
                    } catch (IOException e) {
                        break;
                    }
                    CameraModel cam = parseReply(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), packet.getAddress());
                    if (cam != null) {
                        onCameraBroadcastFound.cameraFound(cam);
                    }
                }
            }
        }).start();
    }

    /**
     * Sends this family's search request, off the UI thread.
     */
    void ask() {
        final DatagramSocket sending = socket;
        if (sending == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] request = ("HEDEN-SEARCH " + family).getBytes(StandardCharsets.UTF_8);
                try {
                    sending.send(new DatagramPacket(request, request.length, broadcastAddress(), port));
                } catch (IOException e) {
                    Log.e(TAG, family + " search: " + e);
                }
            }
        }).start();
    }

    /**
     * Ends the listening; calling it again does nothing.
     */
    public void closeSocket() {
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * The Wi-Fi address with every bit outside the netmask set. DhcpInfo keeps the first octet in
     * the lowest byte.
     */
    static InetAddress broadcastAddress() throws IOException {
        WifiManager wifi = (WifiManager) MyApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        int broadcast = dhcp.ipAddress | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) (broadcast >> (k * 8));
        }
        return InetAddress.getByAddress(quads);
    }

    CameraModel parseReply(String reply, InetAddress from) {
        String[] lines = reply.split("\n");
        if (!lines[0].trim().equals("HEDEN-CAMERA " + family)) {
            return null;
        }
        CameraModel cam = newCamera();
        cam.cameraIPPrivate = from.getHostAddress();
        for (String line : lines) {
            int equal = line.indexOf('=');
            if (equal < 0) {
                continue;
            }
            String key = line.substring(0, equal).trim();
            String value = line.substring(equal + 1).trim();
            if (key.equals("name")) {
                cam.cameraName = value;
            } else if (key.equals("id")) {
                cam.cameraDeviceID = value;
            } else if (key.equals("ip")) {
                cam.cameraIPPrivate = value;
            } else if (key.equals("http")) {
                cam.cameraPortHttpPrivate = value;
            } else if (key.equals("rtsp")) {
                cam.cameraPortRtspPrivate = value;
            }
        }
        return cam;
    }
}
