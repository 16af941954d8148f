#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies (classes onto the class
# path, res for aapt), runs Debian's aapt to make R and target/resources.ap_, and builds the
# libjnicall stand-in (stubs/jni) with gcc.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/native
sargs=() pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    touch "$d"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sargs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sargs[@]}" \
  ${extra:+--extra-packages "$extra"} -I $FW -J $T/generated-sources/r -F $T/resources.ap_
# com.pelvebex.zwcalendar keeps its own R.java from the first commit
rm -rf $T/generated-sources/r/com/pelvebex
if [ -d stubs/jni ] && ls stubs/jni/*.c >/dev/null 2>&1; then
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -O2 -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o $T/native/libjnicall.so stubs/jni/*.c
fi
