#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the main (or, for the
# androidx test AARs that Robolectric brings, the test) class path, then runs Debian's aapt on the
# app's res together with the AARs' res: R for every package, and the resource apk Robolectric reads.
set -euo pipefail
target=$1 framework=$2
exploded=$target/aars-exploded
mkdir -p "$exploded" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  rel=${aar#"$target/aars/"}
  dir=$exploded/${rel//\//_}
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */androidx/*) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.teldatro.mobilenumbertracker
PROPS
