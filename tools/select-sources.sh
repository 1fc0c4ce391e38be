#!/usr/bin/env bash
# select-sources.sh LIST SRC_ROOT OUT
#   LIST: build-sources.txt. One path a line, relative to SRC_ROOT (a folder or a file); a line starting
#   with '-' takes that path out again; '#' starts a comment. The .kt and .java files so chosen are
#   linked into OUT (made anew each run), keeping their relative paths: OUT is the build's one source root.
set -euo pipefail
list=$1; src=$(cd "$2" && pwd); out=$3
tmp=$(mktemp); trap 'rm -f "$tmp" "$tmp.x"' EXIT
: > "$tmp.x"
while IFS= read -r line || [[ -n "$line" ]]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [[ -n "$line" ]] || continue
  if [[ $line == -* ]]; then p=${line#-}; p=$(echo "$p" | xargs); (cd "$src" && find "$p" -type f \( -name '*.kt' -o -name '*.java' \)) >> "$tmp.x"
  else (cd "$src" && find "$line" -type f \( -name '*.kt' -o -name '*.java' \)) >> "$tmp"; fi
done < "$list"
rm -rf "$out"; mkdir -p "$out"
n=0
while IFS= read -r f; do
  mkdir -p "$out/$(dirname "$f")"; ln -sf "$src/$f" "$out/$f"; n=$((n+1))
done < <(sort -u "$tmp" | grep -vxF -f <(sort -u "$tmp.x") || true)
echo "[select-sources] $n files in the build"
