#!/usr/bin/env bash
# The build's resource step, run by Maven in its initialize phase: puts the classes of each AAR on
# every class path (target/classes) and links the AARs' and the app's resources with aapt2 into
# target/app.apk (read by Robolectric) and R (target/generated-sources/r).
set -euo pipefail
cd target
rm -rf classes maven-status aar res generated-sources/r
mkdir -p classes aar res generated-sources/r
packages=() overlays=()
for aar in aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "aar/$name"
    for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)")
    if [ -d "aar/$name/res" ]; then
        aapt2 compile --dir "aar/$name/res" -o "res/$name.zip"
        overlays+=(-R "res/$name.zip")
    fi
done
aapt2 compile --dir ../src/main/res -o res/app.zip
aapt2 link -o app.apk --manifest ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --java generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay "${overlays[@]}" -R res/app.zip
