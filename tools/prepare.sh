#!/usr/bin/env bash
# Run by the build (generate-sources), after maven-dependency-plugin has copied the AARs to target/aars:
#  1. copies the sources of src/main/java that the exclude list ($1) doesn't name to target/included-src;
#  2. unpacks each AAR: its res and manifest to target/aar/NAME, its classes to target/aar-classes, copied to
#     target/classes, which is on the class path of kotlinc, javac and the tests (Maven resolves a jar made
#     during the build too late for its own class path);
#  3. runs aapt2: R for the app and for each library package, the resource APK, and Robolectric's test_config.properties.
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
if [ "$(cat "$stamp" 2>/dev/null)" != "$(ls "$target/aars"; md5sum < tools/aarres.py)" ]; then
  rm -rf "$target/aar" "$target/aar-classes" "$target/aapt2"
  mkdir -p "$target/aar" "$target/aar-classes"
  for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || [ -f "$dir/classes.jar" ]
    unzip -qq -o "$dir/classes.jar" -d "$target/aar-classes"
  done
  python3 tools/aarres.py "$framework" "$target"/aar/*/res
  { ls "$target/aars"; md5sum < tools/aarres.py; } > "$stamp"
fi
mkdir -p "$target/classes"
cp -ru "$target/aar-classes/." "$target/classes/"

# 3. resources: aapt2 (Debian's aapt package) compiles each AAR's res and the app's res, then links them, the
#    app's last, so that its resources win; the app's public.xml pins the ids that the code names by number
#    (aapt v1 can't: it needs attr as the first type, and the code's type 0x01 is anim).
manifest=src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0
packages=()
overlays=()
mkdir -p "$target/aapt2"
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  flat=$target/aapt2/$(basename "$dir").flata
  [ -f "$flat" ] || aapt2 compile --dir "$dir/res" -o "$flat"
  overlays+=(-R "$flat")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -f "$target/aapt2/app.flata"
aapt2 compile --dir src/main/res -o "$target/aapt2/app.flata"
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay -I "$framework" --manifest "$manifest" "${assets[@]}" \
  "${overlays[@]}" -R "$target/aapt2/app.flata" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java "$target/generated-sources/r" -o "$target/resources.ap_" 2>&1 | { grep -v "warn: generated id" || true; }
[ -f "$target/resources.ap_" ] || exit 1
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
EOF
