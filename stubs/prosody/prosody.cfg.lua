-- Chat host of the tests and the start command (stand-in for the app's XMPP servers): Debian's prosody,
-- started by tools/chat-host.sh, which sets CHAT_HOST_DIR to a folder of the checkout (target/chat-host)
-- for its data, pid and log. Clients: 127.0.0.1:5432 only, no TLS.
--  chat.service.example  the message chat (NetworkConfig): legacy jabber:iq:auth, user = uidInt,
--                        password = the API token, written by the stand-in API server (ChatAccounts);
--                        offline storage; group rooms on chatgroup.chat.service.example.
--  live.service.example  the live rooms' chat (room info imUrl): anonymous legacy login
--                        (mod_legacyauth_anonymous here), rooms on conference.live.service.example.
local dir = ENV_CHAT_HOST_DIR
plugin_paths = { ENV_CHAT_HOST_CONFIG }
data_path = dir .. "/data"
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log" }
certificates = dir .. "/data" -- none: no TLS
daemonize = false
run_as_root = true -- the tests and the start command run as root (port 80)

admins = { }
modules_enabled = { "legacyauth", "legacyauth_anonymous", "roster", "disco", "presence", "message", "iq", "offline", "ping" }
modules_disabled = { "s2s", "tls", "saslauth" }
c2s_ports = { 5432 }
c2s_interfaces = { "127.0.0.1" }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
muc_room_locking = false
muc_room_default_persistent = true
muc_room_default_public = true

VirtualHost "chat.service.example"
Component "chatgroup.chat.service.example" "muc"

VirtualHost "live.service.example"
	authentication = "anonymous"
Component "conference.live.service.example" "muc"
