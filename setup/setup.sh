#!/usr/bin/env bash
# Build step Maven can't do: fetch the Android libraries (AARs), unpack their classes into one jar,
# and link the app's and the libraries' resources with aapt, which writes the R classes and the
# resource apk that Robolectric reads. Run from anywhere; the README command and .ci/run call it.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mvn -q -f setup/pom.xml dependency:copy-dependencies -DoutputDirectory=../$t/libs
rm -rf $t/aar $t/aar-classes $t/generated-sources/r && mkdir -p $t/aar $t/aar-classes $t/generated-sources/r
res=() ; pkgs=()
for f in $t/libs/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  unzip -qo "$f" -d "$d"
  case $n in monitor-*) cp "$d/classes.jar" $t/androidx-test-monitor.jar; continue;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/aar-classes -x 'META-INF/*' 2>/dev/null || true
  # old aapt refuses a format on a framework attribute (constraintlayout declares some)
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -name '*.xml' -path '*values*' \
    -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for f in $t/libs/*.jar; do
  case $(basename "$f") in kotlin-stdlib-*|okio-*|annotations-13.0.jar) continue;; esac
  unzip -qo "$f" -d $t/aar-classes -x 'META-INF/*' 2>/dev/null || true
done
(cd $t/aar-classes && jar cf ../android-libs.jar .)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F $t/app-res.apk
