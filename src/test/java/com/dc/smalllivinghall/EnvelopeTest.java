/*
 * Runs BaseAction.ajax against a local JDK HttpServer that returns a fixed status and body, and
 * records which NetCallBack method fires and with what arguments. Each test starts one server,
 * posts once (twice in the signing test) and reads the first recorded call. The server keeps every
 * request body, so the sign parameter of two posts can be compared. The server is stopped after
 * each test.
 */
package com.dc.smalllivinghall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.BaseAction;
import com.dc.smalllivinghall.net.NetCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** BaseAction's envelope rules: what reaches onFail and onSuccess for each kind of answer. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * Created by send; stop() runs after each test, so every test must post at least once or stop
     * fails on a null server.
     */
    private HttpServer http;
    /**
     * Each callback appends an array whose first element names the method; the other elements
     * vary, for example success carries data, start and limit.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    /**
     * Stays null unless a test sets it, and is passed to ajax as it is.
     */
    private LinkedHashMap<String, String> params = null;

    /**
     * The callback methods only record what they receive; the tests read those records.
     */
    private final NetCallBack callBack = new NetCallBack() {
        @Override
        public void onNoNet(String msg, String url, LinkedHashMap<String, String> params) {
            calls.add(new Object[] {"noNet", msg});
        }

        @Override
        public void onSuccess(Object data, String url, int start, int limit, int totalNum) {
            calls.add(new Object[] {"success", data, start, limit});
        }

        @Override
        public void onFail(String msg, String url, LinkedHashMap<String, String> params, Class<?> clazz) {
            calls.add(new Object[] {"fail", msg, url});
        }
    };

    /** Posts to a server answering the body (or the HTTP status when body is null), parsed as clazz. */
    private Object[] answer(int status, String body, Class<?> clazz) throws Exception {
        send(status, body, clazz);
        // The callback can arrive later than the post, so the first entry is read only once one
        // exists.
        Program.until(() -> !calls.isEmpty());
        return calls.get(0);
    }

    private void send(int status, String body, Class<?> clazz) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The request body is saved as UTF-8 text before answering, for the signing test.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            // A length of -1 means no response body, so a null body answers with the status alone,
            // for example 500 with nothing after it.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        http.start();
        // The URL path is fixed; only the port changes from test to test.
        BaseAction.ajax("http://127.0.0.1:" + http.getAddress().getPort() + "/slh/x.shtml", params, callBack, clazz);
    }

    @After
    public void stop() {
        http.stop(0);
    }

    @Test
    public void stateZeroReachesOnFailWithServersMessage() throws Exception {
        // State 0 counts as failure even with HTTP 200, and the server's msg becomes the onFail
        // message.
        Object[] call = answer(200, "{\"state\":0,\"msg\":\"密码错误\",\"data\":null,\"start\":0,\"limit\":0,\"totalNum\":0}", Users.class);
        assertEquals("fail", call[0]);
        assertEquals("密码错误", call[1]);
    }

    @Test
    public void listDataBecomesListOfBeans() throws Exception {
        // A list in data must arrive as an ArrayList of Users beans.
        Object[] call = answer(200, "{\"state\":1,\"msg\":\"\",\"data\":[{\"userName\":\"a\"},{\"userName\":\"b\"}],"
                + "\"start\":1,\"limit\":30,\"totalNum\":2}", Users.class);
        assertEquals("success", call[0]);
        List<?> users = (List<?>) call[1];
        assertTrue(users instanceof ArrayList);
        assertEquals("b", ((Users) users.get(1)).getUserName());
        // The envelope's start and limit are passed to onSuccess as they are: 1 and 30.
        assertEquals(1, call[2]);
        assertEquals(30, call[3]);
    }

    @Test
    public void objectDataBecomesOneBean() throws Exception {
        Object[] call = answer(200, "{\"state\":1,\"msg\":\"\",\"data\":{\"userName\":\"a\",\"post\":2},"
                + "\"start\":0,\"limit\":0,\"totalNum\":1}", Users.class);
        assertEquals("a", ((Users) call[1]).getUserName());
        assertEquals(2, ((Users) call[1]).getPost().intValue());
    }

    @Test
    public void textDataStaysTextForStringClass() throws Exception {
        // With String.class, the data string is handed over without parsing.
        Object[] call = answer(200, "{\"state\":1,\"msg\":\"\",\"data\":\"12345\",\"start\":0,\"limit\":0,\"totalNum\":0}", String.class);
        assertEquals("12345", call[1]);
    }

    @Test
    public void httpErrorReachesOnFailWithResponseError() throws Exception {
        // An HTTP 500 with no body reaches onFail with the app's response_error string rather than
        // a server message.
        Object[] call = answer(500, null, Users.class);
        assertEquals("fail", call[0]);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.response_error), call[1]);
    }

    @Test
    public void missingPagingKeysReachOnFailAsParseError() throws Exception {
        // An envelope without start, limit and totalNum is treated as a parse failure even though
        // its state is 1.
        Object[] call = answer(200, "{\"state\":1,\"msg\":\"\",\"data\":null}", Users.class);
        assertEquals("fail", call[0]);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.json_parse_err), call[1]);
    }

    /** The caller's map sent again after a change, as for a next page, goes out with a sign of its own. */
    @Test
    public void aMapSentAgainIsSignedAgain() throws Exception {
        // The same map object is used for both posts; only start changes between them, from 0 to
        // 31.
        params = new LinkedHashMap<>();
        params.put("start", "0");
        String body = "{\"state\":1,\"msg\":\"\",\"data\":\"\",\"start\":0,\"limit\":0,\"totalNum\":0}";
        answer(200, body, String.class);
        params.put("start", "31");
        BaseAction.ajax("http://127.0.0.1:" + http.getAddress().getPort() + "/slh/x.shtml", params, callBack, String.class);
        Program.until(() -> calls.size() == 2);
        // The regex takes the word characters after sign= in each saved body, and the two signs
        // must differ.
        assertNotEquals(bodies.get(0).replaceAll(".*sign=(\\w+).*", "$1"), bodies.get(1).replaceAll(".*sign=(\\w+).*", "$1"));
    }
}
