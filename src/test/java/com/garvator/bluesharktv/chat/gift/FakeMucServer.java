package com.garvator.bluesharktv.chat.gift;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test stand-in for the room chat's XMPP server (the app's imUrl/imPort): plain XML streams, non-SASL
 * anonymous login, multi-user rooms. Each client gets its own JID; a join is echoed to every occupant of
 * the room (and the room's occupants to the joiner), a groupchat message goes to every occupant of its
 * room from its sender's nickname. It records the joins and the messages sent, and delivers messages
 * and presences that the test sends from any nickname to every client.
 */
public class FakeMucServer implements AutoCloseable {

    public static final String ROOM = "room1@conference.127.0.0.1";

    private static final Pattern STREAM = Pattern.compile("^\\s*(<\\?xml[^>]*>)?\\s*<stream:stream[^>]*>", Pattern.DOTALL);
    private static final Pattern STANZA = Pattern.compile("^\\s*<(iq|presence|message)\\b([^>]*?)(/>|>(.*?)</\\1>)", Pattern.DOTALL);

    private final ServerSocket server;
    /** The clients' sessions, in order of connection. */
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** Nicknames the clients joined rooms with, in order. */
    public final BlockingQueue<String> joins = new LinkedBlockingQueue<>();
    /** Bodies of the groupchat messages the clients sent to a room. */
    public final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    /** One client's stream: its JID and the room and nickname it joined. */
    private final class Client {
        final OutputStream out;
        final String jid;
        volatile String room;
        volatile String nick;

        Client(OutputStream out, int n) {
            this.out = out;
            this.jid = "guest" + n + "@127.0.0.1/r" + n;
        }

        /** What the room tells this occupant: one whose connection is gone is skipped (its own thread drops it), not the sender's. */
        void tell(Told told) {
            try {
                told.run();
            } catch (IOException e) {
                // gone
            }
        }

        synchronized void write(String xml) throws IOException {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        void message(String room, String fromNick, String body) throws IOException {
            write("<message from=\"" + esc(room + "/" + fromNick) + "\" to=\"" + esc(jid) + "\" type=\"groupchat\"><body>"
                    + esc(body) + "</body></message>");
        }

        void presence(String room, String fromNick, boolean available) throws IOException {
            write("<presence from=\"" + esc(room + "/" + fromNick) + "\" to=\"" + esc(jid) + "\""
                    + (available ? "" : " type=\"unavailable\"")
                    + "><x xmlns=\"http://jabber.org/protocol/muc#user\"><item affiliation=\"none\" role=\"participant\"/></x></presence>");
        }
    }

    private interface Told {
        void run() throws IOException;
    }

    public FakeMucServer() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "FakeMucServer");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public String nextJoin() throws InterruptedException {
        return joins.poll(10, TimeUnit.SECONDS);
    }

    /** A groupchat message from the occupant with this nickname, to every client in its room (or ROOM). */
    public void sendMessage(String fromNick, String body) throws IOException {
        for (Client c : clients) {
            c.message(c.room == null ? ROOM : c.room, fromNick, body);
        }
    }

    /** The room's presence of the occupant with this nickname: available (joined) or unavailable (left). */
    public void sendPresence(String fromNick, boolean available) throws IOException {
        for (Client c : clients) {
            c.presence(c.room == null ? ROOM : c.room, fromNick, available);
        }
    }

    private void accept() {
        try {
            for (int n = 1; ; n++) {
                Socket s = server.accept();
                int number = n;
                Thread t = new Thread(() -> serve(s, number), "FakeMucServer-" + n);
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // server closed
        }
    }

    private void serve(Socket s, int n) {
        Client client = null;
        try (Socket socket = s) {
            client = new Client(socket.getOutputStream(), n);
            clients.add(client);
            Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder buf = new StringBuilder();
            char[] chunk = new char[4096];
            int read;
            // the client's end of stream ends the connection, as a server does (Smack's disconnect waits for it)
            while ((read = in.read(chunk)) > 0 && buf.append(chunk, 0, read).indexOf("</stream:stream>") < 0) {
                while (handle(client, buf)) {
                    // consume every complete element
                }
            }
        } catch (IOException e) {
            // client gone or server closed
        } finally {
            clients.remove(client);
        }
    }

    private boolean handle(Client client, StringBuilder buf) throws IOException {
        Matcher m = STREAM.matcher(buf);
        if (m.find()) {
            buf.delete(0, m.end());
            client.write("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " id='s1' from='127.0.0.1' version='1.0'><stream:features></stream:features>");
            return true;
        }
        m = STANZA.matcher(buf);
        if (!m.find()) {
            return false;
        }
        String name = m.group(1);
        String attrs = m.group(2);
        String inner = m.group(4) == null ? "" : m.group(4);
        buf.delete(0, m.end());
        if (name.equals("iq") && inner.contains("jabber:iq:auth")) {
            client.write("<iq type=\"result\" id=\"" + attr(attrs, "id") + "\" to=\"" + esc(client.jid) + "\"/>");
        } else if (name.equals("presence") && attr(attrs, "to") != null && attr(attrs, "type") == null) {
            String to = unesc(attr(attrs, "to"));
            String room = to.substring(0, to.indexOf('/'));
            String nick = to.substring(to.indexOf('/') + 1);
            for (Client other : clients) {
                if (other != client && room.equals(other.room) && other.nick != null) {
                    client.presence(room, other.nick, true);
                }
            }
            client.room = room;
            client.nick = nick;
            joins.add(nick);
            for (Client other : clients) {
                if (room.equals(other.room)) {
                    other.tell(() -> other.presence(room, nick, true));
                }
            }
        } else if (name.equals("presence") && "unavailable".equals(attr(attrs, "type"))) {
            client.room = null; // left the room
        } else if (name.equals("message") && "groupchat".equals(attr(attrs, "type"))) {
            Matcher body = Pattern.compile("<body>(.*?)</body>", Pattern.DOTALL).matcher(inner);
            if (body.find()) {
                String text = unesc(body.group(1));
                messages.add(text);
                for (Client other : clients) {
                    if (client.room != null && client.room.equals(other.room)) {
                        other.tell(() -> other.message(client.room, client.nick, text));
                    }
                }
            }
        }
        return true;
    }

    private static String attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=[\"']([^\"']*)[\"']").matcher(attrs);
        return m.find() ? m.group(1) : null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Client c : clients) {
            c.out.close();
        }
    }
}
