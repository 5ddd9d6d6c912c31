#!/bin/bash
# Build step run by Maven: unpacks the AARs that Maven copied to target/aars, puts their classes
# into target/classes and has Debian's aapt make R (for the app and every library) and the
# resource apk that Robolectric reads.
set -e
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  if [ -d "$d/res" ]; then
    sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.apk"
