package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import twitter4j.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Twitter's API server, which can't be had here: a loopback HTTP server that keeps
 * each status posted to statuses/update.json and answers it back. Any keys are accepted.
 */
public class TwitterServer {

	private static List<String> sStatuses;

	/** Starts the server once, points twitter4j's settings at it, answers the statuses kept. */
	public static synchronized List<String> start() throws IOException {
		if (sStatuses != null) {
			return sStatuses;
		}
		sStatuses = new CopyOnWriteArrayList<String>();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/1.1/statuses/update.json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String status = URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").next()
						.replaceFirst("(^|.*&)status=([^&]*).*", "$2"), "UTF-8");
				sStatuses.add(status);
				byte[] answer = new JSONObject().put("id", sStatuses.size()).put("text", status).toString()
						.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		System.setProperty("twitter4j.restBaseURL", "http://" + loopback.getHostAddress() + ":"
				+ server.getAddress().getPort() + "/1.1/");
		for (String key : new String[] { "consumerKey", "consumerSecret", "accessToken", "accessTokenSecret" }) {
			System.setProperty("twitter4j.oauth." + key, "stand-in");
		}
		return sStatuses;
	}

}
