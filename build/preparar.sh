#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied to target/paquetes, puts their classes in
# target/classes, takes from the apklib only the sources the app uses, and runs Debian's aapt over
# the app's resources and theirs to write R and the resources package that Robolectric loads.
set -e
t=target
rm -rf $t/aar $t/apklib $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r/com/viewpagerindicator
for f in $t/paquetes/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes
  done
done
unzip -qo $t/paquetes/library-*.apklib -d $t/apklib
cp $t/apklib/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java $t/generated-sources/r/com/viewpagerindicator/
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat:com.viewpagerindicator \
  -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar/appcompat-v7-*/res -S $t/apklib/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/recursos.ap_
