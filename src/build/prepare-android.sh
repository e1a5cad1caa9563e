#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   prepare-android.sh <basedir> <buildDir> <appPackage> [extraRPackages]
# 1. unzips every AAR that maven-dependency-plugin copied to target/aars (main) and
#    target/aars-test (test) into target/aar/<name>/, and extracts its classes.jar
#    (+ libs/*.jar) into target/classes resp. target/test-classes, so that javac and
#    surefire see them;
# 2. runs aapt (v1) over src/main/res + every AAR's res/, generating R.java for the app
#    package and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; APP_EXTRA=${4:-}  # 4: more R packages that the app's own code imports, ':'-joined
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # $1 = folder of .aar files, $2 = where their classes go
  local aar name dir j
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$OUT/aar/$name"
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # AAR resources are written for aapt2; make them acceptable to aapt v1:
        #  <id name="x"/>                      -> <item type="id" name="x"/>
        #  <attr name="android:x" format=".."/> inside declare-styleable -> no format (else "already defined")
        #  <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction">
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
          -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
        #  "@id/x" that is declared (with @+id) only further on in the file -> "@+id/x"
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.stamp"
    fi
    # classes.jar (+ libs/*.jar) -> target/classes or target/test-classes (-u: only what is newer)
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -u -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]  # 11: no META-INF to leave out
    done
  done
}
extract "$OUT/aars" "$OUT/classes"
extract "$OUT/aars-test" "$OUT/test-classes"

# resources: app res first (takes precedence), then the libraries' res as overlays
RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
EXTRA=()
[ -n "$APP_EXTRA" ] && EXTRA+=("$APP_EXTRA")
for aar in "$OUT"/aars/*.aar; do
  [ -f "$aar" ] || continue
  dir="$OUT/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # R classes are needed for every library that has resources (or an R.txt with symbols)
  if [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$dir/R.txt" ]; then EXTRA+=("$p"); fi
done
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
EXTRA_ARGS=()
[ ${#EXTRA[@]} -gt 0 ] && EXTRA_ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA[*]}")")

GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --max-res-version 29 \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
