#!/usr/bin/env bash
# Makes R.java (for the app's package, every package whose built files use R, and each AAR's package)
# and the binary resource package that Robolectric loads. Args: staged-sources aars-dir out-dir.
set -euo pipefail
src=$1 aars=$2 out=$3 root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/r" && mkdir -p "$out/r"
res=(-S "$root/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# packages whose files use R: the one they import, else their own
while IFS= read -r f; do
  imp=$(grep -m1 -oE '^import [a-zA-Z0-9_.]+\.R(\.[a-z]+)?;?$' "$f" | sed -E 's/^import //; s/;$//; s/\.R(\.[a-z]+)?$//' || true)
  [ -n "$imp" ] && pkgs+=("$imp") || pkgs+=("$(grep -m1 -oE '^package [a-zA-Z0-9_.]+' "$f" | cut -d' ' -f2)")
done < <(grep -rlE '\bR\.[a-z]+\.' "$src" --include=*.java --include=*.kt || true)
# packages of R classes named in full in the code (e.g. shopping.store.R.layout.x)
while IFS= read -r p; do pkgs+=("$p"); done < <(grep -rhoE '\b([a-z][a-z0-9_]*\.)+R\.(layout|id|string|drawable|color|dimen|style|anim|attr|xml|array|integer|bool)\b' "$src" --include=*.java --include=*.kt | sed -E 's/\.R\.[a-z]+$//' | grep -v '^android$' | sort -u || true)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com\.ss\.android\.ugc\.aweme$' | paste -sd: -)
# the app's assets (fonts the code loads by name), when there are any
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
  -J "$out/r" -F "$out/resources.ap_" --extra-packages "$extra"
