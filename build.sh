# Builds the app: pins R.java's ids, packs the resources into target/app.ap_ with aapt, runs the tests.
set -e
mvn -q dependency:resolve
repo=$HOME/.m2/repository
mkdir -p target/ids/values target/test-classes
awk 'BEGIN{print "<resources>"} /static final class/{t=$5} / int /{n=$4; if(t=="style")gsub("_",".",n); sub(";","",$6); print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' src/main/java/com/lorvenex/hungrybegger/R.java > target/ids/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/ids -S src/main/res -I $repo/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/app.ap_
unzip -p $repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > target/monitor.jar
(cd target/test-classes && unzip -oq ../monitor.jar)
mvn test "$@"
