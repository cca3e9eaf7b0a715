#!/usr/bin/env bash
# Makes R.java (the app's and pull-to-refresh's) and the resource APK with Debian's aapt, unpacks
# pull-to-refresh's sources and androidx.test:monitor's classes (onto the test class path), and tells Robolectric where the
# manifest and resources are. Run by Maven in generate-sources, from the project's root.
set -euo pipefail
framework=$1
t=${2:-target}
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
[ -d $t/ptr/src ] || unzip -o -q $t/ptr/ptr.apklib -d $t/ptr
[ -f $t/monitor/classes.jar ] || unzip -o -q $t/monitor/monitor.aar classes.jar -d $t/monitor
unzip -o -q $t/monitor/classes.jar -d $t/test-classes 'androidx/*'
aapt package -f -m --auto-add-overlay --extra-packages com.handmark.pulltorefresh.library \
  -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -S $t/ptr/res \
  -I "$framework" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.hzy.android.lxj\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd $t && pwd)/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
