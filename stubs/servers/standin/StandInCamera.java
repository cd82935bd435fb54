/*
 * Imitates a camera over HTTP and UDP so the app has a device to talk to. The constructor seeds
 * the per-family settings map and starts the HTTP server on a cached pool of daemon threads. Each
 * request goes through handle, which parses the query, checks the credentials under the family's
 * parameter names and passes the path to handleHd or handleMjpegOrCloud. Those handlers either
 * return text, which handle sends with status 200, or reply themselves (stream, snapshot, 404) and
 * return null. Request threads and callers of value share the settings map through the
 * synchronized set, vars and value. listenForSearch is a separate call, and stop closes its
 * socket, which ends the search thread through the IOException that receive then throws.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for one IP camera (a device that cannot be had here), of the MJPEG, Cloud or HD family:
 * an HTTP server answering the CGI paths the app's camera models call, with their credentials
 * under the family's own parameter names (a wrong user or password gets 401). It keeps the
 * values that set calls change and gives them back in "var name=value;" lines, records the last
 * pan/tilt command, and serves MJPEG as multipart/x-mixed-replace of plain solid-colour JPEG
 * frames, a new colour each frame, until the client goes. With listenForSearch() it also answers the app's discovery request
 * "HEDEN-SEARCH FAMILY" on 127.0.0.1 and the family's UDP port.
 *
 * Alone: java -cp target/test-classes standin.StandInCamera MJPEG|CLOUD|HD USER PASSWORD [PORT [HOST]]
 */
public class StandInCamera {

    public enum Family {
        MJPEG(10000), CLOUD(10001), HD(10002);

        final int searchPort;

        Family(int searchPort) {
            this.searchPort = searchPort;
        }
    }

    public final Family family;
    public final String name;
    public final String deviceId;
    public final String rtspPort = "554";
    public final String host;
    private final String user;
    private final String password;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, String> values = new LinkedHashMap<>();
    private volatile String lastPtz;
    private final AtomicInteger searchesAnswered = new AtomicInteger();
    private DatagramSocket search;

    public StandInCamera(Family family, String user, String password, String host, int port) throws IOException {
        this.family = family;
        this.user = user;
        this.password = password;
        this.host = host;
        this.name = "StandIn" + family;
        this.deviceId = family + "-" + host + "-" + port;
        switch (family) {
            case MJPEG:
                set("brightness", "96", "contrast", "4", "flip", "0", "led_mode", "1", "ptz_patrol_rate", "10", "alarm_motion_armed", "0", "mail", "0");
                break;
            case CLOUD:
                set("vbright", "128", "vcontrast", "128", "ircut", "0", "flip", "0", "led_mode", "1", "ptz_patrol_rate", "5", "alarm_motion_armed", "0", "mail", "0");
                break;
            case HD:
                set("brightness", "128", "contrast", "4", "saturation", "128", "sharpness", "50", "flip", "off", "mirror", "off", "panspeed", "1", "infraredstat", "auto");
                break;
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in camera");
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized String value(String key) {
        return values.get(key);
    }

    public String lastPtz() {
        return lastPtz;
    }

    public int searchesAnswered() {
        return searchesAnswered.get();
    }

    private synchronized void set(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
    }

    private synchronized String vars(String... keys) {
        StringBuilder reply = new StringBuilder();
        for (String key : keys) {
            reply.append("var ").append(key).append("=").append(values.get(key)).append(";\n");
        }
        return reply.toString();
    }

    /**
     * Answers the family's search request, from a daemon thread, until stop().
     */
    public void listenForSearch() throws IOException {
        search = new DatagramSocket(family.searchPort, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (!search.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    search.receive(packet);
                    String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                    if (!request.equals("HEDEN-SEARCH " + family)) {
                        continue;
                    }
                    String reply = "HEDEN-CAMERA " + family + "\nname=" + name + "\nid=" + deviceId + "\nip=" + host
                            + "\nhttp=" + port() + (family == Family.HD ? "\nrtsp=" + rtspPort : "") + "\n";
                    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                    search.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                    searchesAnswered.incrementAndGet();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in camera search");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        if (search != null) {
            search.close();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equal = pair.indexOf('=');
                if (equal > 0) {
                    query.put(pair.substring(0, equal), URLDecoder.decode(pair.substring(equal + 1), "UTF-8"));
                }
            }
        }
        // each family takes the credentials under its own names
        String givenUser = query.get(family == Family.CLOUD ? "loginuse" : family == Family.HD ? "usr" : "user");
        String givenPassword = query.get(family == Family.CLOUD ? "loginpas" : "pwd");
        if (!user.equals(givenUser) || !password.equals(givenPassword)) {
            reply(exchange, 401, "text/plain", "401 Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = family == Family.HD ? handleHd(exchange, path, query) : handleMjpegOrCloud(exchange, path, query);
        if (text != null) {
            reply(exchange, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String handleMjpegOrCloud(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        boolean cloud = family == Family.CLOUD;
        switch (path) {
            case "/videostream.cgi":
                stream(exchange);
                return null;
            case "/snapshot.cgi":
                reply(exchange, 200, "image/jpeg", frame(0));
                return null;
            case "/decoder_control.cgi":
                lastPtz = query.get("command");
                return "ok.\n";
            case "/get_camera_params.cgi":
                return cloud ? vars("vbright", "vcontrast", "ircut", "flip") : vars("brightness", "contrast", "flip");
            case "/camera_control.cgi": {
                String param = query.get("param");
                String key = param.equals("1") ? (cloud ? "vbright" : "brightness")
                        : param.equals("2") ? (cloud ? "vcontrast" : "contrast")
                        : param.equals("5") ? "flip" : param.equals("14") ? "ircut" : "param" + param;
                set(key, query.get("value"));
                return "ok.\n";
            }
            case "/get_misc.cgi":
                return vars("led_mode", "ptz_patrol_rate");
            case "/set_misc.cgi":
                setAllBut(query, "");
                return "ok.\n";
            case "/get_params.cgi":
                return vars("alarm_motion_armed", "mail");
            case "/set_alarm.cgi":
                if (query.containsKey("motion_armed")) {
                    set("alarm_motion_armed", query.get("motion_armed"));
                }
                if (query.containsKey("mail")) {
                    set("mail", query.get("mail"));
                }
                return "ok.\n";
            default:
                reply(exchange, 404, "text/plain", new byte[0]);
                return null;
        }
    }

    private String handleHd(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        switch (path) {
            case "/cgi-bin/hi3510/mjpegstream.cgi":
                stream(exchange);
                return null;
            case "/tmpfs/snap.jpg":
                reply(exchange, 200, "image/jpeg", frame(0));
                return null;
            case "/cgi-bin/hi3510/ptzctrl.cgi":
                lastPtz = query.get("-act");
                return "[Succeed]set ok.\n";
            case "/cgi-bin/hi3510/param.cgi": {
                String cmd = String.valueOf(query.get("cmd"));
                switch (cmd) {
                    case "getimageattr":
                        return vars("brightness", "contrast", "saturation", "sharpness", "flip", "mirror");
                    case "getmotorattr":
                        return vars("panspeed");
                    case "getinfrared":
                        return vars("infraredstat");
                    case "setimageattr":
                    case "setmotorattr":
                    case "setinfrared":
                        setAllBut(query, "-");
                        return "[Succeed]set ok.\n";
                    default:
                        return "[Error]unknown cmd.\n";
                }
            }
            default:
                reply(exchange, 404, "text/plain", new byte[0]);
                return null;
        }
    }

    /**
     * Stores every parameter whose name starts with prefix, the prefix taken off, credentials and
     * cmd aside.
     */
    private void setAllBut(Map<String, String> query, String prefix) {
        for (Map.Entry<String, String> entry : query.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && !key.matches("usr|user|pwd|loginuse|loginpas|cmd")) {
                set(key.substring(prefix.length()), entry.getValue());
            }
        }
    }

    private void stream(HttpExchange exchange) {
        exchange.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace;boundary=frame");
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.sendResponseHeaders(200, 0);
            for (int n = 0; ; n++) {
                byte[] jpeg = frame(n);
                out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the client went, or the stand-in stopped
        }
    }

    /**
     * A 320x240 JPEG of one solid colour, the hue turning with n.
     */
    public static byte[] frame(int n) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((n % 12) / 12f, 0.8f, 0.9f);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        Family family = Family.valueOf(args[0].toUpperCase());
        int port = args.length > 3 ? Integer.parseInt(args[3]) : 0;
        String host = args.length > 4 ? args[4] : "127.0.0.1";
        StandInCamera camera = new StandInCamera(family, args[1], args[2], host, port);
        camera.listenForSearch();
        System.out.println("Stand-in " + family + " camera on http://" + host + ":" + camera.port()
                + "/ (search port " + family.searchPort + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
