#!/usr/bin/env bash
# Run by the build (generate-sources), after maven-dependency-plugin has copied the AARs to target/aars:
#  1. copies the sources of src/main/java that the exclude list ($1) doesn't name to target/included-src;
#  2. unpacks each AAR: its res and manifest to target/aar/NAME, its classes to target/aar-classes, copied to
#     target/classes, which is on the class path of kotlinc, javac and the tests (Maven resolves a jar made
#     during the build too late for its own class path);
#  3. runs aapt: R for the app and for each library package, the resource APK, and Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
exclude=${1:-$top/exclude-list.txt}
target=$top/target
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
cd "$top"

# 1. the compiling set
rm -rf "$target/included-src"
mkdir -p "$target/included-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
if [ -f "$exclude" ]; then
  sed -e 's|^src/main/java/||' -e 's/[[:space:]]*$//' -e '/^#/d' -e '/^$/d' "$exclude" | sort -u > "$target/excluded.txt"
else
  : > "$target/excluded.txt"
fi
comm -23 "$target/all-sources.txt" "$target/excluded.txt" > "$target/included.txt"
tar -C src/main/java -cf - -T "$target/included.txt" | tar -C "$target/included-src" -xpf -

# 2. the AARs
stamp=$target/aar/.stamp
if [ "$(cat "$stamp" 2>/dev/null)" != "$(ls "$target/aars")" ]; then
  rm -rf "$target/aar" "$target/aar-classes"
  mkdir -p "$target/aar" "$target/aar-classes"
  for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || [ -f "$dir/classes.jar" ]
    unzip -qq -o "$dir/classes.jar" -d "$target/aar-classes"
  done
  python3 tools/aarres.py "$framework" "$target"/aar/*/res
  ls "$target/aars" > "$stamp"
fi
mkdir -p "$target/classes"
cp -ru "$target/aar-classes/." "$target/classes/"

# 3. resources
manifest=src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0
packages=()
resdirs=(-S src/main/res)
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  resdirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${resdirs[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
EOF
