#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each aar's classes into target/classes (test-scope
# aars into target/test-classes) and runs Debian's aapt over the app's res and the aars' res,
# making the R classes and target/resources.ap_, the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/exploded" "$t/generated-sources/r"
mkdir -p "$t/exploded" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=() packages=()
for dir in aars test-aars; do
  out="$t/classes"; [ "$dir" = test-aars ] && out="$t/test-classes"
  for aar in "$t/$dir"/*.aar; do
    [ -e "$aar" ] || continue
    x="$t/exploded/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$out"
    for jar in "$x"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    [ "$dir" = aars ] || continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
