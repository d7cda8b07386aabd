#!/bin/sh
# Unpacks the AARs onto the class path and makes the R classes and the resource APK with Debian's aapt.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
unpack() { # $1 aar folder, $2 classes folder
  for f in $T/$1/*.aar; do
    if [ ! -e "$f" ]; then continue; fi
    n=$(basename "$f" .aar)
    x=$T/aar-x/$n
    if [ ! -d "$x" ]; then
      mkdir -p "$x"
      (cd "$x" && jar xf "../../$1/$n.aar")
      if [ -d "$x/res" ]; then find "$x/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +; fi
    fi
    if [ -f "$x/classes.jar" ]; then (cd $T/$2 && jar xf "../aar-x/$n/classes.jar"); fi
    for j in "$x"/libs/*.jar; do if [ -f "$j" ]; then (cd $T/$2 && jar xf "../../$j"); fi; done
  done
}
unpack aar classes
unpack aar-test test-classes
# Keeps the *.kotlin_module files: without them Kotlin can't see the AARs' top-level functions (core-ktx's edit, room-ktx's withTransaction).
find $T/classes/META-INF $T/test-classes/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
S=""; P=""
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); x=$T/aar-x/$n
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    S="$S -S $x/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    P="$P:$p"
  fi
done
for p in $(cat build/r-packages.txt); do P="$P:$p"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) --extra-packages "${P#:}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_
