/*
 * Stand-in for the app's backend, which can't be had: the main server (ApiConfig.BASE_SERVICE_URL,
 * ".../forward"), its hsa-pss-pw and aliFace rewrites, the role-code server (Api.ROLE_CODE_BASE_URL)
 * and the H5 pages the app opens. Spec: ../shared/server-api.md. Seed data: standin/seed.json.
 *
 * Runs on okhttp's mockwebserver (the JDK's HttpServer refuses the "//..." paths the app sends) and
 * listens on 127.0.0.1 only. Start: `StandInServer.start(port)` (0 = a free port) or main(port).
 * Replies are {code, message, data, type}; code 0 = success, 163396 = bad or missing token.
 * Paths are matched with "//" as "/" and the segments "forward" and "hsa-pss-pw" dropped, so every
 * rewrite MyHttpUtil makes lands on the same endpoint.
 *
 * Seeded accounts (password of each: Ybfw8Kq3Tz, stored as its lowercase hex SHA-256):
 *   15500000001 张三 150102199001011230  real-named (crtfState 2), e-voucher active, device saved
 *   15500000002 李四 150203198506152343  not real-named (crtfState 0), no device saved
 *   15500000003 王五 150105199211203459  login answers 600017 until updateByCertNo binds a new phone
 *
 * SMS codes: nothing is sent; each code is printed and readable by
 *   GET /stand-in/sms?mobile=...&purpose=...   (plain text, 404 when none)
 * Purposes: login (sendLoginSms), register (sendRegSms), changePwd (sendChangePwdSms),
 *   changeMobile (sendChangeMobileSms). A code is used up when it is accepted.
 * GET /img/NAME.png gives a plain placeholder picture, GET /files/KEYID an uploaded file, any other
 * GET a plain H5 stand-in page.
 * The role-code server gets no app token (only an AES-encrypted certNo/name), so it answers the
 * role code of the account that logged in last.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandInServer {
    public static final int BAD_TOKEN = 163396;
    public static final int ERROR = 500;

    private static StandInServer shared;

    private final MockWebServer http = new MockWebServer();
    private final String url;
    private final Map<String, BiFunction<JSONObject, RecordedRequest, JSONObject>> routes = new HashMap<>();
    private final Map<String, Queue<JSONObject>> planned = new HashMap<>();
    private final Random random = new Random();

    private final List<JSONObject> accounts = new ArrayList<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> faces = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private JSONObject seed;
    private JSONObject lastLogin;
    private boolean facePasses = true;
    private int counter;

    private StandInServer(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
        url = "http://127.0.0.1:" + http.getPort();
        reset();
        routes();
        System.out.println("[stand-in] backend at " + url);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One server per class loader, started on a free port at the first call. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    public String url() {
        return url;
    }

    public int port() {
        return http.getPort();
    }

    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- test helpers -------------------------------------------------------------------------

    /** Back to the seed data: accounts, sessions, codes, faces, files, feedback and settings. */
    public synchronized void reset() {
        seed = JSON.parseObject(readSeed().replace("{base}", url));
        accounts.clear();
        for (Object o : seed.getJSONArray("accounts")) {
            accounts.add((JSONObject) o);
        }
        sessions.clear();
        smsCodes.clear();
        faces.clear();
        files.clear();
        feedbacks.clear();
        planned.clear();
        lastLogin = null;
        facePasses = true;
    }

    /** The last code issued for the mobile and purpose (see the file top), or null. */
    public synchronized String smsCode(String mobile, String purpose) {
        return smsCodes.get(purpose + ":" + mobile);
    }

    /** The live account found by mobile or certNo (null if none): tests may read or change it. */
    public synchronized JSONObject account(String mobileOrCertNo) {
        return find(mobileOrCertNo);
    }

    /** Whether queryFaceVerification finds the face check passed (default true). */
    public synchronized void setFacePasses(boolean passes) {
        facePasses = passes;
    }

    /** The next call of the endpoint answers this code and message instead. */
    public synchronized void failNext(String path, int code, String message) {
        JSONObject reply = reply(code, message, null);
        planned.computeIfAbsent(normalize(path), k -> new ArrayDeque<>()).add(reply);
    }

    /** The live version info answered by queryVersion. */
    public synchronized JSONObject version() {
        return seed.getJSONObject("version");
    }

    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized byte[] file(String keyId) {
        return files.get(keyId);
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private synchronized MockResponse handle(RecordedRequest request) {
        try {
            String target = request.getPath();
            int q = target.indexOf('?');
            String path = normalize(q < 0 ? target : target.substring(0, q));
            BiFunction<JSONObject, RecordedRequest, JSONObject> route = routes.get(path);
            if (route == null && "GET".equals(request.getMethod())) {
                return get(path, query(q < 0 ? null : target.substring(q + 1)));
            }
            if (route == null) {
                return send(404, "application/json", reply(404, "no such endpoint " + path, null).toJSONString());
            }
            Queue<JSONObject> plan = planned.get(path);
            JSONObject reply = plan != null && !plan.isEmpty() ? plan.poll() : route.apply(body(request), request);
            return send(200, "application/json;charset=utf-8", reply.toJSONString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return send(500, "application/json", reply(ERROR, String.valueOf(e), null).toJSONString());
        }
    }

    private MockResponse get(String path, Map<String, String> query) {
        if (path.equals("/stand-in/sms")) {
            String code = smsCodes.get(query.get("purpose") + ":" + query.get("mobile"));
            return send(code == null ? 404 : 200, "text/plain", code == null ? "" : code);
        } else if (path.startsWith("/img/")) {
            String name = path.substring(5);
            return send(200, "image/png", png(name, name.startsWith("banner") ? 360 : 64, name.startsWith("banner") ? 150 : 64));
        } else if (path.startsWith("/files/")) {
            byte[] bytes = files.get(path.substring(7));
            if (bytes == null) {
                return send(404, "text/plain", "");
            }
            return send(200, bytes.length > 1 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg", bytes);
        }
        return send(200, "text/html;charset=utf-8", "<html><body><h3>stand-in page</h3><p>" + path + "</p></body></html>");
    }

    private static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty() && !part.equals("forward") && !part.equals("hsa-pss-pw")) {
                sb.append('/').append(part);
            }
        }
        return sb.toString();
    }

    private static JSONObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8().trim();
        if (text.startsWith("{")) {
            return JSON.parseObject(text);
        }
        return new JSONObject(new HashMap<>(query(text)));
    }

    private static Map<String, String> query(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static MockResponse send(int status, String type, String text) {
        return send(status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static MockResponse send(int status, String type, byte[] bytes) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private static String readSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject reply(int code, String message, Object data) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        reply.put("type", code == 0 ? "success" : "error");
        return reply;
    }

    private static JSONObject ok(Object data) {
        return reply(0, "成功", data);
    }

    private static JSONObject fail(String message) {
        return reply(ERROR, message, null);
    }

    private static JSONObject badToken() {
        return reply(BAD_TOKEN, "登录已失效，请重新登录", null);
    }

    // ---- state --------------------------------------------------------------------------------

    private JSONObject find(String mobileOrCertNo) {
        if (mobileOrCertNo == null || mobileOrCertNo.isEmpty()) {
            return null;
        }
        for (JSONObject a : accounts) {
            if (mobileOrCertNo.equals(a.getString("mobile")) || mobileOrCertNo.equalsIgnoreCase(a.getString("certNo"))) {
                return a;
            }
        }
        return null;
    }

    /** The account of the request's token (header accessToken, else body accessToken), or null. */
    private JSONObject user(JSONObject body, RecordedRequest req) {
        String token = req.getHeader("accessToken");
        if (token == null || !sessions.containsKey(token)) {
            token = body.getString("accessToken");
        }
        return token == null ? null : sessions.get(token);
    }

    private JSONObject login(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        lastLogin = account;
        JSONObject bean = new JSONObject(new LinkedHashMap<>());
        bean.put("accessToken", token);
        bean.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        return ok(bean);
    }

    private JSONObject sendSms(String mobile, String purpose) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        System.out.println("[stand-in] SMS " + purpose + " code for " + mobile + ": " + code);
        return ok(true);
    }

    private boolean takeSms(String mobile, String purpose, String code) {
        String key = purpose + ":" + mobile;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private static JSONObject page(List<JSONObject> rows, JSONObject body) {
        int num = Math.max(1, body.getIntValue("pageNum"));
        int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        int from = Math.min(rows.size(), (num - 1) * size);
        JSONObject page = new JSONObject(new LinkedHashMap<>());
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        page.put("total", rows.size());
        page.put("pageNum", num);
        page.put("pageSize", size);
        return page;
    }

    private List<JSONObject> rows(String key) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : seed.getJSONArray(key)) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private void on(String path, BiFunction<JSONObject, RecordedRequest, JSONObject> route) {
        routes.put(normalize(path), route);
    }

    /** Like on(), for calls that need a logged-in user. */
    private void onUser(String path, Handler handler) {
        on(path, (b, req) -> {
            JSONObject account = user(b, req);
            return account == null ? badToken() : handler.handle(b, account);
        });
    }

    private interface Handler {
        JSONObject handle(JSONObject body, JSONObject account);
    }

    private void routes() {
        // auth and account
        on("/app/login/forward/acct/login", (b, req) -> {
            JSONObject a = find(b.getString("acct"));
            if (a == null || !a.getString("pwd").equalsIgnoreCase(String.valueOf(b.getString("pwd")))) {
                return fail("账号或密码错误");
            }
            if (a.getBooleanValue("phoneChanged")) {
                return reply(600017, "该身份证绑定的手机号码已变更", null);
            }
            return login(a);
        });
        on("/hsa-pss-pw/web/pw/forward/sms/sendLoginSms", (b, req) ->
                find(b.getString("mobile")) == null ? fail("该手机号未注册") : sendSms(b.getString("mobile"), "login"));
        on("/hsa-pss-pw/web/pw/forward/login/loginbymobile", (b, req) -> {
            JSONObject a = find(b.getString("mobile"));
            if (a == null || !takeSms(b.getString("mobile"), "login", b.getString("vcode"))) {
                return fail("验证码错误");
            }
            return a.getBooleanValue("phoneChanged") ? reply(600017, "该身份证绑定的手机号码已变更", null) : login(a);
        });
        on("/app/login/forward/login/logout", (b, req) -> {
            String token = req.getHeader("accessToken");
            if (token != null) {
                sessions.remove(token);
            }
            return ok(true);
        });
        onUser("/api/usc/getIdentityInfo", (b, a) -> {
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"mobile", "name", "certNo", "certType", "crtfState", "icon", "authCode", "isCretAuth", "list"}) {
                info.put(key, a.get(key));
            }
            return ok(info);
        });
        on("/app/login/forward/sms/sendRegSms", (b, req) ->
                find(b.getString("mobile")) != null ? reply(601057, "该手机号已注册", null) : sendSms(b.getString("mobile"), "register"));
        on("/app/login/forward/acct/registerAndLogin", (b, req) -> {
            String tel = b.getString("tel");
            if (find(tel) != null) {
                return reply(601057, "该手机号已注册", null);
            }
            if (find(b.getString("certNo")) != null) {
                return fail("该证件号已注册");
            }
            if (isEmpty(b.getString("pwd")) || isEmpty(b.getString("certNo")) || isEmpty(b.getString("psnName"))) {
                return fail("注册信息不完整");
            }
            if (!takeSms(tel, "register", b.getString("msnCode"))) {
                return fail("验证码错误");
            }
            JSONObject a = new JSONObject(new LinkedHashMap<>());
            a.put("mobile", tel);
            a.put("pwd", b.getString("pwd"));
            a.put("certNo", b.getString("certNo"));
            a.put("certType", b.getString("certType"));
            a.put("name", b.getString("psnName"));
            a.put("crtfState", "0");
            a.put("icon", "");
            a.put("authCode", "");
            a.put("isCretAuth", "false");
            a.put("list", JSON.parseArray("[{\"identity\":\"0\",\"identityname\":\"参保服务\"}]"));
            a.put("ecAuthStatus", "0");
            a.put("balance", "0.00");
            a.put("roleCode", "");
            a.put("deviceSaved", false);
            accounts.add(a);
            return login(a);
        });
        on("/app/login/forward/sms/sendChangePwdSms", (b, req) ->
                find(b.getString("mobile")) == null ? fail("该手机号未注册") : sendSms(b.getString("mobile"), "changePwd"));
        on("/app/login/forward/acct/findBackPwd", (b, req) -> {
            JSONObject a = find(b.getString("acct"));
            if (a == null || !takeSms(a.getString("mobile"), "changePwd", b.getString("vCode"))) {
                return fail("验证码错误");
            }
            if (isEmpty(b.getString("newPwd"))) {
                return fail("新密码不能为空");
            }
            a.put("pwd", b.getString("newPwd"));
            return ok(true);
        });
        onUser("/app/login/forward/acct/changePwd", (b, a) -> {
            if (!a.getString("pwd").equalsIgnoreCase(String.valueOf(b.getString("oldPwd")))) {
                return fail("原密码错误");
            }
            a.put("pwd", b.getString("newPwd"));
            return ok(true);
        });
        on("/app/login/forward/sms/sendChangeMobileSms", (b, req) ->
                find(b.getString("mobile")) != null ? fail("该手机号已注册") : sendSms(b.getString("mobile"), "changeMobile"));
        onUser("/app/login/forward/userAccount/updateTel", (b, a) -> {
            String tel = b.getString("acct");
            if (find(tel) != null) {
                return fail("该手机号已注册");
            }
            if (!takeSms(tel, "changeMobile", b.getString("verifyCode"))) {
                return fail("验证码错误");
            }
            a.put("mobile", tel);
            return ok(true);
        });
        on("/app/login/forward/userAccount/updateByCertNo", (b, req) -> {
            JSONObject a = find(b.getString("idcard"));
            String phone = b.getString("phone");
            if (a == null) {
                return ok(true);
            }
            JSONObject other = find(phone);
            if (other != null && other != a) {
                return fail("该手机号已绑定其他账号");
            }
            a.put("mobile", phone);
            a.remove("phoneChanged");
            return ok(true);
        });
        onUser("/app/login/forward/userPerson/identify", (b, a) -> {
            String certNo = b.getString("certNo");
            if (isEmpty(certNo) || isEmpty(b.getString("name"))) {
                return fail("姓名或证件号不能为空");
            }
            JSONObject other = find(certNo);
            if (other != null && other != a) {
                return reply(other.getBooleanValue("phoneChanged") ? 600017 : 600046, "该身份证已绑定其他手机号码", null);
            }
            a.put("certNo", certNo);
            a.put("name", b.getString("name"));
            a.put("certType", b.getString("certType"));
            a.put("crtfState", b.getString("crtfState"));
            return ok(true);
        });
        onUser("/app/login/forward/userAccount/updateIcon", (b, a) -> {
            String keyId = b.getString("icon");
            if (keyId == null || !files.containsKey(keyId)) {
                return fail("文件不存在");
            }
            a.put("icon", url + "/files/" + keyId);
            return ok(true);
        });
        onUser("/app/login/forward/acct/userAccountCancel", (b, a) -> {
            accounts.remove(a);
            sessions.values().removeIf(s -> s == a);
            return ok(true);
        });
        on("/api/appDevice/checkFaceByLogin", (b, req) -> {
            JSONObject a = find(b.getString("acct"));
            if (a == null) {
                return fail("账号不存在");
            }
            JSONObject bean = new JSONObject();
            bean.put("sysFlag", !a.getBooleanValue("deviceSaved"));
            return ok(bean);
        });
        on("/api/appDevice/save", (b, req) -> {
            JSONObject a = find(b.getString("acct"));
            if (a == null) {
                return fail("账号不存在");
            }
            a.put("deviceSaved", true);
            return ok(true);
        });

        // home, menus, notices, messages
        on("/api/menu/selectAllType", (b, req) -> {
            JSONArray groups = seed.getJSONObject("menus").getJSONArray(b.getString("menuTypeName"));
            String word = b.getString("itemName");
            String role = b.getString("roleType");
            List<JSONObject> out = new ArrayList<>();
            for (Object g : groups == null ? new JSONArray() : groups) {
                JSONArray items = new JSONArray();
                for (Object i : ((JSONObject) g).getJSONArray("childList")) {
                    JSONObject item = (JSONObject) i;
                    if ((isEmpty(word) || item.getString("itemName").contains(word))
                            && (role == null || role.equals(item.getString("roleType")))) {
                        items.add(item);
                    }
                }
                if (!items.isEmpty()) {
                    JSONObject group = new JSONObject(new LinkedHashMap<>());
                    group.put("menuTypeName", ((JSONObject) g).getString("menuTypeName"));
                    group.put("childList", items);
                    out.add(group);
                }
            }
            return ok(out);
        });
        on("/api/menu/selectSwiperByType", (b, req) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject banner : rows("banners")) {
                if (banner.getString("imgType").equals(b.getString("imgType"))) {
                    out.add(banner);
                }
            }
            return ok(out);
        });
        on("/app/web/forward/msg/getWbstMsg", (b, req) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : rows("notices")) {
                if (n.getString("msgType").equals(b.getString("msgType"))) {
                    out.add(n);
                }
            }
            out.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("sendTime")).reversed());
            return ok(page(out, b));
        });
        onUser("/app/web/forward/msg/getPwWbstList", (b, a) -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : rows("messages")) {
                if (m.getString("certNo").equalsIgnoreCase(a.getString("certNo"))) {
                    out.add(m);
                }
            }
            out.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).reversed());
            return ok(page(out, b));
        });
        onUser("/app/msg/editSinglestas", (b, a) -> {
            for (JSONObject m : rows("messages")) {
                if (m.getString("msgId").equals(b.getString("msgId")) && m.getString("certNo").equalsIgnoreCase(a.getString("certNo"))) {
                    m.put("readStas", 1);
                    return ok(true);
                }
            }
            return fail("消息不存在");
        });

        // business records
        onUser("/app/manage/forward/web/queryUserPsnBizLogByPage", (b, a) -> {
            String certNo = isEmpty(b.getString("certno")) ? a.getString("certNo") : b.getString("certno");
            String type = b.getString("bizType");
            String state = b.getString("chkStas");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : rows("records")) {
                if (r.getString("certno").equalsIgnoreCase(certNo) && (isEmpty(type) || type.equals(r.getString("bizType")))
                        && (state == null || state.equals(r.getString("chkStas")))) {
                    out.add(r);
                }
            }
            return ok(page(out, b));
        });
        onUser("/app/manage/forward/web/rebackUserPsnBiz", (b, a) -> {
            for (JSONObject r : rows("records")) {
                if (r.getString("logId").equals(b.getString("logId")) && r.getString("certno").equalsIgnoreCase(a.getString("certNo"))) {
                    if (!JSON.parseObject(r.getString("bizData")).getString("psnNo").equals(b.getString("psnNo"))) {
                        return fail("人员编号不符");
                    }
                    if (!"0".equals(r.getString("chkStas"))) {
                        return fail("该办件不可撤销");
                    }
                    r.put("chkStas", "-1");
                    return ok(true);
                }
            }
            return fail("办件不存在");
        });
        on("/app/data/forward/queryBusiType", (b, req) -> ok(seed.getJSONArray("busiTypes")));

        // face verification and e-voucher
        on("/hsa-pss-pw/api/aliFace/initFaceVerification", (b, req) -> {
            if (isEmpty(b.getString("idcard")) || isEmpty(b.getString("name"))) {
                return fail("姓名或证件号不能为空");
            }
            String certifyId = "CF" + System.currentTimeMillis() + (++counter);
            JSONObject face = new JSONObject();
            face.put("idcard", b.getString("idcard"));
            face.put("name", b.getString("name"));
            face.put("verified", false);
            faces.put(certifyId, face);
            JSONObject bean = new JSONObject(new LinkedHashMap<>());
            bean.put("bizCode", b.getString("bizCode"));
            bean.put("certifyId", certifyId);
            bean.put("certifyUrl", url + "/h5/face?certifyId=" + certifyId);
            return ok(bean);
        });
        on("/hsa-pss-pw/api/aliFace/queryFaceVerification", (b, req) -> {
            JSONObject face = faces.get(b.getString("certifyId"));
            if (face == null || !face.getString("idcard").equalsIgnoreCase(String.valueOf(b.getString("idcard")))) {
                return fail("认证记录不存在");
            }
            if (!facePasses) {
                return fail("人脸核验未通过");
            }
            face.put("verified", true);
            return ok(true);
        });
        onUser("/web/pw/locUser/queryLocUser", (b, a) -> {
            String certifyId = "";
            for (Map.Entry<String, JSONObject> e : faces.entrySet()) {
                if (e.getValue().getBooleanValue("verified") && e.getValue().getString("idcard").equalsIgnoreCase(a.getString("certNo"))) {
                    certifyId = e.getKey();
                    a.put("ecAuthStatus", "1");
                }
            }
            JSONObject bean = new JSONObject(new LinkedHashMap<>());
            bean.put("linkUrl", "1".equals(a.getString("ecAuthStatus")) ? url + "/evoucher/index?certNo=" + a.getString("certNo") : "");
            bean.put("certifyId", certifyId);
            bean.put("ecAuthStatus", a.getString("ecAuthStatus"));
            return ok(bean);
        });
        onUser("/web/pw/locUser/getEcStatus", (b, a) -> {
            JSONObject bean = new JSONObject();
            bean.put("ecAuthStatus", a.getString("ecAuthStatus"));
            return ok(bean);
        });
        onUser("/app/manage/forward/web/getPerMedTreatInfo", (b, a) -> {
            JSONObject bean = new JSONObject();
            bean.put("balance", a.getString("balance"));
            return ok(bean);
        });

        // update check: the envelope's data, and the same fields at the top for readers of the raw body
        on("/api/appInfo/queryVersion", (b, req) -> {
            JSONObject reply = ok(version());
            reply.putAll(version());
            return reply;
        });

        // uploads and feedback
        on("/app/helper/forward/helper/insertConsultFile", (b, req) -> {
            String data = String.valueOf(b.getString("base64String"));
            data = data.substring(data.indexOf(',') + 1).trim();
            if (data.isEmpty() || data.equals("null")) {
                return ok(null);
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                return fail("文件内容有误");
            }
            String keyId = "F" + (++counter);
            files.put(keyId, bytes);
            // the file id as the text that the app's caller (NewUpLoadFileReq, feedback) reads
            return ok(keyId);
        });
        on("/app/helper/forward/helper/insertConsult", (b, req) -> {
            if (isEmpty(b.getString("csltCont"))) {
                return fail("咨询内容不能为空");
            }
            b.put("crteTime", System.currentTimeMillis());
            feedbacks.add(b);
            return ok(true);
        });

        // role-code server (Api.ROLE_CODE_BASE_URL)
        on("/ims/web/h5User/role/code", (b, req) -> ok(lastLogin == null ? "" : lastLogin.getString("roleCode")));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A plain one-colour PNG; the colour follows the name. */
    private static byte[] png(String name, int w, int h) {
        int[] colours = {0x2E7DD2, 0x2BA471, 0xE07B24, 0x8E5CC4, 0xD04848, 0x3A9EB8};
        int rgb = colours[Math.floorMod(name.hashCode(), colours.length)];
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
