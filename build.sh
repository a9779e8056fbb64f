#!/bin/sh
set -e
npm ci
CAP=node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
PKGS=com.getcapacitor.android
for aar in target/lib/*.aar; do
  d=${aar%.aar}
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar -d target/classes
  PKGS=$PKGS:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
done
aapt2 compile --dir $CAP/res -o target/capacitor.zip
aapt2 compile --dir src/main/res -o target/app.zip
# the link keeps R.java's ids
awk '/class/{t=$5} /int/{n=$4; if (t=="style") gsub("_",".",n); printf "co.velvavia.waiterapp:%s/%s = 0x%x\n",t,n,$6}' \
  src/main/java/co/velvavia/waiterapp/R.java > target/ids.txt
aapt2 link -o target/app.ap_ -I target/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets \
  -A $CAP/assets --java target/gen --extra-packages $PKGS --stable-ids target/ids.txt target/*.zip target/lib/*.zip
rm target/gen/co/velvavia/waiterapp/R.java
javac -d target/classes -cp 'target/lib/*:target/classes' $(find $CAP/java target/gen -name '*.java')
mvn test
