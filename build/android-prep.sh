#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the library AARs' classes on the class paths,
# makes their resources linkable by Debian's aapt 1, links them with src/main/res into one resource
# table and generates the R classes, and points Robolectric at that table.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/android
rm -rf "$work" && mkdir -p "$work/res" "$work/ids/values" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # aar, class destination: unzips the AAR into $work/aar/<name> and its jars' classes
  local dir=$work/aar/$(basename "$1" .aar)
  mkdir -p "$dir/classes" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes"
  done
  cp -r "$dir/classes/." "$2"
}

packages=com.solrenix.film.video:com.app.main
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" "$target/classes"
  # Library packages whose classes read their own R get an R class too.
  pkg=$(grep -o 'package="[^"]*"' "$work/aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if grep -rqaF "${pkg//./\/}/R\$" "$work/aar/$name/classes"; then packages=$packages:$pkg; fi
  [ -d "$work/aar/$name/res" ] && mkdir -p "$work/res/$name" && cp -r "$work/aar/$name/res" "$work/res/$name/"
done
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-classes"; done

# aapt 1 can't read what newer aapt2 accepts: drop v30+ folders, spell ids as items, drop formats
# on redeclared android: attributes, write percent dimens as fractions, declare every used id.
find "$work/res" -maxdepth 3 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
find "$work/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?/<attr $1/g;
  s/<dimen name="([^"]+)">(-?[0-9.]+)%<\/dimen>/<item name="$1" type="dimen" format="fraction">$2%<\/item>/g;
' {} +
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$work/res" | sed -E 's/@\+?id\///' | sort -u \
    | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$work/ids/values/ids.xml"

sources=(-S "$base/src/main/res" -S "$work/ids")
for dir in "$work"/res/*/res; do sources+=(-S "$dir"); done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${sources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$work/resources.ap_" --extra-packages "$packages"
# aapt's javadoc makes each R.java five times larger; the comments serve nobody here.
find "$target/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/\s*##gs' {} +
echo "android_resource_apk=$work/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
