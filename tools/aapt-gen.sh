#!/usr/bin/env bash
# aapt-gen.sh MANIFEST APP_RES AAR_LIST WORK FRAMEWORK_APK APP_PACKAGE EXTRA_APP_PACKAGES R_OUT APK_OUT TEST_CONFIG_OUT
#
#  MANIFEST           the app's AndroidManifest.xml (also used by Robolectric as the merged manifest)
#  APP_RES            the app's res/ folder
#  AAR_LIST           file from dependency:build-classpath (includeTypes=aar): ':'-separated .aar paths, Maven order
#  WORK               scratch folder (AAR res/ and manifests are unpacked under WORK/aar/)
#  FRAMEWORK_APK      android.jar replacement for aapt -I (Debian: /usr/share/android-framework-res/framework-res.apk, API 29)
#  APP_PACKAGE        package of the app's main R class (= manifest package)
#  EXTRA_APP_PACKAGES ':'-separated further app packages that get an R class (co.belvirex.app.checkout:...)
#  R_OUT              where R.java files go (a generated source root)
#  APK_OUT            the compiled resource apk (resources.arsc + binary XML) for Robolectric
#  TEST_CONFIG_OUT    com/android/tools/test_config.properties to write (as AGP does for unit tests)
set -euo pipefail
[[ $# -eq 10 ]] || { echo "usage: $0 MANIFEST APP_RES AAR_LIST WORK FRAMEWORK_APK APP_PACKAGE EXTRA_APP_PACKAGES R_OUT APK_OUT TEST_CONFIG_OUT" >&2; exit 2; }
manifest=$1 app_res=$2 aar_list=$3 work=$4 framework=$5 app_pkg=$6 extra_app=$7 r_out=$8 apk_out=$9 test_config=${10}

command -v aapt >/dev/null || { echo "[aapt-gen] aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[[ -f "$framework" ]] || { echo "[aapt-gen] $framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# ---- 0. up to date? (keeps R.java timestamps, so the compilers downstream see nothing new) ---------
tools_dir=$(cd "$(dirname "$0")" && pwd)
aar_dir="$work/aar"
if [[ -f "$apk_out" && -f "$test_config" && -d "$r_out" && -f "$aar_dir/.aar-list" ]] && cmp -s "$aar_list" "$aar_dir/.aar-list" \
   && [[ -z "$(find "$manifest" "$app_res" "$tools_dir" -newer "$apk_out" -print -quit)" ]]; then
  echo "[aapt-gen] up to date"; exit 0
fi

# ---- 1. unpack res/, AndroidManifest.xml, R.txt of every AAR (once per AAR list) ------------------
IFS=':' read -r -a aars < <(tr -d '\n' < "$aar_list"; echo)
if ! { [[ -f "$aar_dir/.aar-list" ]] && cmp -s "$aar_list" "$aar_dir/.aar-list"; }; then
  rm -rf "$aar_dir"; mkdir -p "$aar_dir"
  i=0
  for aar in "${aars[@]}"; do
    [[ -n "$aar" ]] || continue
    i=$((i+1)); d="$aar_dir/$(printf %03d $i)-$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [[ $? -eq 11 ]]
  done
  # ---- 2. make the AAR resources digestible for aapt v1 + the API 29 framework-res.apk -------------
  perl "$tools_dir/patch-aar-res.pl" "$aar_dir" "$framework"
  cp "$aar_list" "$aar_dir/.aar-list"
fi

# ---- 3. -S folders (app first = highest priority); library R.txt files ----------------------------
res_args=(-S "$app_res")
# aapt v1 knows no res/navigation: the graphs go in as xml resources and get an R.navigation alias (step 4)
nav_res="$work/navres"; rm -rf "$nav_res"
if [[ -d "$app_res/navigation" ]]; then
  mkdir -p "$nav_res/xml"; cp "$app_res"/navigation/*.xml "$nav_res/xml/"
  app_res_nav="$work/appres"; rm -rf "$app_res_nav"; mkdir -p "$app_res_nav"
  for d in "$app_res"/*/; do d=${d%/}; [[ $(basename "$d") == navigation ]] || ln -s "$d" "$app_res_nav/"; done
  ln -s "$nav_res/xml" "$app_res_nav/xml"
  res_args=(-S "$app_res_nav")
fi
lib_r=()
for d in "$aar_dir"/*/; do
  d=${d%/}
  [[ -d "$d/res" ]] && [[ -n "$(ls -A "$d/res")" ]] && res_args+=(-S "$d/res")
  # a library whose code references its own R lists the symbols in R.txt
  if [[ -s "$d/R.txt" ]]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [[ -n "$p" ]] && lib_r+=("$p=$d/R.txt")
  fi
done

# ---- 4. aapt: R.java for the app package + the extra app packages (all symbols), R.txt, resource apk -
rm -rf "$r_out"; mkdir -p "$r_out" "$(dirname "$apk_out")"
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$framework" "${res_args[@]}" \
  --custom-package "$app_pkg" ${extra_app:+--extra-packages "$extra_app"} \
  -J "$r_out" --output-text-symbols "$work" -F "$apk_out"
{ set +x; } 2>/dev/null
# drop aapt's javadoc (R.java shrinks ~4x, javac gets faster)
find "$r_out" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*\n}{}gm'
# R.navigation.<graph> = the graph's xml resource id, in every app R class
if [[ -d "$nav_res/xml" ]]; then
  nav_class=$(perl -ne 'print "public static final int $1=$2;" if /^int xml (\S+) (\S+)/' "$work/R.txt" | \
    perl -ne 'BEGIN{%n=map{s/\.xml$//r=>1} map{s{.*/}{}r} glob("'"$nav_res"'/xml/*.xml")} print join("", grep { /int (\w+)=/ && $n{$1} } split /(?<=;)/)')
  for p in "$app_pkg" ${extra_app//:/ }; do
    r="$r_out/${p//.//}/R.java"
    [[ -f "$r" ]] && perl -0pi -e 's/\}\s*\z/    public static final class navigation { '"$nav_class"' }\n}\n/' "$r"
  done
fi
# library R classes: only the symbols of each AAR's R.txt, with the app's final ids
perl "$tools_dir/lib-r.pl" "$work/R.txt" "$r_out" "${lib_r[@]}"
echo "[aapt-gen] $(( ${#res_args[@]} / 2 )) res folders; R for $app_pkg${extra_app:+:$extra_app} and ${#lib_r[@]} library R.txt"

# ---- 5. Robolectric's binary-resources config, as AGP writes it ----------------------------------------
mkdir -p "$(dirname "$test_config")"
abs() { (cd "$(dirname "$1")" && echo "$(pwd)/$(basename "$1")"); }
cat > "$test_config" <<PROPS
android_resource_apk=$(abs "$apk_out")
android_merged_manifest=$(abs "$manifest")
android_merged_assets=$(abs "$work")/assets
android_custom_package=$app_pkg
PROPS
mkdir -p "$work/assets"
