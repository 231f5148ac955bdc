/*
 * Robolectric tests of push delivery: the IM SDK's static connection talks to an ImServer built on
 * a signed-in StubServer. Pushed notices are followed into PushMsgCache, the notice centre and the
 * notification manager. Before each test the server is started and the SDK's name-service address
 * set. After each, the SDK's connection is stopped and its worker threads awaited, because
 * ConnService state is static and outlives a test. SDK callbacks run on other threads, so results
 * are collected in copy-on-write lists and read through Screens.until polling.
 */
package com.allalix.haofenshu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.Screens;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.mine.activity.NoticeCenterActivity;
import com.allalix.haofenshu.receiver.BootReceiver;
import com.allalix.haofenshu.score.activity.ScoreListActivity;
import com.allalix.haofenshu.util.UserPreferences;
import com.zalnenia.android.IMsdk.handler.ICallback;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.IMMessage;
import com.zalnenia.android.IMsdk.protocol.IMProtocol.MessageType;
import com.zalnenia.android.IMsdk.protocol.MBProtocol;
import com.zalnenia.android.IMsdk.service.ConnService;
import com.zalnenia.android.IMsdk.service.IMSdk;
import com.zalnenia.android.IMsdk.service.NameService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import imserver.ImServer;
import io.netty.channel.EventLoopGroup;

/** Push messages: the IM SDK against the IM stand-in, and a pushed notice reaching the notice centre. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Started fresh for each test; tests push through it and reach its per-user channels through
     * users.
     */
    private ImServer im;
    /**
     * Appended from the SDK's threads while the test thread reads it, hence CopyOnWriteArrayList.
     */
    private final List<MBProtocol.MsgData> got = new CopyOnWriteArrayList<>();
    /**
     * One entry per onDisconnect call, so its size counts reported drops.
     */
    private final List<String> drops = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        im = ImServer.start(Screens.signedIn());
        // NameServiceAddr is static, so it is set before each test, ahead of any connect.
        NameService.NameServiceAddr = ImManager.serverUrl;
    }

    /** Closes the SDK's connection and waits until its threads (and their channel-closed callback) are done. */
    @After
    public void stop() throws Exception {
        // Read before stopConn so that the group being shut down is the one awaited; a null group
        // is skipped.
        EventLoopGroup group = ConnService.workerGroup;
        ConnService.stopConn();
        // Waiting for termination keeps a late callback from reaching the next test's lists.
        if (group != null) group.terminationFuture().sync();
    }

    private void record() {
        // IMSdk keeps this callback, so every later delivery and disconnect in the test lands in
        // got and drops.
        IMSdk.registerCallback(new ICallback() {
            @Override
            public void onRecved(MBProtocol.SyncMsgResponse response) {
                got.addAll(response.getDataList());
            }

            @Override
            public void onDisconnect() {
                drops.add("drop");
            }
        });
    }

    /**
     * Sender, device id and cookie are fixed, and each message gets a random UUID as its id; qos
     * comes from the caller.
     */
    private static IMMessage.Builder msg(MessageType type, int qos) {
        return IMMessage.newBuilder().setMsgType(type).setSender("tester0").setDeviceId("d1").setCookie("c")
                .setMsgId(UUID.randomUUID().toString()).setQos(qos);
    }

    @Test
    public void pushedNoticeReachesTheNoticeCentre() throws Exception {
        // Clears the cache singleton so the pushed notice is at index 0 of getAllMsgs.
        PushMsgCache.clearInstance();
        // The notice centre is created before connecting, so the notice has to appear on a screen
        // that is already showing.
        NoticeCenterActivity centre = Robolectric.buildActivity(NoticeCenterActivity.class).setup().get();
        connect();
        // push returns the MsgData it sent, whose msgId is compared with the cache and used to
        // find the notification.
        MBProtocol.MsgData sent = im.push(UserPreferences.getUserId(), "notice_all",
                "{\"title\":\"期中考试成绩已发布\",\"time_stamp\":1500000000}", "{\"accept_device\":1}");

        Screens.until(() -> Screens.texts(centre.getWindow().getDecorView()).contains("期中考试成绩已发布"));
        assertEquals(sent.getMsgId(), PushMsgCache.getInstance().getAllMsgs().get(0).getMsgId());
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are found by tag and id: the message id as tag and 100 as id.
        assertNotNull(shadowOf(nm).getNotification(sent.getMsgId(), 100));
    }

    /** Two notices in the status bar: tapping the older opens its own screen and clears only its notification. */
    @Test
    public void tappingANotificationOpensItsNoticesScreen() throws Exception {
        connect();
        // The mode in notify_cmd picks the screen a tap opens; mode 2 is expected to open
        // ScoreListActivity.
        MBProtocol.MsgData older = notice("成绩已发布", 2), newer = notice("错题本上线", 4);
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waiting for the newer notification before using the older one relies on the two pushes
        // being handled in order.
        Screens.until(() -> shadowOf(nm).getNotification(newer.getMsgId(), 100) != null);
        // Sends the older notification's content intent; idling the main looper then runs what it
        // triggers.
        shadowOf(nm).getNotification(older.getMsgId(), 100).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScoreListActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // Only the tapped notification is cancelled; the newer one stays under its own tag.
        assertNull(shadowOf(nm).getNotification(older.getMsgId(), 100));
        assertNotNull(shadowOf(nm).getNotification(newer.getMsgId(), 100));
    }

    /** PushService.connectIfLoggedIn stops at UserPreferences.getDeviceId (empty digest name): the test registers
     *  the callback as it does and connects through the service with a device id of its own. */
    private static void connect() {
        IMSdk.registerCallback(ImManager.getInstance(App.getInstance()));
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // A result of 1 is the success value asserted for every send in this file.
        assertEquals(1, service.sendConnectMessage(UserPreferences.getUserId(), "device-1"));
    }

    /** A notice for the status bar and the notice centre that opens the screen of the given mode when tapped. */
    private MBProtocol.MsgData notice(String title, int mode) {
        // A notice_all message for the signed-in user with a fixed time stamp and the given title
        // and mode; the last argument is passed to push as a separate JSON string.
        return im.push(UserPreferences.getUserId(), "notice_all", "{\"title\":\"" + title
                + "\",\"time_stamp\":1500000000,\"notify_cmd\":{\"mode\":" + mode + "}}", "{\"accept_device\":1}");
    }

    @Test
    public void sdkConnectsSendsDeliversAndQueriesTheBox() throws Exception {
        record();
        // CONNECT at qos 2 opens the link; the CHAT message is addressed to the sender itself, so
        // this client's own callback receives it.
        assertEquals(1, IMSdk.sendMsg(msg(MessageType.CONNECT, 2).build()));
        assertEquals(1, IMSdk.sendMsg(msg(MessageType.CHAT, 1).addReceivers("tester0").setBoxType("CHAT")
                .setMsgContent("hello|1").build()));

        // Delivery is asynchronous, so the test polls until exactly one message has arrived.
        Screens.until(() -> got.size() == 1);
        assertEquals("hello|1", got.get(0).getMsgContent());
        // Queries the CHAT box of the same user with empty versions, offset 0 and size 0, sorted
        // desc; its first entry must be the delivered message.
        MBProtocol.QueryBoxResponse box = IMSdk.queryBox(MBProtocol.QueryBoxRequest.newBuilder().setBoxType("CHAT")
                .setUserId("tester0").setFromVersion("").setToVersion("").setSortType("desc").setOffset(0).setSize(0)
                .build());
        assertEquals(got.get(0).getMsgId(), box.getDataList().get(0).getMsgId());
    }

    @Test
    public void aDroppedLinkIsReportedAClientDisconnectIsNot() throws Exception {
        record();
        IMSdk.sendMsg(msg(MessageType.CONNECT, 2).build());
        // Closing the server side of the user's channel is a dropped link: onDisconnect is called
        // once, and checkConn turns false.
        im.users.get("tester0").close();
        Screens.until(() -> drops.size() == 1 && !IMSdk.checkConn());

        // Reconnects, then saves the worker group before DISCONNECT so that its termination can be
        // awaited.
        IMSdk.sendMsg(msg(MessageType.CONNECT, 2).build());
        EventLoopGroup group = ConnService.workerGroup;
        assertEquals(1, IMSdk.sendMsg(msg(MessageType.DISCONNECT, 1).build()));
        group.terminationFuture().sync();
        assertFalse(IMSdk.checkConn());
        // After a disconnect the client asked for, drops is still 1, so onDisconnect was not
        // called again.
        assertEquals(1, drops.size());
    }

    @Test
    public void bootSchedulesThePushServiceAndShutdownStopsIt() {
        App app = App.getInstance();
        // The receiver is called directly with the boot action, without sending a broadcast.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Unwraps the scheduled alarm's PendingIntent to the service intent it would start.
        Intent start = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        assertEquals(PushService.ACTION_START_PUSH_SERVICE, start.getAction());

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_SHUTDOWN));
        // Shutdown starts PushService with the stop action rather than scheduling an alarm.
        assertEquals(PushService.ACTION_STOP_PUSH_SERVICE, shadowOf(app).getNextStartedService().getAction());
    }
}
