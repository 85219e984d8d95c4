#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied into target/aars: puts their classes on
# the class path, links the resources with aapt2 against Debian's framework-res.apk, compiles the R
# classes (the committed R.java files keep their ids) and tells Robolectric where the results are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res" "$T/gen"
mkdir -p "$T/aar" "$T/res" "$T/gen" "$T/classes" "$T/test-classes"

libraries=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$T/aar/$name"
    [ -f "$T/aar/$name/classes.jar" ] && unzip -q -o "$T/aar/$name/classes.jar" -d "$T/classes"
    packages+=("$(grep -o -m1 'package="[^"]*"' "$T/aar/$name/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)")
    if [ -n "$(ls -A "$T/aar/$name/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$T/aar/$name/res" -o "$T/res/$name.zip"
        libraries+=(-R "$T/res/$name.zip")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"

# The committed R classes give the ids to keep (styleables aside).
for r in $(find src/main/java -name R.java); do
    awk '/class styleable/ {skip=1} /class [a-z]+ \{/ && !/styleable/ {skip=0; type=$5}
         !skip && /static final int [A-Za-z_0-9]+ = [0-9]+;/ {
             sub(";", "", $7); printf "it.dortelio.unmondocheconta:%s/%s = 0x%x\n", type, $5, $7 }' "$r"
done | sort -u > "$T/stable-ids.txt"

aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libraries[@]}" -R "$T/res/app.zip" --stable-ids "$T/stable-ids.txt" \
    --java "$T/gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$T/resources.ap_"

for r in $(cd src/main/java && find . -name R.java); do rm -f "$T/gen/$r"; done
find "$T/gen" -name R.java > "$T/gen/sources.txt"
javac -nowarn -d "$T/classes" @"$T/gen/sources.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=it.dortelio.unmondocheconta
EOF
