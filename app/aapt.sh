#!/usr/bin/env bash
# Compiles the app's manifest and resources with the AARs' resources (copied by android-libs'
# unpack.sh) using Debian's aapt: R classes for the app and every library package, and the
# resource table (resources.ap_) that Robolectric reads.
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
