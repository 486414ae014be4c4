#!/usr/bin/env bash
# Starts the stand-in content and push server (stubs/server; an optional argument names the
# version file it serves), then the app in its host, Robolectric, driven from this terminal.
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
python3 stubs/server/content_server.py "$@" &
server=$!
trap 'kill $server' EXIT
sleep 1
# stubs/hosts points push.example, the push server the app names, at this machine
java -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.galvatia.love.heartbreak.Launch
