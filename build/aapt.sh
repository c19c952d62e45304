#!/usr/bin/env bash
# Makes every R class (the app's, its own parts' and each AAR's) and the resource APK in one aapt run.
# Usage: aapt.sh <project root> <unpacked AARs folder> <R output folder> <resource APK>
set -euo pipefail
root=$1 aars=$2 gen=$3 apk=$4
own="com.telnoren.campus.acount com.telnoren.campus.campus_dynamic com.telnoren.campus.framework
com.telnoren.campus.hybrid com.telnoren.campus.im com.telnoren.campus.member_center com.telnoren.campus.publish
com.telnoren.campus.relationship com.telnoren.campus.view com.android.hydra.chest com.android.hydra.pandora io.rong.imkit"
res=() packages=()
for dir in "$aars"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  case "$(basename "$dir")" in androidx.*) continue;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done
extra=$(echo $own "${packages[@]}" | tr ' \n' '::' | sed 's/:*$//')
rm -rf "$gen" && mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res[@]}" --extra-packages "$extra" -J "$gen" -F "$apk"
