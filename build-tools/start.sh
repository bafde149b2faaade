#!/usr/bin/env bash
# The README's start command (after `mvn -q test-compile`): the app under Robolectric (AppDriver, src/test/java), in a
# JVM set up as the tests' (the surefire argLine in pom.xml) and on the phone's PATH (build-tools/phone-bin: a phone that
# is not rooted has no su), reading the person's commands from standard input. Its arguments go to that JVM: the stand-in
# backend's settings as system properties (-Dbackend.market=open, -Dbackend.grants=9876543210:5000).
set -e
cd "$(dirname "$0")/.."
mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/driver-cp.txt -Dmdep.includeScope=test </dev/null >/dev/null 2>&1 \
    || mvn -q dependency:build-classpath -Dmdep.outputFile=target/driver-cp.txt -Dmdep.includeScope=test </dev/null
args=$(sed -n 's|.*<argLine>\(.*\)</argLine>.*|\1|p' pom.xml | head -1)
java=$(command -v java)
PATH="$PWD/build-tools/phone-bin" exec "$java" $args "$@" -cp "target/test-classes:target/classes:$(cat target/driver-cp.txt)" \
    com.talvaren.android.AppDriver
