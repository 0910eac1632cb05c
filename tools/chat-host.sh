#!/usr/bin/env bash
# Chat host of the tests and the start command: Debian's prosody (tools/setup.sh installs it) with the
# config stubs/prosody/prosody.cfg.lua, on 127.0.0.1:5432. Data, pid and log live in target/chat-host of
# this checkout, so checkouts in their own network namespaces each run their own.
#   chat-host.sh start   starts it with empty data and returns once it takes connections
#   chat-host.sh stop    stops it
#   chat-host.sh run     start, then stop when standard input closes (the stand-in API server
#                        runs it so: the host ends with the JVM, however that ends)
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
export CHAT_HOST_DIR="$ROOT/target/chat-host"
export CHAT_HOST_CONFIG="$ROOT/stubs/prosody"
PIDFILE="$CHAT_HOST_DIR/prosody.pid"
PORT=5432

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }

stop() {
  if [ -f "$PIDFILE" ]; then
    local pid; pid="$(cat "$PIDFILE")"
    if kill "$pid" 2>/dev/null; then
      for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f "$PIDFILE"
  fi
}

start() {
  command -v prosody >/dev/null || { echo "chat host: prosody is not installed (run tools/setup.sh)" >&2; exit 1; }
  stop
  if listening; then
    echo "chat host: port $PORT is taken by another program" >&2; exit 1
  fi
  rm -rf "$CHAT_HOST_DIR/data" "$CHAT_HOST_DIR/prosody.log" "$CHAT_HOST_DIR/prosody.out"
  mkdir -p "$CHAT_HOST_DIR/data"
  prosody -F --config "$CHAT_HOST_CONFIG/prosody.cfg.lua" </dev/null >>"$CHAT_HOST_DIR/prosody.out" 2>&1 &
  echo $! > "$PIDFILE"
  for _ in $(seq 100); do
    if listening; then echo "chat host: prosody on 127.0.0.1:$PORT (log: $CHAT_HOST_DIR/prosody.log)"; return; fi
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || break
    sleep 0.1
  done
  echo "chat host: prosody did not start; see $CHAT_HOST_DIR/prosody.out" >&2
  stop
  exit 1
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  run)
    start
    exec >>"$CHAT_HOST_DIR/prosody.out" 2>&1
    cat >/dev/null || true
    stop ;;
  *) echo "usage: $0 start|stop|run" >&2; exit 2 ;;
esac
