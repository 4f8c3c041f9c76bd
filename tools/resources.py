#!/usr/bin/env python3
"""Build step for the Android parts that Maven has no plug-in for.

Usage: resources.py TARGET_DIR FRAMEWORK_RES_APK

- unpacks every AAR that Maven copied to TARGET/aars: its classes.jar and libs/*.jar into TARGET/classes, so that
  kotlinc, javac and the tests see them;
- compiles the AARs' res/ and src/main/res with aapt2 and links them with src/main/AndroidManifest.xml against
  Debian's framework-res.apk into TARGET/resources.ap_, the resource package that Robolectric reads;
- writes com.aas.aaapp.R, and an R for each AAR package whose nested classes extend the app's, so that the
  libraries' own R fields resolve to the ids of the one linked table;
- writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and package are.
"""
import os, re, shutil, subprocess, sys, zipfile

PACKAGE = "com.aas.aaapp"


def unpack(aar, out, classes):
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        if name != "META-INF/MANIFEST.MF" and not name.endswith("/"):
                            z.extract(name, classes)
        open(stamp, "w").close()
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def compiled(res, flat):
    if not os.path.exists(flat):
        subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], check=True)
    return flat


def main():
    target, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
    base = os.path.dirname(target)
    classes = os.path.join(target, "classes")
    unpacked = os.path.join(target, "aar")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(unpacked, exist_ok=True)
    overlays, packages = [], set()
    for root, _, names in sorted(os.walk(os.path.join(target, "aars"))):
        for name in sorted(names):
            if not name.endswith(".aar"):
                continue
            out = os.path.join(unpacked, name[:-4])
            packages.add(unpack(os.path.join(root, name), out, classes))
            res = os.path.join(out, "res")
            if os.path.isdir(res) and os.listdir(res):
                overlays.append(compiled(res, os.path.join(out, "res.zip")))
    app = os.path.join(target, "app-res.zip")
    if os.path.exists(app):
        os.remove(app)
    compiled(os.path.join(base, "src/main/res"), app)
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    command = ["aapt2", "link", "-I", framework, "--manifest", manifest, "-o", apk, "--java", gen,
               "--custom-package", PACKAGE, "--auto-add-overlay"]
    for flat in overlays + [app]:
        command += ["-R", flat]
    subprocess.run(command, check=True)
    r = os.path.join(gen, *PACKAGE.split("."), "R.java")
    text = open(r, encoding="utf-8").read().replace("public static final class", "public static class")
    open(r, "w", encoding="utf-8").write(text)
    types = re.findall(r"public static class (\w+)", text)
    for package in sorted(packages - {PACKAGE}):
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for t in types:
                f.write("    public static final class %s extends %s.R.%s {}\n" % (t, PACKAGE, t))
            f.write("}\n")
    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


if __name__ == "__main__":
    main()
