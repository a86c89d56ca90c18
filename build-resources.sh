#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs' classes, makes R with Debian's aapt and writes
# Robolectric's config with absolute paths.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/generated-sources/r $T/aars
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-classes
  for a in $T/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    d=$T/aars/$scope/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/$out
    done
  done
done
RES=
for r in $T/aars/compile/*/res; do [ -d "$r" ] && RES="$RES -S $r"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.lanroren.android.app\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
