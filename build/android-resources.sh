#!/usr/bin/env bash
# Build step called by Maven (maven-antrun-plugin) from the project folder.
#   android-resources.sh FRAMEWORK_RES_APK  unpacks every AAR in target/aars, puts its classes in
#       target/classes and runs aapt over src/main/res and the AARs' resources: R.java for the app
#       and for every library package in target/generated-sources/r, resources in target/resources.ap_.
#   android-resources.sh --test  puts the classes of the AARs in target/test-aars in target/test-classes.
set -euo pipefail
T=target

unpack_classes() {  # AAR, folder to unpack it in, folder for its classes
  rm -rf "$2" && mkdir -p "$2" "$3"
  unzip -q -o "$1" -d "$2"
  [ -f "$2/classes.jar" ] && unzip -q -o "$2/classes.jar" -d "$3" -x 'META-INF/*'
  for jar in "$2"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$3" -x 'META-INF/*'
  done
  return 0
}

if [ "${1:-}" = "--test" ]; then
  for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$T/test-aars-unpacked/$(basename "$aar" .aar)" "$T/test-classes"
  done
  exit 0
fi

FRAMEWORK_RES="$1"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  dir="$T/aars-unpacked/$(basename "$aar" .aar)"
  unpack_classes "$aar" "$dir" "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
