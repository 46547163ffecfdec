#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources (no Gradle, no Android SDK here).

1. Unpacks each AAR that Maven resolved (target/aars-main.txt, target/aars-test.txt) and puts the
   classes of its classes.jar and libs/*.jar in target/classes (test-only AARs: target/test-classes).
2. Links src/main/res with every library's res in one run of Debian's aapt against
   framework-res.apk: target/resources.ap_ and com.drataro.activity.R; each library package gets its
   R from its own R.txt with the app's ids.
3. Copies src/main/java to target/app-src, leaving out the files named in build-excludes.txt.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
APP_SRC = os.path.join(TARGET, "app-src")
JAVA_SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.drataro.activity"


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AAR_DIR, name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_resources(out)
        open(os.path.join(out, ".done"), "w").close()
    return out


def fix_resources(out):
    """aapt v1 refuses an <attr name="android:..." format="..."> that redefines a framework
    attribute (constraintlayout 2.x): the format is dropped."""
    values = os.path.join(out, "res", "values", "values.xml")
    if os.path.exists(values):
        text = open(values, encoding="utf-8").read()
        fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        fixed = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", fixed)
        if fixed != text:
            open(values, "w", encoding="utf-8").write(fixed)


def extract_classes(lib, dest):
    jars = [os.path.join(lib, "classes.jar")]
    libs = os.path.join(lib, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or (info.filename.startswith("META-INF/") and not info.filename.endswith(".kotlin_module")):
                    continue
                if not (info.filename.endswith(".class") or "/" in info.filename):
                    continue
                target = os.path.join(dest, info.filename)
                if os.path.exists(target) and os.path.getsize(target) == info.file_size:
                    continue
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with z.open(info) as src, open(target, "wb") as dst:
                    shutil.copyfileobj(src, dst)


def manifest_package(lib):
    path = os.path.join(lib, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def newest(paths):
    stamp = 0
    for top in paths:
        if os.path.isfile(top):
            stamp = max(stamp, os.path.getmtime(top))
        for dirpath, _, files in os.walk(top):
            for f in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(dirpath, f)))
    return stamp


def link(libs):
    res_dirs = [RES] + [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    apk = os.path.join(TARGET, "resources.ap_")
    r_java = os.path.join(R_SRC, *PACKAGE.split("."), "R.java")
    inputs = [RES, ASSETS, MANIFEST, os.path.join(ROOT, "build")]
    if os.path.exists(apk) and os.path.exists(r_java) and os.path.getmtime(apk) > newest(inputs) \
            and os.path.getmtime(apk) > max(os.path.getmtime(l) for l in libs):
        return
    os.makedirs(R_SRC, exist_ok=True)
    before = open(r_java).read() if os.path.exists(r_java) else None
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_SRC, "-F", apk,
           "--output-text-symbols", TARGET]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    if open(r_java).read() != before:
        # javac inlines R's constants: every class, tests too, is compiled again when an id changes
        shutil.rmtree(APP_SRC, ignore_errors=True)
        for top in (os.path.join(ROOT, "src", "test", "java"), os.path.join(ROOT, "stubs", "server")):
            for name in os.listdir(top) if os.path.isdir(top) else []:
                shutil.rmtree(os.path.join(TEST_CLASSES, name), ignore_errors=True)
    symbols = read_symbols(os.path.join(TARGET, "R.txt"))
    done = {PACKAGE}
    for lib in libs:
        pkg = manifest_package(lib)
        rtxt = os.path.join(lib, "R.txt")
        if not pkg or pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        names = set()
        for other in libs:
            if manifest_package(other) == pkg and os.path.exists(os.path.join(other, "R.txt")):
                names |= {(t, n) for t, n, _ in parse_rtxt(os.path.join(other, "R.txt"))}
        write_library_r(pkg, names, symbols)


def parse_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append((parts[1], parts[2], parts[3].strip()))
    return rows


def read_symbols(path):
    symbols = {}
    kinds = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3].strip()
            kinds[(parts[1], parts[2])] = parts[0]
    return symbols, kinds


def write_library_r(pkg, names, symbols):
    values, kinds = symbols
    by_type = {}
    for t, n in sorted(names):
        if (t, n) in values:
            by_type.setdefault(t, []).append(n)
    out = ["package %s;" % pkg, "", "public final class R {"]
    for t in sorted(by_type):
        out.append("  public static final class %s {" % t)
        for n in by_type[t]:
            v = values[(t, n)]
            if kinds[(t, n)] == "int[]":
                out.append("    public static final int[] %s = %s;" % (n, v))
            else:
                out.append("    public static final int %s = %s;" % (n, v))
        out.append("  }")
    out.append("}")
    path = os.path.join(R_SRC, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    text = "\n".join(out) + "\n"
    if not os.path.exists(path) or open(path).read() != text:
        open(path, "w").write(text)


def excluded():
    path = os.path.join(ROOT, "build-excludes.txt")
    names = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    skip = excluded()
    wanted = set()
    for dirpath, _, files in os.walk(JAVA_SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), JAVA_SRC)
            if rel in skip or not f.endswith((".java", ".kt")):
                continue
            wanted.add(rel)
            src, dst = os.path.join(JAVA_SRC, rel), os.path.join(APP_SRC, rel)
            if not os.path.exists(dst) or open(src, "rb").read() != open(dst, "rb").read():
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
    for dirpath, _, files in os.walk(APP_SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), APP_SRC)
            if rel not in wanted:
                os.remove(os.path.join(APP_SRC, rel))


def test_config():
    d = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PACKAGE)


def main():
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    libs = [unpack(a) for a in main_aars]
    link(libs)
    for lib in libs:
        extract_classes(lib, CLASSES)
    for a in test_aars:
        extract_classes(unpack(a), TEST_CLASSES)
    copy_sources()
    test_config()


if __name__ == "__main__":
    main()
