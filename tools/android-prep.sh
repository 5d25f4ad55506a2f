#!/usr/bin/env bash
# generate-sources step: AAR classes -> class path dirs, aapt -> R.java + resources.ap_, Robolectric test_config
set -euo pipefail
BASE=$1; T=$2; ANDROID_ALL=$3
AARS=$T/aars
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# the sources: src/main/java linked into target/app-src, less the files that leftout/*.txt name (one path a line,
# relative to src/main/java; '#' starts a comment)
rm -rf "$T/app-src"; cp -rs "$BASE/src/main/java" "$T/app-src"
cat "$BASE"/leftout/*.txt 2>/dev/null | sed 's/#.*//; s/[[:space:]]*$//' | grep -v '^$' | while read -r f; do
  rm -f "$T/app-src/$f"
done

# 0. explode the copied .aar files (maven-dependency-plugin has no 'aar' unarchiver)
for scope in main all; do
  for f in "$AARS/$scope-aar"/*.aar; do
    d="$AARS/$scope/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  done
done
# 1. classes.jar (+ libs/*.jar) of main-scope AARs into target/classes, test-only AARs into target/test-classes
explode() { # $1=aar dir, $2=dest
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>/dev/null
  done; true
}
for d in "$AARS"/main/*/; do explode "$d" "$T/classes"; done
for d in "$AARS"/all/*/; do n=$(basename "$d"); [ -d "$AARS/main/$n" ] || explode "$d" "$T/test-classes"; done

# 1b. framework stub: Debian's framework-res.apk is API 29 and aapt1 can't read android-all's API-35 resources.arsc,
#     so build a small 'android' package with the missing public ids (lStar, ...) taken from android-all's android.R
FWEXT=$T/fwext/fwext.apk
if [ ! -f "$FWEXT" ]; then
  java -cp "$ANDROID_ALL" "$BASE/tools/FwExt.java" "$FW" "$T/fwext"
  aapt package -f -x -M "$T/fwext/AndroidManifest.xml" -S "$T/fwext/res" -I "$FW" -F "$FWEXT" 2>&1 | grep -v '^ResourceType W' || true
  [ -f "$FWEXT" ]
fi

# 2. aapt: app res first (wins), then every AAR's res as overlay; R for app package + every AAR package
RES=(-S "$BASE/src/main/res"); PKGS=()
for d in "$AARS"/all/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt is aapt1: rewrite aapt2-only shorthand found in AAR values files
    RES+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && [ -n "$pkg" ] && PKGS+=("$pkg")
done
# aapt2-only syntax in AAR res (<id/>, <macro>, duplicate attrs in a styleable) -> aapt1 syntax
python3 "$BASE/tools/aapt1-compat.py" $(printf '%s\n' "${RES[@]}" | grep -v -- '^-S$' | tail -n +2)
# the app's own R packages beside the manifest's (an R.java kept in the tree is not generated again)
APP_PKGS=$(sed 's/#.*//' "$BASE/tools/r-packages.txt" | grep -v '^[[:space:]]*$')
EXTRA=$(printf '%s\n' "${PKGS[@]}" $APP_PKGS | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" -I "$FWEXT" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" 2>&1 | { grep -v -e '^ResourceType W' -e 'Package not found for resource' || true; }
test "${PIPESTATUS[0]}" = 0

# 3. tell Robolectric (binary resources mode) where the app's resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belravel.nba.mobileapp
P
