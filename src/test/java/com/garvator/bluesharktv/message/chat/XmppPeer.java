package com.garvator.bluesharktv.message.chat;

import org.jivesoftware.smack.packet.Message;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: the far end of one XMPP client connection to chat.service.example (see stubs/hosts) on
 * a port of its own beside the chat host's (the tests give it to the client as its server port). It
 * answers just enough for Smack 3.2.1 to connect and log in the way the app does (no TLS, no SASL: jabber:iq:auth), refuses every other IQ
 * (so the XEP-0013 offline fetch fails at once), admits every room join, records the stanzas the
 * client sends and lets the test push stanzas to the client.
 */
public final class XmppPeer implements Closeable {
    public static final String HOST = "chat.service.example";
    /** Beside the chat host (5432), so both can run. */
    public static final int PORT = 5433;

    private final ServerSocket server;
    private volatile Socket client;
    private volatile Writer out;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    public XmppPeer() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", PORT));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "xmpp-peer");
        t.setDaemon(true);
        t.start();
    }

    /** Next stanza the client sent whose text contains every given part, or null after 10 s. */
    public String await(String... parts) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        String s;
        while ((s = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            boolean all = true;
            for (String p : parts) {
                all &= s.contains(p);
            }
            if (all) {
                return s;
            }
        }
        return null;
    }

    public void push(Message message) throws IOException {
        write(message.toXML());
    }

    /** Drops the client connection (as a server going away does) and stops listening. */
    @Override
    public void close() throws IOException {
        server.close();
        Socket c = client;
        if (c != null) {
            c.close();
        }
    }

    private synchronized void write(String xml) throws IOException {
        out.write(xml);
        out.flush();
    }

    private void serve() {
        try {
            while (true) {
                Socket s = server.accept();
                client = s;
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                try {
                    talk(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // client gone
                } finally {
                    s.close();
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    private static final Pattern START = Pattern.compile("<(\\w+)([^>]*?)(/?)>", Pattern.DOTALL);

    private void talk(Reader in) throws IOException {
        StringBuilder buf = new StringBuilder();
        char[] chunk = new char[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.append(chunk, 0, n);
            while (true) {
                int open = buf.indexOf("<stream:stream");
                if (open >= 0 && buf.indexOf(">", open) > 0) {
                    buf.delete(0, buf.indexOf(">", open) + 1);
                    write("<?xml version='1.0'?><stream:stream xmlns='jabber:client' "
                            + "xmlns:stream='http://etherx.jabber.org/streams' id='peer1' from='" + HOST
                            + "' version='1.0'><stream:features></stream:features>");
                    continue;
                }
                if (buf.indexOf("</stream:stream>") >= 0) {
                    return;
                }
                String stanza = nextStanza(buf);
                if (stanza == null) {
                    break;
                }
                handle(stanza);
            }
        }
    }

    /** Removes and returns the first complete top-level element, or null if none is complete. */
    private static String nextStanza(StringBuilder buf) {
        int lt = buf.indexOf("<");
        if (lt < 0) {
            return null;
        }
        Matcher m = START.matcher(buf);
        if (!m.find(lt) || m.start() != lt) {
            return null;
        }
        int end;
        if (!m.group(3).isEmpty()) {
            end = m.end();
        } else {
            String close = "</" + m.group(1) + ">";
            int c = buf.indexOf(close, m.end());
            if (c < 0) {
                return null;
            }
            end = c + close.length();
        }
        String stanza = buf.substring(lt, end);
        buf.delete(0, end);
        return stanza;
    }

    private static String attr(String stanza, String name) {
        Matcher m = Pattern.compile("^<\\w+[^>]*?\\s" + name + "=[\"']([^\"']*)[\"']").matcher(stanza);
        return m.find() ? m.group(1) : null;
    }

    private void handle(String stanza) throws IOException {
        String id = attr(stanza, "id");
        if (stanza.startsWith("<iq")) {
            String type = attr(stanza, "type");
            if (stanza.contains("jabber:iq:auth")) {
                if ("get".equals(type)) {
                    write("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'>"
                            + "<username/><password/><resource/></query></iq>");
                } else {
                    Matcher u = Pattern.compile("<username>([^<]*)</username>").matcher(stanza);
                    String user = u.find() ? u.group(1) : "";
                    write("<iq type='result' id='" + id + "' to='" + user + "@" + HOST + "/Smack'/>");
                }
            } else if ("get".equals(type) || "set".equals(type)) {
                write("<iq type='error' id='" + id + "'><error code='503' type='cancel'>"
                        + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        } else if (stanza.startsWith("<presence")) {
            String to = attr(stanza, "to");
            if (to != null && to.contains("@chatgroup.") && attr(stanza, "type") == null) {
                write("<presence from='" + to + "'><x xmlns='http://jabber.org/protocol/muc#user'>"
                        + "<item affiliation='member' role='participant'/></x></presence>");
            }
        }
        received.add(stanza);
    }
}
