#!/usr/bin/env bash
# Starts the app on Robolectric from its launcher activity, with the init-server stand-in answering.
#   bash start.sh [SHOW_URL [URL [DIR]]]     (defaults: 0, "", no folder)
# Each screen's texts are printed, and its picture goes to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
port=${INIT_PORT:-18765}
java stubs/server/InitServer.java "$port" "${1:-0}" "${2:-}" ${3:+"$3"} &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port"
