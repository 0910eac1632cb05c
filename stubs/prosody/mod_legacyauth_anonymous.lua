-- Anonymous login over jabber:iq:auth for the live rooms' host (prosody.cfg.lua here): the room chat
-- logs in with Smack's loginAnonymously and SASL off, which sends the jabber:iq:auth set with no
-- username. Prosody's mod_legacyauth answers that with the field list and leaves the stream unauthenticated;
-- this module logs such a stream in under a random name instead.
local st = require "util.stanza";
local sessionmanager = require "core.sessionmanager";
local uuid = require "util.uuid".generate;

if module:get_option_string("authentication") ~= "anonymous" then
	return; -- a host with accounts
end

module:hook("stanza/iq/jabber:iq:auth:query", function(event)
	local session, stanza = event.origin, event.stanza;
	if session.type ~= "c2s_unauthed" or stanza.attr.type ~= "set" or stanza.tags[1]:get_child("username") then
		return; -- mod_legacyauth's case
	end
	local resource = stanza.tags[1]:get_child_text("resource") or uuid();
	sessionmanager.make_authenticated(session, uuid());
	local ok, err_type, err = sessionmanager.bind_resource(session, resource);
	if not ok then
		session.send(st.error_reply(stanza, err_type, err));
		return true;
	end
	local reply = st.reply(stanza);
	reply.attr.to = session.full_jid;
	session.send(reply);
	return true;
end, 10);
