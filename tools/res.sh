#!/bin/sh
# Unpacks the AAR dependencies, puts their classes beside the app's (test-only AARs beside the tests')
# and makes R and the resource package with Debian's aapt.
set -e
t=target
rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
S=""; P=""
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d=$t/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  out=$t/classes; case $a in $t/test-aars/*) out=$t/test-classes;; esac
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $out -x 'META-INF/*' || [ $? -eq 11 ]; }
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
