#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes go into target/classes, since javac can't read an
# .aar) and runs Debian's aapt over the app's resources and each AAR's, writing R for the app and
# for every library package, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
app_res=(-S "$base/src/main/res")
[ -d "$base/stubs/lib/res" ] && app_res+=(-S "$base/stubs/lib/res")
[ -d "$base/src/main/assets" ] && app_res+=(-A "$base/src/main/assets")
# Packages of the libraries that stubs/ replaces and whose R their code reads, one a line.
[ -f "$base/stubs/lib/r-packages" ] && packages+=($(cat "$base/stubs/lib/r-packages"))
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
