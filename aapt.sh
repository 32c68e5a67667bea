#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR's classes into target/classes
# (test AARs into target/test-classes) and runs aapt once for every R class and the resource apk.
set -e
cd "$(dirname "$0")"
unpack() { # $1: folder of AARs, $2: classes folder
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=target/exploded/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir" "$2"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    true
  done
}
unpack target/aar target/classes
unpack target/test-aar target/test-classes
res=() packages=com.zalrotia.adcommon
for aar in target/aar/*.aar; do
  dir=target/exploded/$(basename "$aar" .aar)
  case "$(basename "$aar")" in androidx.*) ;; *) [ -d "$dir/res" ] && res+=(-S "$dir/res") ;; esac
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
