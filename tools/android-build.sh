#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plugin for here (run by exec-maven-plugin in
# generate-sources): puts each unpacked AAR's classes on the class path (target/classes) and links
# the app's resources with the AARs' ones through Debian's aapt, which writes the R classes and the
# resource table that Robolectric loads, and tells Robolectric where they are. Argument: the build
# directory (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
target=$(realpath -m "${1:-target}")
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/android"
res_args=()
packages=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" classes.jar 'res/*' AndroidManifest.xml -d "$aar" || [ $? = 11 ]  # 11: no res
    # Debian's aapt (version 1) knows no <id> tag, refuses a format on a framework attribute and
    # an @id that no file declares with @+id
    find "$aar" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    find "$aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    [ ! -f "$aar/classes.jar" ] || unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
  fi
  if [ -d "$aar/res" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done

# the code also reads ids through com.facebook.R
packages+=(com.facebook)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ ! -d src/main/assets ] || assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/android/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

# Robolectric reads the linked resources through this file on the test class path
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=lite.newsbreak
EOT
