package com.garvator.bluesharktv.chat.gift;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test stand-in for the room chat's XMPP server (the app's imUrl/imPort): one client, plain XML stream,
 * non-SASL anonymous login, a multi-user room that echoes the join presence, records the client's
 * groupchat messages and delivers messages and presences that the test sends from any nickname.
 */
public class FakeMucServer implements AutoCloseable {

    public static final String ROOM = "room1@conference.127.0.0.1";

    private static final Pattern STREAM = Pattern.compile("^\\s*(<\\?xml[^>]*>)?\\s*<stream:stream[^>]*>", Pattern.DOTALL);
    private static final Pattern STANZA = Pattern.compile("^\\s*<(iq|presence|message)\\b([^>]*?)(/>|>(.*?)</\\1>)", Pattern.DOTALL);
    private static final String JID = "guest@127.0.0.1/r1";

    private final ServerSocket server;
    private volatile OutputStream out;
    /** Nicknames the client joined the room with, in order. */
    public final BlockingQueue<String> joins = new LinkedBlockingQueue<>();
    /** Bodies of the groupchat messages the client sent to the room. */
    public final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    public FakeMucServer() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "FakeMucServer");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public String nextJoin() throws InterruptedException {
        return joins.poll(10, TimeUnit.SECONDS);
    }

    /** A groupchat message in the room from the occupant with this nickname. */
    public void sendMessage(String fromNick, String body) throws IOException {
        write("<message from=\"" + esc(ROOM + "/" + fromNick) + "\" to=\"" + JID + "\" type=\"groupchat\"><body>"
                + esc(body) + "</body></message>");
    }

    /** The room's presence of the occupant with this nickname: available (joined) or unavailable (left). */
    public void sendPresence(String fromNick, boolean available) throws IOException {
        write("<presence from=\"" + esc(ROOM + "/" + fromNick) + "\" to=\"" + JID + "\""
                + (available ? "" : " type=\"unavailable\"")
                + "><x xmlns=\"http://jabber.org/protocol/muc#user\"><item affiliation=\"none\" role=\"participant\"/></x></presence>");
    }

    private void serve() {
        try (Socket s = server.accept()) {
            out = s.getOutputStream();
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder buf = new StringBuilder();
            char[] chunk = new char[4096];
            int n;
            // the client's end of stream ends the connection, as a server does (Smack's disconnect waits for it)
            while ((n = in.read(chunk)) > 0 && buf.append(chunk, 0, n).indexOf("</stream:stream>") < 0) {
                while (handle(buf)) {
                    // consume every complete element
                }
            }
        } catch (IOException e) {
            // client gone or server closed
        }
    }

    private boolean handle(StringBuilder buf) throws IOException {
        Matcher m = STREAM.matcher(buf);
        if (m.find()) {
            buf.delete(0, m.end());
            write("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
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
            write("<iq type=\"result\" id=\"" + attr(attrs, "id") + "\" to=\"" + JID + "\"/>");
        } else if (name.equals("presence") && attr(attrs, "to") != null && attr(attrs, "type") == null) {
            String to = unesc(attr(attrs, "to"));
            String nick = to.substring(to.indexOf('/') + 1);
            joins.add(nick);
            sendPresence(nick, true);
        } else if (name.equals("message") && "groupchat".equals(attr(attrs, "type"))) {
            Matcher body = Pattern.compile("<body>(.*?)</body>", Pattern.DOTALL).matcher(inner);
            if (body.find()) {
                messages.add(unesc(body.group(1)));
            }
        }
        return true;
    }

    private synchronized void write(String xml) throws IOException {
        out.write(xml.getBytes(StandardCharsets.UTF_8));
        out.flush();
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
        OutputStream o = out;
        if (o != null) {
            o.close();
        }
    }
}
