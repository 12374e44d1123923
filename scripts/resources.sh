#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
# res into target/aar-x) and compiles all resources with Debian's aapt into R sources and the
# resources APK that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R classes that the code reads besides the manifest package's (com.zd.kltq)
PKGS=com.fennolio.weather:com.am.a4:com.quavifen.commonlib:com.raltelin.base
RES=(-S src/main/res)
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
for aar in "$T"/aars/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not read some newer syntax of the AARs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
    PKGS="$PKGS:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# AARs that only the tests use (Robolectric's androidx.test)
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done
# aapt v1 refuses non-ASCII asset names: it packs the others, and zip adds those afterwards
ASSETS=()
if [ -d src/main/assets ]; then
  rm -rf "$T/assets-ascii"; mkdir -p "$T/assets-ascii"
  find src/main/assets -maxdepth 1 -type f -name '*' | LC_ALL=C grep -v '[^ -~]' | xargs -r cp -t "$T/assets-ascii"
  ASSETS=(-A "$T/assets-ascii")
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"
python3 - "$T/resources.ap_" <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], 'a') as z:
    for f in sorted(os.listdir('src/main/assets')):
        if not f.isascii():
            z.write(os.path.join('src/main/assets', f), 'assets/' + f)
PY
