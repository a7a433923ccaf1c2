#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar: their classes
# go to target/classes (test AARs to target/test-classes), their resources through Debian's aapt
# together with the app's, which makes R.java for the app and every library, and the resources
# apk that Robolectric reads.
set -euo pipefail
framework=$1
t=target u=target/unpacked gen=target/generated-sources/r
rm -rf "$u" "$gen" "$t/assets"
mkdir -p "$u" "$gen" "$t/assets" "$t/classes" "$t/test-classes"
res=() packages=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for aar in $(find "$t/aar/$scope" -name '*.aar' 2>/dev/null | sort); do
    d=$u/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      # the project's own ICustomTabsService is the one compiled and loaded
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'android/support/customtabs/ICustomTabsService*'
    done
    [ "$scope" = main ] || continue
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
    if [ -d "$d/res" ]; then
      # three forms aapt v1 cannot read, rewritten with the same meaning
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -A "$t/assets" -F "$t/resources.ap_"
