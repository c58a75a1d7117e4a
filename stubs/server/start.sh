#!/bin/sh
# Part of the replacement server in stubs/: compiles and starts it.
# Usage: stubs/server/start.sh [HTTPS_PORT [MQTT_PORT [WORK_DIR]]]   (defaults 8443 1883 ./stub-work)
# Class path: $STUB_CP when set, else the jars below from the local Maven repository (~/.m2).
# Prints "stub server ready https=PORT mqtt=PORT workdir=DIR" when it serves; runs until killed.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
HTTPS_PORT=${1:-8443}
MQTT_PORT=${2:-1883}
WORK_DIR=${3:-stub-work}
REPO=${MAVEN_REPO:-$HOME/.m2/repository}

if [ -z "$STUB_CP" ]; then
  for jar in \
      com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
      io/moquette/moquette-broker/0.15/moquette-broker-0.15.jar \
      org/slf4j/slf4j-api/1.7.25/slf4j-api-1.7.25.jar \
      org/slf4j/slf4j-log4j12/1.7.25/slf4j-log4j12-1.7.25.jar \
      log4j/log4j/1.2.17/log4j-1.2.17.jar \
      io/netty/netty-common/4.1.59.Final/netty-common-4.1.59.Final.jar \
      io/netty/netty-buffer/4.1.59.Final/netty-buffer-4.1.59.Final.jar \
      io/netty/netty-transport/4.1.59.Final/netty-transport-4.1.59.Final.jar \
      io/netty/netty-resolver/4.1.59.Final/netty-resolver-4.1.59.Final.jar \
      io/netty/netty-handler/4.1.59.Final/netty-handler-4.1.59.Final.jar \
      io/netty/netty-codec/4.1.59.Final/netty-codec-4.1.59.Final.jar \
      io/netty/netty-codec-http/4.1.59.Final/netty-codec-http-4.1.59.Final.jar \
      io/netty/netty-codec-mqtt/4.1.59.Final/netty-codec-mqtt-4.1.59.Final.jar \
      io/netty/netty-transport-native-unix-common/4.1.59.Final/netty-transport-native-unix-common-4.1.59.Final.jar \
      io/netty/netty-transport-native-epoll/4.1.59.Final/netty-transport-native-epoll-4.1.59.Final-linux-x86_64.jar \
      com/h2database/h2-mvstore/1.4.199/h2-mvstore-1.4.199.jar \
      com/fasterxml/jackson/core/jackson-core/2.8.8/jackson-core-2.8.8.jar \
      com/fasterxml/jackson/core/jackson-databind/2.8.8/jackson-databind-2.8.8.jar \
      com/fasterxml/jackson/core/jackson-annotations/2.8.8/jackson-annotations-2.8.8.jar \
      com/bugsnag/bugsnag/3.8.0/bugsnag-3.8.0.jar; do
    STUB_CP="${STUB_CP:+$STUB_CP:}$REPO/$jar"
  done
fi

CLASSES=${STUB_CLASSES:-${TMPDIR:-/tmp}/stub-server-classes}
mkdir -p "$CLASSES"
javac -nowarn -encoding UTF-8 -d "$CLASSES" -cp "$STUB_CP" "$HERE"/src/stubs/server/*.java
exec java -cp "$CLASSES:$STUB_CP" stubs.server.StubServer "$HTTPS_PORT" "$MQTT_PORT" "$WORK_DIR" "$HERE/data/marketplace.json"
