#!/usr/bin/env bash
# explode-aars.sh AAR_LIST OUT_CLASSES_DIR
#   AAR_LIST: file written by dependency:build-classpath (includeTypes=aar): ':'-separated .aar paths.
#   Extracts classes.jar and libs/*.jar of every AAR and merges their classes into OUT_CLASSES_DIR
#   (the module's target/classes, which Maven then uses/packages as this module's jar).
#   Skips all work when the list is unchanged since the last run.
set -euo pipefail
list=$1; out=$2
stamp="$out/.aar-list"
if [[ -f "$stamp" ]] && cmp -s "$list" "$stamp"; then echo "[explode-aars] up to date"; exit 0; fi
rm -rf "$out"; mkdir -p "$out"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
n=0
IFS=':' read -r -a aars < <(tr -d '\n' < "$list"; echo)
for aar in "${aars[@]}"; do
  [[ -n "$aar" ]] || continue
  rm -rf "$tmp"/*
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true   # some AARs (KMP roots) have no classes.jar
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [[ -f "$j" ]] || continue
    # META-INF/services files would overwrite each other: append instead
    if unzip -Z1 "$j" 'META-INF/services/*' >/dev/null 2>&1; then
      for s in $(unzip -Z1 "$j" 'META-INF/services/*' | grep -v '/$'); do
        mkdir -p "$out/$(dirname "$s")"; unzip -p "$j" "$s" >> "$out/$s"; echo >> "$out/$s"
      done
    fi
    unzip -qo "$j" -x "META-INF/MANIFEST.MF" "META-INF/services/*" -d "$out" 2>/dev/null || [[ $? -eq 11 ]]
    n=$((n+1))
  done
done
cp "$list" "$stamp"
echo "[explode-aars] merged $n jars from ${#aars[@]} AARs into $out"
