package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the public-address web service the setup screen asks: an HTTP server on 127.0.0.1
 * that answers each caller with the caller's own address as plain text.
 *
 * Alone: java -cp target/test-classes standin.PublicAddressServer [PORT]
 */
public class PublicAddressServer {
    private final HttpServer http;

    public PublicAddressServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", exchange -> {
            byte[] body = exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        PublicAddressServer server = new PublicAddressServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in public-address service on " + server.url() + "; Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
