#!/bin/sh
# Builds R.java and the resource apk with Debian's aapt (AAPT1), as AGP would with aapt2:
#  1. unpacks every .aar of target/classpath.txt; its classes go into target/classes;
#  2. copies the app's and the libraries' res under target/aapt, rewriting aapt2-only XML for AAPT1;
#  3. builds a second "android" package declaring the public framework resources added after API 29;
#  4. packages target/aapt/resources.ap_ and writes R.java for the app and for each library package.
set -e
cd "$(dirname "$0")"
T=target/aapt
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.galratec.musicplayer
mkdir -p "$T" target/classes

if [ -f "$T/resources.ap_" ] && cmp -s target/classpath.txt "$T/classpath.txt" &&
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml aapt.sh -newer "$T/resources.ap_" 2>/dev/null | head -n 1)" ]; then
  echo "aapt.sh: up to date"; exit 0
fi
rm -rf "$T/res" "$T/aar" "$T/assets" "$T/fw" "$T/R.txt" target/generated-sources/r
mkdir -p "$T/res" "$T/aar" "$T/assets" "$T/fw" target/generated-sources/r

# 1. aars
ALL=$(tr ':' '\n' < target/classpath.txt)
RES="-S $T/res/app"
n=0
for a in $ALL; do
  case "$a" in *.aar) ;; *) continue ;; esac
  n=$((n + 1))
  name=$(basename "$a" .aar)
  d="$T/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x "META-INF/*" 2>/dev/null || unzip -q -o "$d/classes.jar" -d target/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/classes; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    cp -r "$d/res" "$T/res/$n-$name"
    RES="$RES -S $T/res/$n-$name"
  fi
done
mkdir -p "$T/res/app"
[ -d src/main/res ] && cp -r src/main/res/. "$T/res/app/"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"

# 2. aapt2-only XML → AAPT1
# macros: name → value, expanded where referenced, then dropped
find "$T/res" -path '*/values*/*.xml' -exec grep -h '<macro ' {} + 2>/dev/null |
  sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1"#\2"#g;s#@macro/\1<#\2<#g|p' > "$T/macros.sed"
find "$T/res" -name '*.xml' | xargs grep -l '@macro/' 2>/dev/null | xargs -r sed -i -f "$T/macros.sed"
find "$T/res" -path '*/values*/*.xml' | xargs sed -i \
  -e '/<macro /d' \
  -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' \
  -e 's|<dimen name="\([^"]*\)">\([0-9.]*\)%</dimen>|<item name="\1" type="dimen" format="float">0.\2</item>|'
find "$T/res" -path '*/layout*/*.xml' | xargs -r sed -i 's|"@id/|"@+id/|g'
# strings with two or more non-positional %s: formatted="false"
find "$T/res" -path '*/values*/*.xml' | xargs grep -l '%s.*%s' 2>/dev/null |
  xargs -r sed -i '/<string [^>]*>.*%[sd].*%[sd]/{/formatted=/!s|<string |<string formatted="false" |}'

# 3. the framework's public resources added after API 29, in a second "android" package
JAR=$(printf '%s\n' $ALL | grep 'android-all-')
aapt dump resources "$FW" 2>/dev/null | sed -n 's|.*spec resource 0x[0-9a-f]* android:^\{0,1\}\([a-z]*\)\(-private\)\{0,1\}/\([^:]*\):.*|\1 \3|p' | sort -u > "$T/fw/have.txt"
mkdir -p "$T/fw/res/values"
for type in attr color dimen drawable id integer string bool fraction; do
  javap -cp "$JAR" -constants "android.R\$$type" 2>/dev/null |
    sed -n "s|.*public static final int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);|$type \1 \2|p"
done | awk 'NR == FNR { have[$1 " " $2] = 1; next } !(($1 " " $2) in have)' "$T/fw/have.txt" - > "$T/fw/extra.txt"
awk -v V="$T/fw/res/values/values.xml" -v P="$T/fw/res/values/public.xml" '
  function hex(v) { if (v < 0) v += 4294967296; return sprintf("0x%08x", v) }
  BEGIN { print "<resources>" > V; print "<resources>" > P }
  { t = $1; n = $2
    if (t == "attr") print "  <attr name=\"" n "\"/>" > V
    else if (t == "color" || t == "drawable") print "  <" t " name=\"" n "\">#000</" t ">" > V
    else if (t == "dimen") print "  <dimen name=\"" n "\">0dp</dimen>" > V
    else if (t == "id") print "  <item type=\"id\" name=\"" n "\"/>" > V
    else if (t == "integer") print "  <integer name=\"" n "\">0</integer>" > V
    else if (t == "bool") print "  <bool name=\"" n "\">false</bool>" > V
    else if (t == "fraction") print "  <fraction name=\"" n "\">0%</fraction>" > V
    else print "  <string name=\"" n "\">" n "</string>" > V
    print "  <public type=\"" t "\" name=\"" n "\" id=\"" hex($3) "\"/>" > P }
  END { print "</resources>" > V; print "</resources>" > P }' \
  "$T/fw/extra.txt"
printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$T/fw/AndroidManifest.xml"
aapt package -f -x -M "$T/fw/AndroidManifest.xml" -S "$T/fw/res" -I "$FW" -F "$T/fw/api35-extra.apk" 2>&1 |
  grep -v -e 'ResourceType W' -e 'entry count inconsistent' -e 'Package not found for resource' || true

# 4. package and R
# shellcheck disable=SC2086
aapt package -f --auto-add-overlay --no-version-vectors -M ${MANIFEST:-src/main/AndroidManifest.xml} $RES -A "$T/assets" \
  -I "$FW" -I "$T/fw/api35-extra.apk" -J "$T" --output-text-symbols "$T" -F "$T/resources.ap_" 2>&1 |
  grep -v -e 'ResourceType W' -e 'entry count inconsistent' -e 'Package not found for resource' -e '^Warning: AndroidManifest.xml already defines' >&2 || true
[ -f "$T/resources.ap_" ] && [ -f "$T/R.txt" ] || { echo "aapt.sh: aapt failed" >&2; exit 1; }
find "$T" -maxdepth 3 -name R.java -path "$T/com/*" -delete 2>/dev/null || true

# R.java: the app's package gets every symbol; each library package the symbols of its own R.txt
writeR() { # $1 package, $2 symbol file ("" = all)
  out="target/generated-sources/r/$(echo "$1" | tr . /)/R.java"
  mkdir -p "$(dirname "$out")"
  { [ -n "$2" ] && cat "$2"; echo "=="; cat "$T/R.txt"; } | awk -v pkg="$1" -v all="${2:-}" '
    $0 == "==" { own = 1; next }
    !own { want[$2 " " $3] = 1; next }
    all == "" || ($2 " " $3) in want {
      type = $2; if (!(type in seen)) { seen[type] = 1; order[++k] = type }
      line = $0; sub(/^int\[\] [a-z]+ [A-Za-z0-9_]+ /, "", line); sub(/^int [a-z]+ [A-Za-z0-9_]+ /, "", line)
      decl = ($1 == "int[]") ? "int[] " $3 " = " line : "int " $3 " = " line
      body[type] = body[type] "    public static final " decl ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= k; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}" }' > "$out"
}
writeR "$APP" ""
for d in "$T"/aar/*; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's|.*package="\([^"]*\)".*|\1|p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP" ] && writeR "$pkg" "$d/R.txt"
done
cp target/classpath.txt "$T/classpath.txt"
echo "aapt.sh: R.java and $T/resources.ap_ written"
