package app.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

// CloudClient and PostRequestTask as the app calls them, against the cloud stand-in
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
    static final String UNIT = "4E57000100000001A1B2C3D4E5F60718";
    final BlockingQueue<String> replies = new ArrayBlockingQueue<>(4);
    CloudStandIn cloud;

    @Before
    public void startCloud() {
        cloud = CloudStandIn.start();
        cloud.reset();
    }

    String login(String password) throws InterruptedException {
        CloudClient client = new CloudClient(RuntimeEnvironment.getApplication());
        client.actionType = 255;
        CloudClient.postKeys = Arrays.asList("id", "psw");
        CloudClient.postValues = Arrays.asList(UNIT, password);
        client.login(new CloudClient.LoginCallback() {
            public void onConnectionSuccess(String sessionId) { replies.add("session:" + sessionId); }
            public void onConnectionFail(String error) { replies.add("fail:" + error); }
        });
        return replies.poll(10, TimeUnit.SECONDS);
    }

    String post(String session, int action, String[] keys, String[] values) throws InterruptedException {
        send(session, action, keys, values, replies);
        return replies.poll(10, TimeUnit.SECONDS);
    }

    static void send(String session, int action, String[] keys, String[] values, BlockingQueue<String> into) {
        CloudClient client = new CloudClient(RuntimeEnvironment.getApplication());
        client.actionType = action;
        client.requestId = 7;
        client.sessionId = session;
        CloudClient.postKeys = Arrays.asList(keys);
        CloudClient.postValues = values == null ? null : Arrays.asList(values);
        client.post(new CloudClient.DataCallback() {
            public void onDataReceived(String response) { into.add(response); }
            public void onException(String error) { into.add("exception:" + error); }
        });
    }

    @Test
    public void loginWriteAndReadBack() throws Exception {
        String reply = login("1234");
        assertTrue(reply, reply.startsWith("session:"));
        String session = reply.substring("session:".length());

        JSONObject written = new JSONObject(post(session, 16, new String[]{"awaysetpoint"}, new String[]{"190"}));
        assertEquals(190, written.getInt("awaysetpoint"));
        JSONObject read = new JSONObject(post(session, 3, new String[]{"awaysetpoint", "supplytemperature"}, null));
        assertTrue(read.getBoolean("result"));
        assertEquals(7, read.getInt("requestid"));
        assertEquals(190, read.getInt("awaysetpoint"));
        assertEquals(190, cloud.values(UNIT).getInt("awaysetpoint"));
    }

    // two screens' requests under way at once: each answer reaches the callback that asked for it
    @Test
    public void eachAnswerReachesItsOwnCallback() throws Exception {
        String session = login("1234").substring("session:".length());
        cloud.requestDelay = 500;
        BlockingQueue<String> other = new ArrayBlockingQueue<>(4);
        send(session, 3, new String[]{"supplytemperature"}, null, replies);
        send(session, 3, new String[]{"currentmode"}, null, other);
        assertTrue(String.valueOf(other.poll(10, TimeUnit.SECONDS)).contains("currentmode"));
        assertTrue(String.valueOf(replies.poll(10, TimeUnit.SECONDS)).contains("supplytemperature"));
    }

    @Test
    public void wrongPasswordFailsWithTheErrorReply() throws Exception {
        String reply = login("9999");
        assertTrue(reply, reply.startsWith("fail:server response = {"));
        JSONObject error = new JSONObject(reply.split("\r\n\r\n")[0].replace("fail:server response = ", ""));
        assertEquals(1, error.getInt("error"));
    }

    @Test
    public void unknownSessionGetsError3() throws Exception {
        JSONObject reply = new JSONObject(post("nosuchsession", 3, new String[]{"currentmode"}, null));
        assertEquals(false, reply.getBoolean("result"));
        assertEquals(3, reply.getInt("error"));
    }
}
