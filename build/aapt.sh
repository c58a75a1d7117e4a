#!/usr/bin/env bash
# Unpacks the AARs (their classes into the class output), makes R.java for the app and every AAR
# package, and packs the resources for Robolectric's binary resource mode.
# Usage: aapt.sh CLASSES_DIR AARS_DIR R_OUT_DIR RESOURCE_APK FRAMEWORK_RES_APK
set -euo pipefail
classes=$1 aars=$2 rdir=$3 apk=$4 framework=$5
root=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$root/src/main/res")
packages=(com.evnotra.commons com.evnotra.message)
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd:)
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$rdir" -F "$apk" --extra-packages "$extra"
