/*
 * Stands in for the account services (v1 account and avatar, v2 verify-code flows, password
 * rescue), the push proxy, feedback and the questionnaire, on the cloud stand-in. Accounts,
 * sessions, avatars, third-party binds and push settings are kept in memory. Requests are checked
 * as the app makes them: a v1 two-step call carries the timestamp of its handshake and the token
 * MD5(JSON + salt), with the body Base64(AES-CBC(JSON, handshake key, zero IV)); a v2 body is the
 * AES bytes themselves; the questionnaire's body and reply use the key MD5(timestamp). Verify codes
 * and rescued passwords are made per request and written to System.out.
 */
package com.norvidor.cloudsim;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountService {

	/** The app's salts: password hash, v1 token, avatar token, and the v2 screens' sign salts. */
	private static final String PASSWORD_SALT = "ACCOUNT_PASSWORD_SALT", TOKEN_SALT = "ACCOUNT_TOKEN_SALT",
			AVATAR_SALT = "YOUR_AVATAR_TOKEN_SALT";
	private static final String[] SIGN_SALTS = {"YOUR_SIGN_SALT", "API_SIGN_SALT_PLACEHOLDER"};
	private static final byte[] IV = new byte[16];

	/** One registered account. */
	private static final class Account {
		String userid, email, phone, nickname, password;
		byte[] avatar;
		final JsonArray binds = new JsonArray();
	}

	private final SecureRandom random = new SecureRandom();
	/** Accounts by user id; user id by login session; handshake keys by their timestamp. */
	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<String, byte[]> keys = new ConcurrentHashMap<>();
	/** Verify codes by sms id, as {account, code}; accounts whose code was checked. */
	private final Map<String, String[]> codes = new ConcurrentHashMap<>();
	private final Set<String> verified = ConcurrentHashMap.newKeySet();
	/** Push, by user id: followed devices and the tokens that want app pushes. */
	private final Map<String, Set<String>> follows = new ConcurrentHashMap<>(), favors = new ConcurrentHashMap<>();
	/** The users who sent questionnaire answers. */
	private final Set<String> answered = ConcurrentHashMap.newKeySet();

	AccountService(CloudSim sim) {
		for (String p : new String[] {"/v1/account/reg/api", "/v1/account/login/api", "/v1/account/retrievepswd/api", "/v2/account/reg/api"}) {
			sim.on(p, call -> handshake());
		}
		sim.on("/v1/account/modify/api", call -> user(call) == null ? error(-1007) : handshake());
		sim.on("/v1/account/reg/check", call -> !signed(call, call.text(), TOKEN_SALT) ? error(-1002)
				: error(find(parse(call.text())) == null ? 0 : -1004));
		sim.on("/v1/account/reg/info", call -> register(sealed(call)));
		sim.on("/v1/account/login/info", this::login);
		sim.on("/v1/account/modify/info", this::modifyPassword);
		sim.on("/v1/account/modify/email", this::modifyEmail);
		sim.on("/v1/account/retrievepswd/info", this::rescue);
		sim.on("/v1/account/userinfo/setnickname", this::setNickname);
		sim.on("/v1/account/logout", call -> error(user(call) == null || sessions.remove(call.header("LOGINSESSION")) == null ? -1007 : 0));
		for (String p : new String[] {"/v1/account/userinfo/get", "/v1/account/query"}) {
			sim.on(p, call -> user(call) == null ? error(-1007) : CloudSim.Answer.json(info(user(call))));
		}
		sim.on("/v1/account/vs", call -> error(user(call) == null ? -1007 : 0));
		sim.on("/v1/account/bind", this::bind);
		sim.on("/v1/account/unbind", this::unbind);
		sim.on("/v1/account/avadar/upload", this::uploadAvatar);
		sim.on("/v1/account/avadar/download", this::downloadAvatar);
		sim.on("/v2/account/reg/newreqverifycode", call -> sendCode(opened(call), false));
		sim.on("/v2/account/retrievepswd/userreqverifycode", call -> sendCode(opened(call), true));
		sim.on("/v2/account/modify/checkverifycode", call -> checkCode(opened(call)));
		sim.on("/v2/account/retrievepswd/checkverifycode", call -> checkCode(opened(call)));
		sim.on("/v2/account/reg/userinfo", call -> {
			JsonObject p = opened(call);
			return p == null ? error(-1002) : !verified.remove(str(p, "phone")) ? error(-1009) : register(p);
		});
		sim.on("/v2/account/retrievepswd/resetpassword", this::resetPassword);
		sim.on("/ec3/v1/pusher/", this::push);
		sim.on("/feedback/report", call -> {
			System.out.println("feedback: " + call.text());
			return error(str(parse(call.text()), "info").isEmpty() ? -2002 : 0);
		});
		sim.on("/ykapp/", this::questionnaire);
	}

	/** Step 1 of a two-step flow: a new key (hex) under a new timestamp. */
	private CloudSim.Answer handshake() {
		byte[] key = new byte[16];
		random.nextBytes(key);
		String timestamp = String.valueOf(System.currentTimeMillis() * 1000 + random.nextInt(1000));
		keys.put(timestamp, key);
		JsonObject out = result(0);
		out.addProperty("key", CloudSim.hex(key));
		out.addProperty("timestamp", timestamp);
		return CloudSim.Answer.json(out);
	}

	/** A v1 step-2 body: Base64 AES under its handshake's key, signed with the token salt; null if not. */
	private JsonObject sealed(CloudSim.Call call) throws Exception {
		byte[] key = keys.remove(String.valueOf(call.header("Timestamp")));
		if (key == null) return null;
		String json = new String(CloudSim.aes(Cipher.DECRYPT_MODE, key, IV, Base64.getDecoder().decode(call.text().trim())), StandardCharsets.UTF_8);
		return signed(call, json, TOKEN_SALT) ? parse(json) : null;
	}

	/** A v2 body: AES bytes under its handshake's key, signed with one of the sign salts; null if not. */
	private JsonObject opened(CloudSim.Call call) throws Exception {
		byte[] key = keys.remove(String.valueOf(call.header("timestamp")));
		if (key == null) return null;
		String json = new String(CloudSim.aes(Cipher.DECRYPT_MODE, key, IV, call.body), StandardCharsets.UTF_8);
		for (String salt : SIGN_SALTS) {
			if (signed(call, json, salt)) return parse(json);
		}
		return null;
	}

	/** Whether the request's Token header is MD5 hex of the text and the salt. */
	private static boolean signed(CloudSim.Call call, String text, String salt) throws Exception {
		return md5(text + salt).equals(call.header("Token"));
	}

	/** A new account from the fields sent (e-mail or phone, nickname, password hash). */
	private CloudSim.Answer register(JsonObject p) {
		if (p == null) return error(-1002);
		if (find(p) != null) return error(-1004);
		Account a = new Account();
		a.userid = made(8);
		a.email = str(p, "email");
		a.phone = str(p, "phone");
		a.nickname = str(p, "nickname");
		a.password = str(p, "password");
		accounts.put(a.userid, a);
		return error(0);
	}

	/** Signs in with e-mail or phone and password hash: a new login session. */
	private CloudSim.Answer login(CloudSim.Call call) throws Exception {
		JsonObject p = sealed(call);
		if (p == null) return error(-1002);
		Account a = find(p);
		if (a == null) return error(-1003);
		return a.password.equals(str(p, "password")) ? signIn(a, call) : error(-1005);
	}

	private CloudSim.Answer signIn(Account a, CloudSim.Call call) {
		String session = made(16);
		sessions.put(session, a.userid);
		JsonObject out = info(a);
		out.addProperty("loginsession", session);
		out.addProperty("lastloginip", call.remote);
		out.addProperty("lastlogintime", String.valueOf(System.currentTimeMillis() / 1000));
		return CloudSim.Answer.json(out);
	}

	private CloudSim.Answer modifyPassword(CloudSim.Call call) throws Exception {
		Account a = user(call);
		JsonObject p = sealed(call);
		if (a == null || p == null) return error(a == null ? -1007 : -1002);
		if (!a.password.equals(str(p, "oldpassword"))) return error(-1005);
		a.password = str(p, "newpassword");
		return error(0);
	}

	private CloudSim.Answer modifyEmail(CloudSim.Call call) throws Exception {
		Account a = user(call);
		JsonObject p = sealed(call);
		if (a == null || p == null) return error(a == null ? -1007 : -1002);
		if (!a.password.equals(str(p, "password"))) return error(-1005);
		if (find(p) != null) return error(-1012);
		a.email = str(p, "email");
		return error(0);
	}

	/** v1 password rescue: the account gets a new password, written to the log in place of a mail. */
	private CloudSim.Answer rescue(CloudSim.Call call) throws Exception {
		JsonObject p = sealed(call);
		Account a = p == null ? null : find(p);
		if (a == null) return error(p == null ? -1002 : -1003);
		String password = made(4);
		a.password = sha1(password + PASSWORD_SALT);
		System.out.println("password rescue for " + a.email + ": new password " + password);
		return error(0);
	}

	private CloudSim.Answer setNickname(CloudSim.Call call) throws Exception {
		Account a = user(call);
		if (a == null || !signed(call, call.text(), TOKEN_SALT)) return error(a == null ? -1007 : -1002);
		a.nickname = str(parse(call.text()), "nickname");
		return error(0);
	}

	/**
	 * Binds a third-party account to the signed-in account; sent without a session, it signs in the
	 * account the third-party account is bound to (-1018 when none is).
	 */
	private CloudSim.Answer bind(CloudSim.Call call) throws Exception {
		if (!signed(call, call.text(), TOKEN_SALT)) return error(-1002);
		JsonObject info = parse(call.text());
		Account owner = null;
		for (Account a : accounts.values()) {
			if (indexOf(a, info) >= 0) owner = a;
		}
		Account a = user(call);
		if (a == null) return owner == null ? error(-1018) : signIn(owner, call);
		if (owner != null) return error(owner == a ? 0 : -1016);
		a.binds.add(info);
		return error(0);
	}

	private CloudSim.Answer unbind(CloudSim.Call call) throws Exception {
		Account a = user(call);
		if (a == null || !signed(call, call.text(), TOKEN_SALT)) return error(a == null ? -1007 : -1002);
		int i = indexOf(a, parse(call.text()));
		if (i < 0) return error(-1017);
		a.binds.remove(i);
		return error(0);
	}

	private static int indexOf(Account a, JsonObject info) {
		for (int i = 0; i < a.binds.size(); i++) {
			if (str(a.binds.get(i).getAsJsonObject(), "third_part_openid").equals(str(info, "third_part_openid"))) return i;
		}
		return -1;
	}

	/** Keeps the picture sent as the raw body, signed with MD5(bytes + avatar salt). */
	private CloudSim.Answer uploadAvatar(CloudSim.Call call) throws Exception {
		Account a = user(call);
		byte[] salt = AVATAR_SALT.getBytes(StandardCharsets.UTF_8);
		byte[] signed = java.util.Arrays.copyOf(call.body, call.body.length + salt.length);
		System.arraycopy(salt, 0, signed, call.body.length, salt.length);
		if (a == null || !CloudSim.hex(CloudSim.md5(signed)).equals(call.header("Token"))) return error(a == null ? -1007 : -1002);
		a.avatar = call.body;
		return error(0);
	}

	private CloudSim.Answer downloadAvatar(CloudSim.Call call) {
		Account a = user(call);
		if (a == null) return error(-1007);
		JsonObject out = result(0);
		if (a.avatar != null) out.addProperty("avadar", Base64.getEncoder().encodeToString(a.avatar));
		return CloudSim.Answer.json(out);
	}

	/** Makes a verify code for the phone or e-mail (of a registered account when rescuing) and logs it. */
	private CloudSim.Answer sendCode(JsonObject p, boolean rescue) {
		if (p == null) return error(-1002);
		String name = str(p, "email").isEmpty() ? str(p, "phone") : str(p, "email");
		if (rescue == (find(p) == null)) return error(rescue ? -1003 : -1013);
		String smsid = made(8), code = String.format("%06d", random.nextInt(1000000));
		codes.put(smsid, new String[] {name, code});
		System.out.println("verify code for " + name + ": " + code);
		JsonObject out = result(0);
		out.addProperty("smsid", smsid);
		return CloudSim.Answer.json(out);
	}

	private CloudSim.Answer checkCode(JsonObject p) {
		if (p == null) return error(-1002);
		String[] sent = codes.get(str(p, "smsid"));
		String name = str(p, "email").isEmpty() ? str(p, "phone") : str(p, "email");
		if (sent == null || !sent[0].equals(name) || !sent[1].equals(str(p, "verifycode"))) return error(-1009);
		codes.remove(str(p, "smsid"));
		verified.add(name);
		return error(0);
	}

	/** v2 rescue: a new password for an account whose code was checked. */
	private CloudSim.Answer resetPassword(CloudSim.Call call) throws Exception {
		JsonObject p = opened(call);
		Account a = p == null ? null : find(p);
		if (a == null) return error(p == null ? -1002 : -1003);
		if (!verified.remove(a.email == null || a.email.isEmpty() ? a.phone : a.email)) return error(-1009);
		a.password = str(p, "newpassword");
		return error(0);
	}

	/** The push proxy: registration, followed devices, app-push favour and sign-out, by user id. */
	private CloudSim.Answer push(CloudSim.Call call) {
		String userid = call.header("userid");
		if (userid == null || !accounts.containsKey(userid)) return status(-1);
		Set<String> followed = follows.computeIfAbsent(userid, k -> ConcurrentHashMap.newKeySet());
		Set<String> favored = favors.computeIfAbsent(userid, k -> ConcurrentHashMap.newKeySet());
		JsonObject out = new JsonObject();
		out.addProperty("status", 0);
		switch (call.path.substring("/ec3/v1/pusher/".length())) {
		case "registerforremotenotify":
			break;
		case "followdev/manage":
			for (JsonElement e : parse(call.text()).getAsJsonArray("manageinfo")) {
				JsonObject f = e.getAsJsonObject();
				if ("follow".equals(str(f, "action"))) followed.add(str(f, "did")); else followed.remove(str(f, "did"));
			}
			break;
		case "followdev/query":
			out.add("followdev", CloudSim.GSON.toJsonTree(followed));
			break;
		case "favorpushtype/manage":
			for (JsonElement e : parse(call.text()).getAsJsonArray("managetypeinfo")) {
				JsonObject f = e.getAsJsonObject();
				String touser = str(f.getAsJsonObject("tokentype"), "touser");
				if ("favor".equals(str(f, "action"))) favored.add(touser); else favored.remove(touser);
			}
			break;
		case "favorpushtype/query":
			JsonArray list = new JsonArray();
			for (String touser : new HashSet<>(favored)) {
				JsonObject t = new JsonObject();
				t.addProperty("touser", touser);
				t.addProperty("tousertype", "app");
				list.add(t);
			}
			out.add("tousertypelist", list);
			break;
		case "signoutaccount":
			favored.remove(str(parse(call.text()), "touser"));
			break;
		default:
			return CloudSim.Answer.status(404);
		}
		return CloudSim.Answer.json(out);
	}

	/** Questionnaire answers (saveans) and the gift check (sendtm): code 200 once answers are saved. */
	private CloudSim.Answer questionnaire(CloudSim.Call call) throws Exception {
		byte[] key = CloudSim.md5(String.valueOf(call.param("timestamp")).getBytes(StandardCharsets.UTF_8));
		JsonObject p = parse(new String(CloudSim.aes(Cipher.DECRYPT_MODE, key, IV, call.body), StandardCharsets.UTF_8));
		if (call.path.endsWith("/saveans")) {
			System.out.println("questionnaire: " + p);
			answered.add(str(p, "username"));
		}
		JsonObject out = new JsonObject();
		out.addProperty("code", answered.contains(str(p, "username")) ? 200 : 404);
		out.addProperty("msg", answered.contains(str(p, "username")) ? "ok" : "no answers");
		return CloudSim.Answer.bytes("application/octet-stream", CloudSim.aes(Cipher.ENCRYPT_MODE, key, IV, out.toString().getBytes(StandardCharsets.UTF_8)));
	}

	/** The account of the request's USERID and LOGINSESSION headers, or null. */
	private Account user(CloudSim.Call call) {
		String id = sessions.get(String.valueOf(call.header("LOGINSESSION")));
		return id != null && id.equals(call.header("USERID")) ? accounts.get(id) : null;
	}

	/** The account with the e-mail or phone given, or null. */
	private Account find(JsonObject p) {
		String email = str(p, "email"), phone = str(p, "phone");
		for (Account a : accounts.values()) {
			if (!email.isEmpty() ? email.equalsIgnoreCase(a.email) : !phone.isEmpty() && phone.equals(a.phone)) return a;
		}
		return null;
	}

	private static JsonObject info(Account a) {
		JsonObject out = result(0);
		out.addProperty("userid", a.userid);
		out.addProperty("email", a.email);
		out.addProperty("nickname", a.nickname);
		out.add("account_list", a.binds);
		return out;
	}

	private static JsonObject result(int error) {
		JsonObject out = new JsonObject();
		out.addProperty("error", error);
		return out;
	}

	private static CloudSim.Answer error(int error) {
		return CloudSim.Answer.json(result(error));
	}

	private static CloudSim.Answer status(int status) {
		JsonObject out = new JsonObject();
		out.addProperty("status", status);
		return CloudSim.Answer.json(out);
	}

	private static JsonObject parse(String json) {
		return CloudSim.GSON.fromJson(json, JsonObject.class);
	}

	/** A member as text, "" when absent. */
	private static String str(JsonObject o, String name) {
		return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
	}

	private static String md5(String text) throws Exception {
		return CloudSim.hex(CloudSim.md5(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static String sha1(String text) throws Exception {
		return CloudSim.hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** Random hex of n bytes: keys, user ids, sessions, sms ids. */
	private String made(int n) {
		byte[] data = new byte[n];
		random.nextBytes(data);
		return CloudSim.hex(data);
	}
}
