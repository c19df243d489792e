#!/usr/bin/env bash
# Starts the app as README says: the Supabase stand-in on this machine, then MainActivity under
# Robolectric, driven by commands on standard input (device/src/main/kotlin/device/Device.kt).
# Needs `mvn -B install` first.
set -euo pipefail
cd "$(dirname "$0")/.."
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "device/target/classes:$(cat device/target/classpath.txt)" device.DeviceKt stubs/data.json
