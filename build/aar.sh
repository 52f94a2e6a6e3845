#!/bin/bash
# Maven puts no AAR on a class path: unpacks each AAR's classes into target/classes (test-only
# ones into target/test-classes) and makes R with Debian's aapt from the app's, the stubs' and
# the AARs' resources.
set -e
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=() packages=()
for aar in $(tr ':' ' ' < target/aar-test.txt); do
    dir=target/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    out=target/test-classes
    grep -q "$aar" target/aar-main.txt && out=target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S stubs/res "${res[@]}" \
    --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
