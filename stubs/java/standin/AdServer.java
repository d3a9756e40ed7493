// Stand-in for the ad servers, which can't be had here: one small JDK server on 127.0.0.1, HTTP on
// port 80 and HTTPS on 443, that the settings in pom.xml point the code's fixed hosts and its fixed
// IP at. Every answer is built from the request. See README.md.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the config URL list (/v10/android/config), banner pages (/banner), pop ad pages (/popad),
 * native ads (/native/type/size/appid/nid?ad_num=n) and downloads (/download/name); any other
 * path is a report or tracking URL and gets an empty 200. Every request is recorded as
 * "METHOD host/path?query", with its query undecoded.
 */
public class AdServer implements HttpHandler {
	private static final List<String> requests = new ArrayList<String>();
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		// The trust store the clients are given holds this server's own key and certificate.
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), password);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", new AdServer());
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		started = true;
	}

	/** The requests received so far, oldest first. */
	public static List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			String host = exchange.getRequestHeaders().getFirst("Host");
			synchronized (requests) {
				requests.add(exchange.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query));
			}
			Map<String, String> params = parse(query);
			String base = "http://" + host;
			String body = "";
			int status = 200;
			if (path.equals("/v10/android/config")) {
				body = params.get("publisherID").isEmpty() ? "{\"ResponseCode\":\"1\"}"
						: "{\"ResponseCode\":\"0\",\"detail\":{\"burl\":\"" + base + "/banner\",\"purl\":\"" + base
								+ "/p\",\"rurl\":\"" + base + "/r\",\"hsburl\":\"" + base + "/hsb\",\"iurl\":\"" + base
								+ "/i\",\"logurl\":\"" + base + "/log\",\"syncafter\":3600000,\"popadurl\":\"" + base
								+ "/popad\",\"djs\":\"" + base + "/djs\",\"feedbackurl\":\"" + base + "/feedback\"}}";
			} else if (path.equals("/banner") || path.equals("/popad")) {
				String placement = params.get("placementID");
				if (placement.isEmpty()) {
					status = 204;
				} else {
					String kind = path.equals("/banner") ? "Banner" : params.get("type") + " pop ad";
					body = "<html><body><a href=\"" + base + "/click?placementID=" + placement + "\">" + kind
							+ " of " + params.get("publisherID") + " for " + placement + "</a></body></html>";
				}
			} else if (path.startsWith("/native/")) {
				String[] parts = path.split("/", -1);
				if (parts[4].isEmpty()) {
					status = 400;
					body = "{\"error\":\"unknown app\"}";
				} else {
					StringBuilder ads = new StringBuilder();
					for (int i = 0; i < Integer.parseInt(params.get("ad_num")); i++) {
						ads.append(i == 0 ? "" : ",").append("{\"title\":\"Ad ").append(i).append(" of ")
								.append(parts[5]).append("\",\"link\":\"").append(base).append("/click?nid=")
								.append(parts[5]).append("\"}");
					}
					body = "{\"ads\":[" + ads + "]}";
				}
			} else if (path.startsWith("/download/")) {
				body = "file " + path.substring("/download/".length());
			}
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private static Map<String, String> parse(String query) throws Exception {
		Map<String, String> params = new HashMap<String, String>() {
			@Override
			public String get(Object key) {
				return containsKey(key) ? super.get(key) : "";
			}
		};
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
