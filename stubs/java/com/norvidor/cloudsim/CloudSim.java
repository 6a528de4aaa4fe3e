/*
 * The cloud stand-in: one HTTP server on 127.0.0.1 in place of every cloud service that the app
 * calls (see README). The app reaches it through the setting rmt.cloud, which replaces the scheme,
 * host and port of each request it sends (Settings.cloudUrl, HttpAccessor.cloudRoute). Requests are
 * routed by path alone (one path on several hosts is one service), to the services registered in
 * the constructor; each keeps what it is sent in memory and reads its catalogue from one file,
 * stubs/cloud.json. Port: the system property cloudsim.port; when it is unset, a free port, and
 * the stand-in sets rmt.cloud to itself (cleared again by stop()).
 * Run: java com.norvidor.cloudsim.CloudSim [cloud.json], or CloudSim.start(file) in a test.
 */
package com.norvidor.cloudsim;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CloudSim {

	static final Gson GSON = new Gson();

	/** The catalogue, stubs/cloud.json: one member per service. */
	final JsonObject catalogue;
	private final HttpServer server;
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private boolean ownCloud;

	/** One service's answer to a request. */
	interface Route {
		Answer serve(Call call) throws Exception;
	}

	private CloudSim(JsonObject catalogue, HttpServer server) {
		this.catalogue = catalogue;
		this.server = server;
		new CompanyService(this);
		new EbackupService(this);
		new CloudDbService(this);
		new IrCodeService(this);
		new FirmwareService(this);
		new MusicService(this);
		new WeixinService(this);
		new AccountService(this);
		new SensorService(this);
		new EnergyService(this);
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "stubs/cloud.json");
		System.out.println("cloud stand-in on " + System.getProperty("rmt.cloud"));
		Thread.currentThread().join();
	}

	/** Loads the catalogue and serves on 127.0.0.1, port cloudsim.port (or a free one). */
	public static CloudSim start(String file) throws IOException {
		JsonObject catalogue;
		try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
			catalogue = GSON.fromJson(r, JsonObject.class);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("cloudsim.port", 0)), 50);
		CloudSim sim = new CloudSim(catalogue, server);
		server.createContext("/", sim::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "cloud-sim");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		sim.ownCloud = System.getProperty("cloudsim.port") == null;
		if (sim.ownCloud) System.setProperty("rmt.cloud", "http://127.0.0.1:" + server.getAddress().getPort());
		return sim;
	}

	public void stop() {
		server.stop(0);
		if (ownCloud) System.clearProperty("rmt.cloud");
	}

	/** Serves a path (exact), or every path under it when it ends in "/" (the root "/" only itself). */
	void on(String path, Route route) {
		routes.put(path, route);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Answer answer;
		try {
			Call call = new Call(exchange);
			Route route = routes.get(call.path);
			String best = null;
			for (String p : routes.keySet()) {
				if (route == null && p.length() > 1 && p.endsWith("/") && call.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
			}
			if (route == null && best != null) route = routes.get(best);
			answer = route == null ? Answer.status(404) : route.serve(call);
		} catch (Exception e) {
			e.printStackTrace();
			answer = Answer.status(500);
		}
		exchange.getResponseHeaders().set("Content-Type", answer.type);
		exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer.body);
		}
	}

	/** One request as the app sent it. */
	static final class Call {
		final String method;
		final String path;
		/** The caller's IP address. */
		final String remote;
		final Headers headers;
		final byte[] body;
		final Map<String, String> query = new LinkedHashMap<>();

		Call(HttpExchange exchange) throws IOException {
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getPath();
			remote = exchange.getRemoteAddress().getAddress().getHostAddress();
			headers = exchange.getRequestHeaders();
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			parse(exchange.getRequestURI().getRawQuery(), query);
			String type = headers.getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(text(), query);
		}

		/** A query or form value (the query's first, then the form body's). */
		String param(String name) {
			return query.get(name);
		}

		/** A header (case-insensitive), or null. */
		String header(String name) {
			return headers.getFirst(name);
		}

		String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		/** name=value pairs joined by '&' (URL-decoded where they are encoded), the first of a name kept. */
		static void parse(String raw, Map<String, String> into) {
			if (raw == null) return;
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.isEmpty()) continue;
				String name = decode(eq < 0 ? pair : pair.substring(0, eq));
				into.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s; // the app sends some values unencoded
			}
		}
	}

	/** An HTTP answer: status, content type and body. */
	static final class Answer {
		final int code;
		final String type;
		final byte[] body;

		Answer(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}

		static Answer status(int code) {
			return new Answer(code, "text/plain", new byte[0]);
		}

		static Answer json(Object value) {
			return bytes("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
		}

		static Answer text(String text) {
			return bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		static Answer bytes(String type, byte[] body) {
			return new Answer(200, type, body);
		}
	}

	/** A zip of the given entries (name to content). */
	static byte[] zip(Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				zip.write(e.getValue());
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/** The bytes as lower-case hex. */
	static String hex(byte[] data) {
		StringBuilder s = new StringBuilder();
		for (byte b : data) s.append(String.format("%02x", b));
		return s.toString();
	}

	/** MD5 of the bytes. */
	static byte[] md5(byte[] data) throws Exception {
		return MessageDigest.getInstance("MD5").digest(data);
	}

	/** AES-128-CBC with PKCS5 padding, as the app's own codecs use it (mode: Cipher.ENCRYPT_MODE or DECRYPT_MODE). */
	static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}
}
