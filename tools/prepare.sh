#!/usr/bin/env bash
# The Android part of the build that Gradle would do: unpacks each AAR (copied to target/aar by
# the pom) into its classes and resources, makes R for the app and its libraries with Debian's
# aapt, and the resource apk with the properties file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
rm -rf "$t/aar-res" "$t/gen-r"
mkdir -p "$t/classes" "$t/aar-res" "$t/gen-r" "$t/test-classes/com/android/tools"
fw=/usr/share/android-framework-res/framework-res.apk
export FW_ATTRS=" $(aapt dump resources $fw | perl -ne 'print "$1 " if /android:attr\/(\w+):/') "
pkgs=com.alledex.base:com.alledex.ad:com.allen.library
libs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] || continue
  # The framework that aapt links against is API 29: resources for later levels go.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  # Debian's aapt (v1) rejects a few newer forms in library resources; write them the old way:
  # macros inlined where they are used, a fraction dimen as an item, <id> as <item type="id">,
  # no format on android: attrs, an android: attr newer than API 29 as a local attr under the
  # same R field name, forward @id references in layouts as @+id.
  find "$d/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { for (glob("'"$d"'/res/values*/*.xml")) { local $/; open my $f, "<", $_; my $x = <$f>;
      $m{$1} = $2 while $x =~ /<macro name="([^"]*)">([^<]*)<\/macro>/g } }
    s/<macro\b[^>]*>.*?<\/macro>//gs;
    s/\@macro\/([\w.]+)/$m{$1}/g;
    s/<dimen name="([^"]*)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
    s{<attr\b[^>]*>}{ my $a = $&; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a }ge;
    s{<attr name="android:(\w+)"\s*/>}{ my ($all, $n) = ($&, $1); $ENV{FW_ATTRS} =~ / $n / ? $all : "<attr name=\"android_$n\" format=\"float\"/>"}ge;
    s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};'
  libs+=(-S "$d/res")
  pkgs=$pkgs:$(perl -ne 'print $1 if /package="([^"]*)"/' "$d/AndroidManifest.xml")
done
for aar in "$t"/test-aar/*.aar; do
  unzip -p "$aar" classes.jar > "$t/test-aar/classes.jar" && unzip -qo "$t/test-aar/classes.jar" -d "$t/test-classes"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -A src/main/assets -I $fw \
  -J "$t/gen-r" -F "$t/app.apk" --extra-packages "$pkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.alledex.wifielf
P
