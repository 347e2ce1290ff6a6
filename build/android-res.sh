#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aar-files, patches the library res folders Debian's aapt refuses,
# runs aapt (R for the app, every library with resources and the maker's pickmedialib, plus the resources apk
# Robolectric loads) and compiles the R classes into target/classes. Called by pom.xml (generate-sources).
set -euo pipefail
base=$1; t=$base/target; cd "$t"
mkdir -p aar classes
for a in aar-files/*.aar; do
  d=aar/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
if [ -f resources.ap_ ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" aar-files -newer resources.ap_ | head -1)" ]; then
  exit 0
fi
res=(-S "$base/src/main/res"); pkgs=com.quexin.pickmedialib
for d in aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
rm -rf generated-sources/r; mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$base/src/main/assets" \
  -J generated-sources/r --extra-packages "$pkgs" -F resources.ap_
find generated-sources/r -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
javac -nowarn -encoding UTF-8 -d classes $(find generated-sources/r -name R.java)
