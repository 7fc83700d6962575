#!/usr/bin/env bash
# The phone: the app under Robolectric, driven by commands on standard input (one a line), printing the screen after
# each (see Phone.java for the commands). Example: printf 'screen\ntap btn_settings\nback\n' | bash phone.sh
# Builds first when a source is newer than the last build. Standard output holds only the screens; the build's,
# Robolectric's and JUnit's output go to standard error. PHONE_LOG=1 also sends the app's log (android.util.Log) and
# the server stand-in's requests there. SHIELD_* default to the pom's shield.* properties.
set -e
cd "$(dirname "$0")"
stamp=target/phone.stamp
if [ ! -f "$stamp" ] || [ -n "$(find src stubs pom.xml -newer "$stamp" -print -quit)" ]; then
  mvn -q -B test-compile < /dev/null >&2
  touch "$stamp"
fi
pom() { sed -n "s|.*<shield\.$1>\(.*\)</shield\.$1>.*|\1|p" pom.xml; }
export SHIELD_KEY="${SHIELD_KEY:-$(pom key)}" SHIELD_IV="${SHIELD_IV:-$(pom iv)}"
export SHIELD_HOST="${SHIELD_HOST:-$(pom host)}" SHIELD_PREFIX="${SHIELD_PREFIX:-$(pom prefix)}"
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target -Djdk.net.hosts.file=target/hosts \
  -Djavax.net.ssl.trustStore=target/test.jks -Djavax.net.ssl.trustStorePassword=changeit \
  -Dphone.out=/dev/fd/3 -Dphone.log=${PHONE_LOG:+true} \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.dornedor.kny.shimeji.Phone 3>&1 1>&2
