#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, links every resource with aapt into R classes and
# target/resources.ap_, generates the view binding classes and Robolectric's test_config.
# Usage: bash build/android.sh <framework-res.apk> <build dir>
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "$2" && t=$(cd "$2" && pwd)
gen=$t/generated-sources/android
mkdir -p $t/classes $t/test-classes/com/android/tools $gen
res=() pkgs=()
for aar in $t/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $t/classes
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # Debian's aapt1 refuses <id name="x"/> in values
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$1" -J $gen -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
java build/ViewBinding.java src/main/res/layout $gen
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
