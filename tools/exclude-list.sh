#!/usr/bin/env bash
# Works out the exclude list anew: starting with every source of src/main/java, it takes out each file that
# kotlinc, then javac, reports an error in, and compiles again, until the rest compiles; then it writes
# exclude-list.txt with what was taken out, and adds what the Maven build still rejects. Uses the class paths that tools/all-sources.sh sets up.
set -uo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
out=target/exclude && rm -rf "$out" && mkdir -p "$out" target/all
mvn -q -B generate-sources > "$out/prepare.log" 2>&1 || { cat "$out/prepare.log"; exit 1; }
mvn -q -B dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/all/cp.txt > /dev/null || exit 1
mvn -q -B -Pkotlinc dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/all/kotlinc-cp.txt > /dev/null || exit 1
cp="target/aar-classes:$(cat target/all/cp.txt)"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|' | sort) > "$out/all.txt"
: > "$out/excluded.txt"
extra() { find target/generated-sources/r -name '*.java'; [ -d stubs ] && find stubs -name '*.java' -o -name '*.kt'; }
round=0
while :; do
  round=$((round + 1))
  comm -23 "$out/all.txt" "$out/excluded.txt" > "$out/included.txt"
  rm -rf "$out/kotlin" "$out/javac" && mkdir -p "$out/kotlin" "$out/javac"
  { cat "$out/included.txt"; extra; } > "$out/kotlin-args.txt"
  java -cp "$(cat target/all/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -jvm-target 17 -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn -nowarn \
    -cp "$cp" -d "$out/kotlin" @"$out/kotlin-args.txt" > "$out/kotlin.log" 2>&1
  bad=$(grep -oE '^(/[^:]*/)?src/main/java/[^:]+\.kt:[0-9]+:[0-9]+: error' "$out/kotlin.log" | sed -E 's|^.*(src/main/java/)|\1|; s/:[0-9].*$//' | sort -u)
  if [ -z "$bad" ]; then
    if grep -q 'error:' "$out/kotlin.log"; then grep 'error:' "$out/kotlin.log" | head; echo "kotlinc failed outside src/main/java"; exit 1; fi
    { grep '\.java$' "$out/included.txt"; extra | grep '\.java$'; } > "$out/javac-args.txt"
    javac -proc:none --release 17 -encoding UTF-8 -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
      -cp "$out/kotlin:$cp" -d "$out/javac" @"$out/javac-args.txt" > "$out/javac.log" 2>&1
    bad=$(grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' "$out/javac.log" | sed -E 's/:[0-9].*$//' | sort -u)
    if [ -z "$bad" ] && grep -q 'error' "$out/javac.log"; then grep error "$out/javac.log" | head; echo "javac failed outside src/main/java"; exit 1; fi
  fi
  [ -n "$bad" ] || break
  echo "round $round: $(echo "$bad" | wc -l) more files out"
  { cat "$out/excluded.txt"; echo "$bad"; } | sort -u > "$out/next.txt" && mv "$out/next.txt" "$out/excluded.txt"
done
cp "$out/excluded.txt" exclude-list.txt
# the build itself has the last word: what the Maven compile still rejects goes on the list too
while ! mvn -q -B compile > "$out/maven.log" 2>&1; do
  bad=$(grep -oE 'target/included-src/[^:]+\.(kt|java)' "$out/maven.log" | sed 's|target/included-src/|src/main/java/|' | sort -u)
  [ -n "$bad" ] || { tail -20 "$out/maven.log"; echo "the Maven build failed outside src/main/java"; exit 1; }
  echo "maven: $(echo "$bad" | wc -l) more files out"
  { cat exclude-list.txt; echo "$bad"; } | sort -u > "$out/next.txt" && mv "$out/next.txt" exclude-list.txt
done
echo "exclude-list.txt: $(wc -l < exclude-list.txt) of $(wc -l < "$out/all.txt") sources"
