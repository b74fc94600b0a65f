#!/bin/sh
# Stages src/main/java into OUT without the files that build-excludes.txt lists (kotlin-maven-plugin has no excludes).
# build-excludes.txt: one file a line, its path under src/main/java, then its reason; '#' starts a comment line.
# usage: stage-sources.sh BASEDIR OUT
set -eu
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -R "$BASE/src/main/java/." "$OUT/"
grep -v '^[[:space:]]*\(#\|$\)' "$BASE/build-excludes.txt" | while read -r path _; do
  [ -f "$OUT/$path" ] || { echo "build-excludes.txt: no such file: $path" >&2; exit 1; }
  rm -f "$OUT/$path"
done
