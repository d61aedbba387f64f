#!/usr/bin/env bash
# The all-sources command: compiles every source of src/main/java, those on the exclude list too, with the
# stand-ins of stubs/ and the generated R, and prints each file's errors: Kotlin's (kotlinc), then javac's.
# Full output: target/all/errors.txt; per file counts: target/all/by-file.txt.
set -uo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
out=target/all
rm -rf "$out" && mkdir -p "$out/kotlin" "$out/javac"
mvn -q -B generate-sources > "$out/prepare.log" 2>&1 || { cat "$out/prepare.log"; exit 1; }
mvn -q -B dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile="$out/cp.txt" > /dev/null || exit 1
mvn -q -B -Pkotlinc dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile="$out/kotlinc-cp.txt" > /dev/null || exit 1
cp="target/aar-classes:$(cat "$out/cp.txt")"
roots=(src/main/java target/generated-sources/r)
[ -d stubs ] && roots+=(stubs)

echo "== kotlinc"
java -cp "$(cat "$out/kotlinc-cp.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -jvm-target 17 -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn \
  -cp "$cp" -d "$out/kotlin" "${roots[@]}" 2>&1 | grep -v '^warning:' | tee "$out/kotlin.txt"

echo "== javac"
find "${roots[@]}" -name '*.java' > "$out/sources.txt"
javac -proc:none --release 17 -encoding UTF-8 -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$out/kotlin:$cp" -d "$out/javac" @"$out/sources.txt" 2>&1 | tee "$out/javac.txt"

cat "$out/kotlin.txt" "$out/javac.txt" > "$out/errors.txt"
grep -oE '^(/[^:]*/)?(src/main/java|stubs)/[^:]+\.(kt|java):[0-9]+(:[0-9]+)?: error' "$out/errors.txt" \
  | sed -E 's|^.*(src/main/java/)|\1|; s|^.*(stubs/)|\1|; s/:[0-9].*$//' | sort | uniq -c | sort -k2 > "$out/by-file.txt"
echo "== errors by file ($(wc -l < "$out/by-file.txt") files): $out/by-file.txt"
cat "$out/by-file.txt"
