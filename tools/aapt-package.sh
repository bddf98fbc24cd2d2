#!/usr/bin/env bash
# Compile app + AAR resources with Debian's aapt (v1) into a resource apk and R.java files.
# usage: aapt-package.sh <manifest> <app-res-dir> <unpacked-aars-dir> <framework-res.apk> <out-R-dir> <out-apk> <extra app packages>
set -euo pipefail
manifest=$1; appres=$2; aars=$3; framework=$4; rdir=$5; apk=$6; ownpkgs=$7

# aapt v1 does not know the <id name="x"/> shorthand that AARs use; rewrite it to <item type="id" .../>
for f in $(grep -rlE '<id[[:space:]]+name=' "$aars"/*/res/values* 2>/dev/null || true); do
  sed -i -E 's#<id[[:space:]]+name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
done

args=(-S "$appres")
pkgs=()
# one -S per AAR that ships res/; one --extra-packages entry per AAR whose R.txt is non-empty
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$( (printf '%s\n' "${pkgs[@]}"; tr ':' '\n' <<<"$ownpkgs") | grep -v '^$' | sort -u | paste -sd: -)

rm -rf "$rdir"; mkdir -p "$rdir" "$(dirname "$apk")"
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     --min-sdk-version 24 --target-sdk-version 34
     -M "$manifest" -I "$framework" "${args[@]}"
     -J "$rdir" -F "$apk" --extra-packages "$extra")
printf '%q ' "${cmd[@]}" > "$(dirname "$apk")/aapt-command.txt"; echo >> "$(dirname "$apk")/aapt-command.txt"
"${cmd[@]}"
