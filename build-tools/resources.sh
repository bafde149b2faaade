#!/usr/bin/env bash
# Makes R.java (final ids) for the app and for each library package, and the resource apk that
# Robolectric loads, with Debian's aapt: the app's res/ over the res/ of every unpacked AAR.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
# Unpack each AAR once; its classes go into target/classes, on every class path of the build.
mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; python3 -m zipfile -e "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && python3 -m zipfile -e "$j" "$target/classes"
    done
  fi
done
rm -rf "$target/classes/META-INF"
# Debian's aapt is the old aapt (framework-res of API 29): it reads <item type="id"> where aapt2-era AARs
# write <id>, refuses an attribute named twice in one styleable or a format on a framework attribute, wants
# @+id for an id first named in another file, knows no <macro>, no framework names past API 29 (resource
# folders -v30 and up, android:lStar) and no fraction written as a dimen. The AARs' resources are given to
# it in that older form.
python3 - "$target/aars" <<'PY'
import re, sys, pathlib, shutil
root = pathlib.Path(sys.argv[1])
for aar in root.iterdir():
    res = aar / "res"
    if not res.is_dir():
        continue
    for d in list(res.iterdir()):
        m = re.search(r"-v(\d+)(?:-|$)", d.name)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(d)
    macros = {}
    for f in res.glob("values*/*.xml"):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text(encoding="utf-8"), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    for f in res.glob("**/*.xml"):
        t = f.read_text(encoding="utf-8")
        n = t
        if macros:
            n = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", n, flags=re.S)
            n = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), n)
        n = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", n)
        n = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
        if n != t:
            f.write_text(n, encoding="utf-8")

for f in pathlib.Path(sys.argv[1]).glob("*/res/layout*/*.xml"):
    text = f.read_text(encoding="utf-8")
    if '"@id/' in text:
        f.write_text(text.replace('"@id/', '"@+id/'), encoding="utf-8")
for f in pathlib.Path(sys.argv[1]).glob("*/res/values*/*.xml"):
    text = f.read_text(encoding="utf-8")
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        f.write_text(new, encoding="utf-8")
PY
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# aapt writes every resource into each library's R; as the Android build does, a library's R keeps only the
# names in its AAR's R.txt (what its classes were compiled against), which keeps javac's and kotlinc's memory small.
python3 - "$target/aars" "$target/generated-sources/r" <<'PY'
import re, sys, pathlib
names = {}
for aar in pathlib.Path(sys.argv[1]).iterdir():
    m = re.search(r'package="([^"]+)"', (aar / "AndroidManifest.xml").read_text(encoding="utf-8"))
    txt = aar / "R.txt"
    if not m or not txt.is_file():
        continue
    keep = names.setdefault(m.group(1), set())
    for line in txt.read_text(encoding="utf-8").splitlines():
        parts = line.split()
        if len(parts) >= 3:
            keep.add((parts[1], parts[2]))
for package, keep in names.items():
    f = pathlib.Path(sys.argv[2], *package.split("."), "R.java")
    if package == "com.talvaren.android" or not f.is_file():
        continue
    t = re.sub(r"/\*\*.*?\*/\s*", "", f.read_text(encoding="utf-8"), flags=re.S)
    def one_class(c):
        kept = [m.group(0) for m in re.finditer(r"public static final int(?:\[\])? (\w+)\s*=\s*(?:\{.*?\}|[^;]*);", c.group(2), re.S)
                if (c.group(1), m.group(1)) in keep]
        return "    public static final class %s {\n%s    }\n" % (c.group(1), "".join("        %s\n" % k for k in kept)) if kept else ""
    body = re.sub(r"    public static final class (\w+) \{(.*?)\n    \};?\n", one_class, t, flags=re.S)
    f.write_text(body, encoding="utf-8")
PY
# android:lStar (API 31) was taken out for aapt; the libraries' code reads its index, so it goes back into
# ColorStateListItem in every R: after the framework attributes, the app attributes' indices move up one.
python3 - "$target/generated-sources/r" <<'PY'
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).glob("**/R.java"):
    t = f.read_text(encoding="utf-8")
    m = re.search(r"int\[\] ColorStateListItem = \{(.*?)\};", t, re.S)
    if not m or "ColorStateListItem_android_lStar" in t:
        continue
    ids = [x.strip() for x in m.group(1).split(",")]
    at = sum(1 for x in ids if x.lower().startswith("0x0101"))
    ids.insert(at, "0x01010647")
    t = t[:m.start(1)] + " " + ", ".join(ids) + " " + t[m.end(1):]
    t = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);", lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ";", t)
    t = t.replace("int ColorStateListItem_android_color = ", "int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color = " % at, 1)
    f.write_text(t, encoding="utf-8")
PY
# BuildConfig, as the Android build writes it.
cat > "$target/generated-sources/r/com/talvaren/android/BuildConfig.java" <<EOT
package com.talvaren.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talvaren.android";
}
EOT
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.talvaren.android
EOT
