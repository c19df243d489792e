#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied: classes (classes.jar and libs/*.jar) of the
# main ones into target/classes, of the test-only ones into target/test-aar-classes; each AAR's
# res/ into target/aar-res/<name>/ (rewritten where Debian's aapt 1 refuses it) and its package
# into target/aar-packages.txt, for the app module's aapt run.
set -euo pipefail
target=$1
rm -rf "$target/aar-res" "$target/test-aar-classes" "$target/aar-work"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar-res" "$target/aar-work"
: > "$target/aar-packages.txt"
for aar in "$target"/aar-all/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$target/aar-main/$name.aar" ]; then out="$target/classes"; else out="$target/test-aar-classes"; fi
  work="$target/aar-work/$name"
  unzip -q -o "$aar" -d "$work"
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && echo "$package" >> "$target/aar-packages.txt"
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    cp -r "$work/res" "$target/aar-res/$name"
    find "$target/aar-res/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\/>/d'
  fi
done
rm -rf "$target/aar-work"
