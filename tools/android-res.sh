#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar/{main,test}/*.aar.
#  1. unzips each AAR to target/aar/<scope>/<name>/ and puts its classes.jar (and libs/*.jar) into
#     target/classes (main) or target/test-classes (test): Maven never puts an AAR on a class path
#  2. runs aapt once over the app res + every AAR's res: R.java for the app package and for each
#     library package that has resources (--extra-packages, same ids), plus the binary resources apk
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) to target/test-classes
set -euo pipefail
base=$1; target=$2
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

res_args=(-S "$base/src/main/res")   # first -S wins on conflicts: app, then libraries
pkgs=()
for scope in main test; do
  [ $scope = main ] && out=$target/classes || out=$target/test-classes
  mkdir -p "$out"
  for f in "$target/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; }
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(manifest_pkg "$d/AndroidManifest.xml")"); fi
  done
done
extra=$(printf "%s\n" "${pkgs[@]}" com.core | sort -u | paste -sd:)

rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_"
{ set +x; } 2>/dev/null

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$(manifest_pkg "$base/src/main/AndroidManifest.xml")
PROPS
