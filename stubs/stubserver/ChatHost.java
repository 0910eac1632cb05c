// Stand-in for the app's XMPP chat servers: starts the chat host (Debian's prosody, tools/chat-host.sh,
// config in stubs/prosody) for the JVM of the tests or the start command, and keeps its accounts.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The chat host on 127.0.0.1:5432. The message chat (NetworkConfig: chat.service.example) logs in with
 * uidInt and the API token; the live rooms' chat logs in anonymously on {@link #ROOM_HOST} and joins
 * imRoom@{@link #ROOM_CONFERENCE}.
 */
public final class ChatHost {

    /** The live rooms' chat host (imUrl, imPort) and its room service (imConference). */
    static final String ROOM_HOST = "live.service.example", ROOM_PORT = "5432",
            ROOM_CONFERENCE = "conference.live.service.example";
    private static final String USER_HOST = "chat.service.example";
    /** JVM-wide (each Robolectric sandbox has its own statics): the running script's process. */
    private static final String STARTED = "stubserver.chathost";

    private ChatHost() {
    }

    /**
     * Starts the chat host once per JVM; it stops when the JVM ends (the script waits for its input to
     * close). Without prosody it says so and the app's chat clients keep retrying.
     */
    static synchronized void startOnce() {
        if (System.getProperties().containsKey(STARTED)) {
            return;
        }
        try {
            Process process = new ProcessBuilder("bash", "tools/chat-host.sh", "run").redirectErrorStream(true).start();
            System.getProperties().put(STARTED, process);
            // the script writes one line (started, or why not) and then hands its output to its log
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = out.readLine()) != null; ) {
                System.out.println(line);
            }
        } catch (IOException e) {
            System.out.println("chat host not started: " + e);
        }
    }

    /**
     * Creates or updates the chat account of a user: name uidInt, password the token the API server
     * handed out (prosody's account file, which it reads at each login).
     */
    public static void setPassword(String uidInt, String token) {
        Path dir = Paths.get("target", "chat-host", "data", USER_HOST.replace(".", "%2e"), "accounts");
        try {
            Files.createDirectories(dir);
            Path tmp = Files.createTempFile(dir, uidInt, ".tmp");
            Files.write(tmp, ("return {\n\t[\"password\"] = \"" + token.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\";\n};\n").getBytes(StandardCharsets.UTF_8));
            Files.move(tmp, dir.resolve(uidInt + ".dat"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The room info's chat fields (MultiChatSerEntity) of a live room. */
    public static JSONObject roomIm(String roomId) {
        return StubServer.obj("imUrl", ROOM_HOST, "imPort", ROOM_PORT, "imRoom", roomId, "imConference", ROOM_CONFERENCE);
    }
}
