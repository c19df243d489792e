#!/usr/bin/env bash
# Compiles the app's manifest and resources with the AARs' resources (copied by android-libs'
# unpack.sh) using Debian's aapt: R classes for the app and every library package, and the
# resource table (resources.ap_) that Robolectric reads. The tests get their own manifest and table
# (test-manifest/, resources-test.ap_) with the activity that ui-test-manifest's manifest would
# merge in, since Robolectric reads the activities from the table's compiled manifest.
set -euo pipefail
main=$1 libs=$2 target=$3
mkdir -p "$target/generated-sources/r"
args=()
for res in "$libs"/aar-res/*/; do args+=(-S "$res"); done
packages=$(sort -u "$libs/aar-packages.txt" | grep -vx com.elvovik.dimescollect | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
mkdir -p "$target/test-manifest"
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' \
  "$main/AndroidManifest.xml" > "$target/test-manifest/AndroidManifest.xml"
aapt package -f --auto-add-overlay --non-constant-id \
  -M "$target/test-manifest/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources-test.ap_"
