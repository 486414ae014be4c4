#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the support library's AARs, puts their
# classes on the class path and has Debian's aapt make R and resources.ap_ from the app's
# manifest and res/ (left of the AARs' res/, so the app's own resources win).
set -euo pipefail
base=$1 target=$2 framework=$3
packages=com.winjit.dm
res=()
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
