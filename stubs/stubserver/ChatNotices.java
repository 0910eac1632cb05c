// Stand-in for the app's HTTP API server: its system notices, sent through the chat host as admin.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a user a system notice as admin@chat.service.example, the sender the app's chat client
 * reads notices from: a chat message whose properties msg_type (6 notice, 7 dynamics, 12 new
 * friend or invite, 13 friend list change), msg_formname and msg_data ({"type","id"}; for 7
 * {"icon","num"}) the client files by type. The host keeps it for a user who is offline. Notices go out one after another off the
 * request's thread; with no chat host running they are dropped (and said so on the console).
 */
class ChatNotices {

    static final String HOST = "chat.service.example";
    static final int PORT = 5432;
    static final String MUC = "chatgroup." + HOST;
    static final String ADMIN = "admin";

    /** The admin account's password. */
    private static final String PASSWORD = "notices-" + UUID.randomUUID().toString().substring(0, 8);

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-chat-notices");
        t.setDaemon(true);
        return t;
    });
    private XMPPConnection connection;

    /** Sends notice msgType with body text and msg_data data to uidInt. */
    void send(String uidInt, int msgType, String text, JSONObject data) {
        sender.execute(() -> {
            try {
                Message message = new Message(uidInt + "@" + HOST, Message.Type.chat);
                message.setPacketID(UUID.randomUUID().toString());
                message.setBody(text);
                message.setProperty("msg_type", msgType);
                message.setProperty("msg_formname", "系统消息");
                message.setProperty("msg_data", data.toJSONString());
                connected().sendPacket(message);
            } catch (XMPPException | RuntimeException e) {
                System.out.println("stub server: notice " + msgType + " to " + uidInt + " not sent: " + e);
                connection = null;
            }
        });
    }

    private XMPPConnection connected() throws XMPPException {
        if (connection == null || !connection.isConnected()) {
            ConnectionConfiguration config = new ConnectionConfiguration(HOST, PORT, HOST);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setSASLAuthenticationEnabled(false);
            config.setReconnectionAllowed(false);
            config.setSendPresence(false);
            XMPPConnection c = new XMPPConnection(config);
            c.connect();
            ChatHost.setPassword(ADMIN, PASSWORD);
            c.login(ADMIN, PASSWORD, "notices");
            connection = c;
        }
        return connection;
    }
}
