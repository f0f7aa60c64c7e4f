package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for SpigotMC's resource-version service on loopback: GET
 * /legacy/update.php?resource=&lt;id&gt; answers that resource's latest version as plain text,
 * read at each request from a properties file of id=version lines.
 */
public class UpdateService {

	public static final String PATH = "/legacy/update.php";

	/** Starts the service on the port (0 for any free one). */
	public static HttpServer start(int port, File versions) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, exchange -> {
			Properties latest = new Properties();
			try(InputStream in = new FileInputStream(versions)) {
				latest.load(in);
			}
			String query = exchange.getRequestURI().getQuery();
			String version = query != null && query.startsWith("resource=") ? latest.getProperty(query.substring(9)) : null;
			byte[] body = (version == null ? "Invalid resource" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try(OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** The address that HoloChat's holochat.updateUrl property takes. */
	public static String address(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}
}
