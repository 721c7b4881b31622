#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put every AAR in target/aar/.
# Unpacks each AAR once and puts its classes in target/classes; links all res/ with the app's into
# target/resources.ap_ (read by Robolectric) and R.java for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target} FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f $FW ] || { echo "aapt.sh: apt-get install -y aapt android-framework-res" >&2; exit 1; }
res=() assets=() pkgs=(com.bigkoo.pickerview)  # the picker stand-in reads the ids of the app's picker layouts
for f in $T/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    rm -rf "$d"/res/*-v3[0-9]  # API 30+ folders: they name framework resources that API 29 lacks
    [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$d/res.zip"
  fi
  [ -f "$d/res.zip" ] && res+=(-R "$d/res.zip")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d src/main/assets ] && assets+=(-A src/main/assets)
# nothing new since the last link: leave R.java alone, so javac has nothing to redo
[ -f $T/resources.ap_ ] && [ -d $T/generated-sources/r ] && [ -z "$(find src/main $T/aar -newer $T/resources.ap_ | head -1)" ] && exit 0
aapt2 compile --dir src/main/res -o $T/res.zip
mkdir -p $T/generated-sources/r
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${res[@]}" -R $T/res.zip "${assets[@]}" \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o $T/resources.ap_
