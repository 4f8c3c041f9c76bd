// Stand-in for the three outside services the app talks to: the member API (base path /api/), the
// club website API (/api/company_api/v1/) and the rescue-service API (/public/api/v1/). Those can't
// be had here, so this small HTTP server answers the paths of Endpoints that the app's jobs call.
// It is a stand-in, not a defect. Every answer is computed from the request and from in-memory
// state seeded from one data file (system property stub.data, default stubs/stubserver/data.json).
// One-time codes that the real service would send by SMS are printed to stdout instead.
// Run alone: java -cp <moshi, okio, kotlin-stdlib, classes> stubserver.StubServer [port]
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static final String MEMBER = "/api/", WEBSITE = "/api/company_api/v1/", RESCUE = "/public/api/v1/";
    static final int OTP_REQUESTS_PER_WINDOW = 3;
    static final long OTP_WINDOW_MS = 10 * 60_000L, OTP_LIFETIME_MS = 5 * 60_000L;
    static final int OTP_MAX_WRONG = 3, MIN_PASSWORD = 8;

    static final List<String> PROFILE_FIELDS = List.of("membership_id", "full_name", "salutation", "gender",
            "date_of_birth", "id_type", "id_number", "nationality", "race", "marital_status", "occupation",
            "email_address", "mobile_phone", "postal_code", "block_house_no", "street_name", "building_name",
            "floor_level", "unit_no", "country", "driver_license_2", "driver_license_2a", "driver_license_2b",
            "driver_license_3", "driver_license_3a", "driver_license_4", "driver_license_4a", "driver_license_4b",
            "driver_license_5", "expiry_date", "membership_category", "membership_status", "total_paid_term");
    static final List<String> ECARD_FIELDS = List.of("membership_id", "full_name", "expiry_date", "join_date",
            "member_type", "membership_category", "membership_status", "nationality");
    static final List<String> SUBSCRIPTION_FLAGS = List.of("allow_direct_mail", "allow_phone_call", "allow_sms",
            "allow_email", "aa_connection_subscription", "allow_insurance");
    static final Set<String> FREE_TEXT_FIELDS = Set.of("postal_code", "block_house_no", "street_name",
            "building_name", "floor_level", "unit_no", "occupation");

    private enum Body { NONE, JSON, FORM }

    private interface Handler { Object handle(Map<String, String> in) throws ApiError; }

    /** bearer: the call must carry "Authorization: Bearer <accessToken from auth>". */
    private record Route(Body body, boolean bearer, Handler handler) {}

    /** A member token from a sign-in; full is false for the activation/recovery tokens. */
    private record Session(String memberId, boolean full) {}

    private static final class Otp {
        final String code; final long expiresAt; int wrong;
        Otp(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    // State: seeded from the data file, then changed by the calls.
    private final List<Map<String, Object>> apiClients, members, workshops, banners;
    private final Map<String, Object> masterData;
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, Session> sessions = new HashMap<>();        // member token -> session
    private final Map<String, Otp> otps = new HashMap<>();                // membership id -> pending code
    private final Map<String, String> lastOtps = new HashMap<>();         // membership id -> last code sent
    private final Map<String, Deque<Long>> otpRequests = new HashMap<>(); // membership id -> send times
    private final Map<String, String> otpTokens = new HashMap<>();        // otp_token -> membership id
    private final Map<String, String> webTokens = new HashMap<>();        // website member_token -> id

    @SuppressWarnings("unchecked")
    private StubServer(int port) throws IOException {
        Path file = Path.of(System.getProperty("stub.data", "stubs/stubserver/data.json"));
        Map<String, Object> data = (Map<String, Object>) normalize(json.fromJson(Files.readString(file, UTF_8)));
        apiClients = (List<Map<String, Object>>) data.get("api_clients");
        members = (List<Map<String, Object>>) data.get("members");
        workshops = (List<Map<String, Object>>) data.get("workshops");
        banners = (List<Map<String, Object>>) data.get("banners");
        masterData = (Map<String, Object>) data.get("masterdata");
        for (Map<String, Object> m : members) {
            Object days = m.remove("expires_in_days");
            if (days != null) m.put("expiry_date", LocalDate.now().plusDays(((Number) days).longValue()).toString());
        }
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The last one-time code "sent by SMS" to a member, or null (for tests; also printed to stdout). */
    public synchronized String lastOtp(String membershipId) { return lastOtps.get(membershipId); }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server (member, website and rescue-service APIs) listening on " + server.url());
    }

    // ---------------------------------------------------------------- route table

    private void defineRoutes() {
        post(MEMBER + "auth", Body.JSON, false, this::auth);
        for (String name : List.of("gender", "salutation", "nationality", "race", "marital_status", "country",
                "make", "membership_category")) {
            route("GET", MEMBER + "masterdata/" + name, Body.NONE, true, in -> ok("data", Map.of(name, list(name))));
        }
        post(MEMBER + "member/login", Body.JSON, true, this::login);
        post(MEMBER + "member/migratelogin", Body.JSON, true, this::migrateLogin);
        post(MEMBER + "member/passwordrecovery", Body.JSON, true, this::passwordRecovery);
        post(MEMBER + "member/confirmmobile", Body.JSON, true, this::confirmMobile);
        post(MEMBER + "member/validatesmsotp", Body.JSON, true, this::validateOtp);
        post(MEMBER + "member/createpassword", Body.JSON, true, this::createPassword);
        post(MEMBER + "member/changepassword", Body.JSON, true, this::changePassword);
        post(MEMBER + "member/get", Body.JSON, true, in -> ok("results", List.of(pick(member(in), PROFILE_FIELDS))));
        post(MEMBER + "member/update", Body.JSON, true, this::updateMember);
        post(MEMBER + "member/getexpiring", Body.JSON, true, this::expiring);
        post(MEMBER + "member/ecard", Body.JSON, true, in -> ok("results", List.of(pick(member(in), ECARD_FIELDS))));
        post(MEMBER + "member/subscription/get", Body.JSON, true, in -> ok("results", List.of(subscription(member(in)))));
        post(MEMBER + "member/subscription/update", Body.JSON, true, this::updateSubscription);
        post(MEMBER + "vehicle/get", Body.JSON, true, in -> ok("results", cars(member(in))));
        post(MEMBER + "vehicle/set", Body.JSON, true, this::addCar);
        post(MEMBER + "vehicle/update", Body.JSON, true, this::updateCar);
        post(MEMBER + "vehicle/delete", Body.JSON, true, this::deleteCar);
        post(MEMBER + "vouchers/get", Body.JSON, true, in -> ok("results", member(in).get("vouchers")));
        post(MEMBER + "billing/get", Body.JSON, true, in -> ok("results", member(in).get("billing")));
        route("GET", WEBSITE + "workshops", Body.NONE, false, in -> ok("results", workshops));
        route("GET", WEBSITE + "ecard_banner_list", Body.NONE, false, in -> ok("results", banners));
        post(WEBSITE + "single_signon", Body.FORM, false, this::singleSignOn);
        post(WEBSITE + "single_signon/logout", Body.FORM, false, this::singleSignOnLogout);
        post(RESCUE + "login", Body.JSON, false, this::rescueLogin);
    }

    private void post(String path, Body body, boolean bearer, Handler h) { route("POST", path, body, bearer, h); }

    private void route(String method, String path, Body body, boolean bearer, Handler h) {
        routes.put(method + " " + path, new Route(body, bearer, h));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            synchronized (this) { reply = dispatch(ex); }
        } catch (ApiError e) {
            status = e.status;
            reply = failure(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = failure(500, "Internal error in stub server: " + e);
        }
        byte[] bytes = json.toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Object dispatch(HttpExchange ex) throws ApiError, IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String method = ex.getRequestMethod().toUpperCase();
        byte[] raw = ex.getRequestBody().readAllBytes();
        Route route = routes.get(method + " " + path);
        if (route == null) {
            boolean otherMethod = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            throw new ApiError(otherMethod ? 405 : 404, (otherMethod ? "Method not allowed: " : "No such endpoint: ")
                    + method + " " + path);
        }
        if (route.bearer() && !hasAccessToken(ex)) {
            throw new ApiError(401, "Unauthorized: a valid access token from auth is required");
        }
        return route.handler().handle(parseBody(ex, route.body(), new String(raw, UTF_8)));
    }

    private boolean hasAccessToken(HttpExchange ex) {
        List<String> values = ex.getRequestHeaders().getOrDefault("Authorization", List.of());
        return values.stream().anyMatch(v -> v.startsWith("Bearer ") && accessTokens.contains(v.substring(7).trim()));
    }

    private Map<String, String> parseBody(HttpExchange ex, Body kind, String text) throws ApiError {
        Map<String, String> in = new HashMap<>();
        if (kind == Body.NONE) return in;
        String type = kind == Body.JSON ? "application/json" : "application/x-www-form-urlencoded";
        List<String> types = ex.getRequestHeaders().getOrDefault("Content-Type", List.of());
        if (types.stream().noneMatch(t -> t.toLowerCase().startsWith(type))) {
            throw new ApiError(415, "Content-Type must be " + type);
        }
        if (kind == Body.FORM) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
                in.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
            return in;
        }
        Object parsed;
        try {
            parsed = normalize(json.fromJson(text));
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "The request body is not valid JSON");
        }
        if (!(parsed instanceof Map<?, ?> map)) throw new ApiError(400, "The request body must be a JSON object");
        map.forEach((k, v) -> in.put((String) k, v == null ? null : String.valueOf(v)));
        return in;
    }

    /** Copies parsed JSON into mutable maps and lists, with whole numbers as Long. */
    private static Object normalize(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> copy.put((String) k, normalize(v)));
            return copy;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            for (Object v : list) copy.add(normalize(v));
            return copy;
        }
        if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        return value;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        for (int i = 0; i < keysAndValues.length; i += 2) reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return reply;
    }

    /** Error body: read by the app's error parsing as {@code error} (ServerErrorMsgModel). */
    private static Map<String, Object> failure(int status, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("code", status);
        reply.put("error", message);
        return reply;
    }

    // ---------------------------------------------------------------- helpers over the state

    private static String required(Map<String, String> in, String key) throws ApiError {
        String value = in.get(key);
        if (value == null || value.isBlank()) throw new ApiError(400, key + " is required");
        return value.trim();
    }

    private String newToken() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> list(String name) { return (Map<String, String>) masterData.get(name); }

    private Map<String, Object> memberBy(String field, String value) {
        for (Map<String, Object> m : members) {
            if (value != null && value.trim().equalsIgnoreCase(String.valueOf(m.get(field)))) return m;
        }
        return null;
    }

    private Map<String, Object> memberByIdOrEmail(String value) {
        Map<String, Object> m = memberBy("membership_id", value);
        return m != null ? m : memberBy("email_address", value);
    }

    private static String id(Map<String, Object> m) { return (String) m.get("membership_id"); }

    /** The member whose full sign-in token is the body's "token". */
    private Map<String, Object> member(Map<String, String> in) throws ApiError { return member(in, true); }

    private Map<String, Object> member(Map<String, String> in, boolean fullSignIn) throws ApiError {
        Session s = sessions.get(in.get("token"));
        if (s == null || (fullSignIn && !s.full())) throw new ApiError(401, "Session expired, please sign in again");
        return memberBy("membership_id", s.memberId());
    }

    private static Map<String, Object> pick(Map<String, Object> m, List<String> fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) if (m.get(f) != null) out.put(f, m.get(f));
        return out;
    }

    private static boolean passwordMatches(Map<String, Object> m, String password) {
        return m != null && m.get("password") != null && m.get("password").equals(password);
    }

    private static String checkNewPassword(String password) throws ApiError {
        if (password.length() < MIN_PASSWORD) {
            throw new ApiError(400, "The password must have at least " + MIN_PASSWORD + " characters");
        }
        return password;
    }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private static boolean sameMobile(String a, String b) {
        String x = digits(a), y = digits(b);
        return x.length() >= 8 && y.length() >= 8 && (x.endsWith(y) || y.endsWith(x));
    }

    private static String maskedMobile(Map<String, Object> m) {
        String d = digits((String) m.get("mobile_phone"));
        return d.length() <= 4 ? d : "*".repeat(d.length() - 4) + d.substring(d.length() - 4);
    }

    /** Sends (prints) a new one-time code for the member, at most OTP_REQUESTS_PER_WINDOW per window. */
    private void sendOtp(Map<String, Object> m) throws ApiError {
        long now = System.currentTimeMillis();
        Deque<Long> sent = otpRequests.computeIfAbsent(id(m), k -> new ArrayDeque<>());
        while (!sent.isEmpty() && sent.peekFirst() < now - OTP_WINDOW_MS) sent.removeFirst();
        if (sent.size() >= OTP_REQUESTS_PER_WINDOW) {
            long waitMin = (sent.peekFirst() + OTP_WINDOW_MS - now) / 60_000 + 1;
            throw new ApiError(429, "Too many code requests. Try again in " + waitMin + " minute(s)");
        }
        sent.addLast(now);
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(id(m), new Otp(code, now + OTP_LIFETIME_MS));
        lastOtps.put(id(m), code);
        System.out.println("[stub SMS] to " + m.get("mobile_phone") + " (member " + id(m) + "): your one-time code is "
                + code);
    }

    // ---------------------------------------------------------------- member API: access and sign-in

    private Object auth(Map<String, String> in) throws ApiError {
        String user = required(in, "username"), password = required(in, "password");
        for (Map<String, Object> c : apiClients) {
            if (user.equals(c.get("username")) && password.equals(c.get("password"))) {
                String access = newToken();
                accessTokens.add(access);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("accessToken", access);
                reply.put("refreshToken", newToken());
                reply.put("roles", c.get("roles"));
                reply.put("username", user);
                return reply;
            }
        }
        throw new ApiError(401, "Invalid API username or password");
    }

    /** member/login: "username" is the e-mail address, else "membership_id" is sent; plus "password". */
    private Object login(Map<String, String> in) throws ApiError {
        boolean byEmail = in.get("username") != null;
        String user = required(in, byEmail ? "username" : "membership_id");
        String password = required(in, "password");
        Map<String, Object> m = memberBy(byEmail ? "email_address" : "membership_id", user);
        if (m != null && m.get("password") == null) {
            throw new ApiError(403, "This account is not activated yet. Activate it as an existing member first");
        }
        if (!passwordMatches(m, password)) throw new ApiError(401, "Invalid username or password");
        return signIn(m, true);
    }

    /** member/migratelogin: membership_id and migrate_password (the NRIC fragment) of a not yet activated member. */
    private Object migrateLogin(Map<String, String> in) throws ApiError {
        Map<String, Object> m = memberBy("membership_id", required(in, "membership_id"));
        String nric = required(in, "migrate_password");
        if (m == null || !nric.equalsIgnoreCase(String.valueOf(m.get("nric")))) {
            throw new ApiError(401, "Membership ID and NRIC do not match our records");
        }
        if (m.get("password") != null) throw new ApiError(400, "This account is already activated. Please sign in");
        return signIn(m, false);
    }

    private Object signIn(Map<String, Object> m, boolean full) {
        String token = newToken();
        sessions.put(token, new Session(id(m), full));
        Map<String, Object> results = pick(m, List.of("membership_id", "full_name", "email_address",
                "membership_category", "expiry_date"));
        results.put("token", token);
        return ok("results", results);
    }

    private Object passwordRecovery(Map<String, String> in) throws ApiError {
        Map<String, Object> m = memberBy("membership_id", required(in, "membership_id"));
        if (m == null) throw new ApiError(404, "Membership ID not found");
        sendOtp(m);
        String token = newToken();
        sessions.put(token, new Session(id(m), false));
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("membership_id", id(m));
        results.put("mobile_phone", maskedMobile(m));
        results.put("token", token);
        return ok("results", results);
    }

    private Object confirmMobile(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in, false);
        if (!sameMobile(required(in, "mobile_phone"), (String) m.get("mobile_phone"))) {
            throw new ApiError(400, "This mobile number does not match our records");
        }
        sendOtp(m);
        return ok("results", Map.of("membership_id", id(m)));
    }

    private Object validateOtp(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in, false);
        String code = required(in, "otp");
        Otp otp = otps.get(id(m));
        if (otp == null) throw new ApiError(400, "No code is pending. Request a new code");
        if (System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(id(m));
            throw new ApiError(400, "The code has expired. Request a new code");
        }
        if (!otp.code.equals(code)) {
            if (++otp.wrong >= OTP_MAX_WRONG) {
                otps.remove(id(m));
                throw new ApiError(400, "Too many wrong codes. Request a new code");
            }
            throw new ApiError(400, "The code is not correct");
        }
        otps.remove(id(m));
        String otpToken = newToken();
        otpTokens.put(otpToken, id(m));
        return ok("results", Map.of("membership_id", id(m), "otp_token", otpToken));
    }

    private Object createPassword(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in, false);
        String otpToken = required(in, "otp_token");
        if (!id(m).equals(otpTokens.get(otpToken))) {
            throw new ApiError(400, "The mobile verification is not valid. Verify your mobile number again");
        }
        String password = checkNewPassword(required(in, "new_password"));
        otpTokens.remove(otpToken);
        m.put("password", password);
        sessions.values().removeIf(s -> s.memberId().equals(id(m)));
        return ok("results", Map.of("membership_id", id(m)));
    }

    private Object changePassword(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        if (memberByIdOrEmail(required(in, "username")) != m) {
            throw new ApiError(400, "username does not match the signed-in member");
        }
        if (!passwordMatches(m, required(in, "password"))) throw new ApiError(400, "The current password is not correct");
        String password = checkNewPassword(required(in, "new_password"));
        if (password.equals(m.get("password"))) throw new ApiError(400, "The new password must differ from the current one");
        m.put("password", password);
        return ok("results", Map.of("membership_id", id(m)));
    }

    // ---------------------------------------------------------------- member API: profile and lists

    /** member/update: any of the contact, personal and driving-licence fields; all checked before any is stored. */
    private Object updateMember(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        Map<String, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : in.entrySet()) {
            String key = e.getKey(), value = e.getValue() == null ? "" : e.getValue().trim();
            if (key.equals("token")) continue;
            if (FREE_TEXT_FIELDS.contains(key)) {
                changes.put(key, value);
            } else if (key.startsWith("driver_license_") && m.containsKey(key)) {
                if (!value.equals("true") && !value.equals("false")) throw new ApiError(400, key + " must be true or false");
                changes.put(key, Boolean.valueOf(value));
            } else if (key.equals("email_address")) {
                if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Enter a valid e-mail address");
                Map<String, Object> owner = memberBy("email_address", value);
                if (owner != null && owner != m) throw new ApiError(400, "This e-mail address is already in use");
                changes.put(key, value);
            } else if (key.equals("mobile_phone")) {
                if (!value.matches("\\+?[0-9 ]{8,16}")) throw new ApiError(400, "Enter a valid mobile number");
                changes.put(key, value);
            } else if (key.equals("country") || key.equals("marital_status")) {
                if (!value.isEmpty() && !list(key).containsKey(value)) throw new ApiError(400, "Unknown " + key + ": " + value);
                Object stored = value.isEmpty() ? null : key.equals("country") ? (Object) Long.valueOf(value) : value;
                changes.put(key, stored);
            } else {
                throw new ApiError(400, "Unknown field: " + key);
            }
        }
        m.putAll(changes);
        return ok("results", List.of(pick(m, PROFILE_FIELDS)));
    }

    private Object expiring(Map<String, String> in) throws ApiError {
        long days;
        try {
            days = Long.parseLong(required(in, "expire_in"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "expire_in must be a whole number of days");
        }
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> m : members) {
            long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse((String) m.get("expiry_date")));
            if (left >= 0 && left <= days) results.add(pick(m, List.of("membership_id", "expiry_date", "membership_category")));
        }
        return ok("results", results);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> subscription(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) m.get("subscription"));
        out.put("membership_id", id(m));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object updateSubscription(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        Map<String, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (e.getKey().equals("token")) continue;
            if (!SUBSCRIPTION_FLAGS.contains(e.getKey())) throw new ApiError(400, "Unknown field: " + e.getKey());
            if (!"true".equals(e.getValue()) && !"false".equals(e.getValue())) {
                throw new ApiError(400, e.getKey() + " must be true or false");
            }
            changes.put(e.getKey(), Boolean.valueOf(e.getValue()));
        }
        ((Map<String, Object>) m.get("subscription")).putAll(changes);
        return ok("results", List.of(subscription(m)));
    }

    // ---------------------------------------------------------------- member API: cars

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cars(Map<String, Object> m) {
        return (List<Map<String, Object>>) m.get("cars");
    }

    private static String registration(Map<String, String> in) throws ApiError {
        return required(in, "registration_no").replaceAll("\\s", "").toUpperCase();
    }

    private Long make(Map<String, String> in) throws ApiError {
        String make = required(in, "make");
        if (!list("make").containsKey(make)) throw new ApiError(400, "Unknown car make: " + make);
        return Long.valueOf(make);
    }

    private static Map<String, Object> ownCar(Map<String, Object> m, String registration) throws ApiError {
        for (Map<String, Object> car : cars(m)) if (registration.equals(car.get("registration_no"))) return car;
        throw new ApiError(404, "No vehicle " + registration + " on your profile");
    }

    private Object addCar(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        String registration = registration(in);
        Long make = make(in);
        String model = required(in, "model");
        for (Map<String, Object> other : members) {
            for (Map<String, Object> car : cars(other)) {
                if (registration.equals(car.get("registration_no"))) {
                    throw new ApiError(400, "Vehicle " + registration + " is already registered");
                }
            }
        }
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("registration_no", registration);
        car.put("make", make);
        car.put("model", model);
        cars(m).add(car);
        return ok("results", car);
    }

    private Object updateCar(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        Map<String, Object> car = ownCar(m, registration(in));
        Long make = make(in);
        car.put("model", required(in, "model"));
        car.put("make", make);
        return ok("results", car);
    }

    private Object deleteCar(Map<String, String> in) throws ApiError {
        Map<String, Object> m = member(in);
        Map<String, Object> car = ownCar(m, registration(in));
        cars(m).remove(car);
        return ok("results", List.of(Map.of("message", "Vehicle " + car.get("registration_no") + " removed")));
    }

    // ---------------------------------------------------------------- website and rescue-service APIs

    /** single_signon: form fields member_id (membership id or e-mail) and password. */
    private Object singleSignOn(Map<String, String> in) throws ApiError {
        Map<String, Object> m = memberByIdOrEmail(required(in, "member_id"));
        if (!passwordMatches(m, required(in, "password"))) throw new ApiError(401, "Invalid member ID or password");
        String token = newToken();
        webTokens.put(token, id(m));
        return ok("code", 200, "member_token", token);
    }

    private Object singleSignOnLogout(Map<String, String> in) throws ApiError {
        if (webTokens.remove(required(in, "member_token")) == null) {
            throw new ApiError(400, "Unknown or already ended web session");
        }
        return ok("code", 200);
    }

    /** Rescue-service login (no caller in the app yet): JSON username (membership id or e-mail) and password. */
    private Object rescueLogin(Map<String, String> in) throws ApiError {
        Map<String, Object> m = memberByIdOrEmail(required(in, "username"));
        if (!passwordMatches(m, required(in, "password"))) throw new ApiError(401, "Invalid username or password");
        String token = newToken();
        String name = String.valueOf(m.get("full_name"));
        int space = name.indexOf(' ');
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", members.indexOf(m) + 1);
        user.put("first_name", space < 0 ? name : name.substring(0, space));
        user.put("last_name", space < 0 ? "" : name.substring(space + 1));
        user.put("email", m.get("email_address"));
        user.put("username", m.get("email_address"));
        user.put("membership_id", id(m));
        user.put("mobile_number", m.get("mobile_phone"));
        user.put("membership_status", m.get("membership_status"));
        user.put("status", 1);
        user.put("roles", List.of(Map.of("id", 1, "role_title", "Member")));
        return Map.of("data", Map.of("token", token, "user_details", user));
    }
}
