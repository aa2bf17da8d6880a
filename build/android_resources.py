#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (pom.xml, execution "android-resources").

Maven puts no AAR on a class path and has no Android resource compiler, so this step
1. unzips each AAR's classes (classes.jar and libs/*.jar) into target/classes;
2. copies each AAR's resources, rewritten where Debian's aapt 1 cannot read what aapt2 accepts;
3. runs aapt over src/main/res and every library's resources, which gives R.java for the app's
   package and for every library package, and the resource apk (target/resources.ap_);
4. writes com/android/tools/test_config.properties, which tells Robolectric where they are.

Usage: android_resources.py <project dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

project, framework = sys.argv[1], sys.argv[2]
target = os.path.join(project, "target")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
libres = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(project, "src", "main", "res")
app_package = "barcodescanner.qrscanner"

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def rewrite_values(text, macros):
    text = MACRO.sub("", text)
    for _ in range(5):  # macros may name other macros
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def too_new(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return m is not None and int(m.group(1)) >= 30


def copy_res(zf, dest):
    names = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
    macros = {}
    for n in names:
        if n.startswith("res/values"):
            for name, value in MACRO.findall(zf.read(n).decode("utf-8")):
                macros[name] = value.strip()
    for n in names:
        folder = n.split("/")[1]
        if too_new(folder):
            continue
        data = zf.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                for _ in range(5):
                    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            data = text.encode("utf-8")
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "wb") as f:
            f.write(data)


def main():
    stamp = os.path.join(libres, "packages")
    newest = max(os.path.getmtime(os.path.join(aars, a)) for a in os.listdir(aars))
    # The AARs' classes and resources are unpacked again only when an AAR changed or target/classes was cleaned.
    fresh = not os.path.exists(stamp) or os.path.getmtime(stamp) < newest or not os.path.isdir(os.path.join(classes, "androidx"))
    res_dirs, packages = [], []
    if fresh:
        shutil.rmtree(libres, ignore_errors=True)
        os.makedirs(classes, exist_ok=True)
    for aar in sorted(os.listdir(aars)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        if not fresh:
            continue
        with zipfile.ZipFile(os.path.join(aars, aar)) as zf:
            for jar in [n for n in zf.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                path = os.path.join(libres, name + "-" + jar.replace("/", "_"))
                os.makedirs(libres, exist_ok=True)
                with open(path, "wb") as f:
                    f.write(zf.read(jar))
                with zipfile.ZipFile(path) as cz:
                    for member in cz.namelist():
                        # The .kotlin_module files let kotlinc find the top-level functions (map, liveData, ...).
                        if member.endswith(".class") and not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            cz.extract(member, classes)
            package = re.search(r'package="([^"]+)"', zf.read("AndroidManifest.xml").decode("utf-8")).group(1)
            dest = os.path.join(libres, name)
            copy_res(zf, dest)
            if os.path.isdir(os.path.join(dest, "res")):
                res_dirs.append(os.path.join(dest, "res"))
                packages.append(package)
    if fresh:
        with open(stamp, "w") as f:
            f.write("\n".join(p + " " + d for p, d in zip(packages, res_dirs)))
    else:
        for line in open(stamp).read().split("\n"):
            package, res = line.split(" ", 1)
            packages.append(package)
            res_dirs.append(res)
    apk = os.path.join(target, "resources.ap_")
    inputs = [manifest] + [os.path.join(r, f) for r, _, fs in os.walk(app_res) for f in fs] + [app_res]
    inputs += [os.path.join(r, d) for r, ds, _ in os.walk(app_res) for d in ds]
    if not fresh and os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) > max(map(os.path.getmtime, inputs)):
        return  # nothing changed since the last run
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--auto-add-overlay", "--no-version-vectors", "-I", framework,
            "--extra-packages", ":".join(sorted(set(packages))), "-F", apk]
    subprocess.run(cmd, check=True)
    # androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that aapt 1 does not know.
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(m.group(0), m.group(0) + "\n        public static %sint ColorStateListItem_android_lStar = %s;" % (m.group(1) or "", m.group(2)))
                open(path, "w", encoding="utf-8").write(text)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.join(target, "resources.ap_"), manifest, app_package))


main()
