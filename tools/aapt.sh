#!/usr/bin/env bash
# Called by the pom in generate-sources, after maven-dependency-plugin copied every AAR
# (any scope) to target/aar-files. It
#  1. unpacks each AAR to target/aar/<group.artifact-version>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so javac, kotlinc and surefire see the library classes;
#  2. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app package and
#     every AAR package (--extra-packages) in target/generated-sources/aapt, and the resource
#     apk target/resources.ap_;
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
# usage: aapt.sh BASEDIR TARGETDIR [EXTRA_R_PACKAGES colon-separated] [SKIP_RES glob on the
#        unpacked AAR dir name, colon-separated, e.g. 'androidx.*': classes and R class kept, res/ not given to aapt]
set -euo pipefail
base=$1; target=$2; extra=${3:-}; skipres=${4:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "aapt.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/aapt
apk=$target/resources.ap_
props=$target/test-classes/com/android/tools/test_config.properties
classes=$target/classes
pkg_of() { grep -o '[[:space:]]package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
unz() {  # unz ZIP DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

mkdir -p "$target/aar" "$classes"
for f in "$target"/aar-files/*.aar; do
  d=$target/aar/$(basename "$f" .aar)
  [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unz "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$classes"; done
  rm -rf "$classes/META-INF"
  touch "$d/.unpacked"
done

# nothing changed since the last aapt run: done
if [ -f "$apk" ] && [ -f "$props" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" "$base/src/main/res" \
     "$base/src/main/assets" "$target/aar" "$0" -newer "$apk" 2>/dev/null | head -1)" ]; then
  exit 0
fi

resdirs=(-S "$base/src/main/res")      # the app's res first: it wins over the libraries'
pkgs=()
for d in "$target"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    skip=; for g in ${skipres//:/ }; do [[ "$(basename "$d")" == $g ]] && skip=1; done
    [ -n "$skip" ] || resdirs+=(-S "$d/res")
  fi
  [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ] && continue     # empty R.txt: the library has no R
  p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
done
[ -n "$extra" ] && pkgs+=(${extra//:/ })
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

extrapkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$props")"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${resdirs[@]}" "${assets[@]}" -I "$fw" \
  --extra-packages "$extrapkgs" -J "$gen" -F "$apk"
{ set +x; } 2>/dev/null
cat > "$props" <<P
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$(pkg_of "$manifest")
P
