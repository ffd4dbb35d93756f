#!/usr/bin/env bash
# Brings up the stand-in servers of server.js on this machine, runs the given command with them,
# and takes them down again. The test JVM finds them through hosts and run/trust.p12 (see pom.xml).
set -e
stubs="$(cd "$(dirname "$0")" && pwd)"
( cd "$stubs" && [ -d node_modules/quran-json ] || npm install --silent --no-audit --no-fund )
mkdir -p "$stubs/run"
if [ ! -f "$stubs/run/trust.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stubs \
    -addext "subjectAltName=DNS:api.alquran.cloud,DNS:api.open-meteo.com,DNS:voices.zeki-ezan.test" \
    -keyout "$stubs/run/key.pem" -out "$stubs/run/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stubs -file "$stubs/run/cert.pem" \
    -keystore "$stubs/run/trust.p12" -storetype PKCS12 -storepass stubpass >/dev/null
fi
node "$stubs/server.js" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
"$@"
