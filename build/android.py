#!/usr/bin/env python3
"""The Android steps of the build that Maven has no plugin for (run by exec-maven-plugin in
generate-sources, after maven-dependency-plugin has listed the AARs in target/aar-*.txt):

1. target/src: the source view that kotlinc and javac compile, the files of src/main/java and stubs/
   less those listed in build/excluded.txt (so that javac can't reach an excluded file through its
   source path); classes left over from excluded files are removed from target/classes.
2. Every AAR's classes.jar and libs/*.jar are unpacked into target/classes (test-only AARs into
   target/test-classes); references to the old support library that nothing defines are pointed at
   the androidx class of the same simple name.
3. The resources of the app and of every AAR are copied with the rewrites that Debian's aapt v10 needs
   against the API-29 framework-res.apk, then aapt makes R for the app and every library package and
   the resource APK that Robolectric reads (named in test_config.properties).
"""
import hashlib, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
CLASSES = os.path.join(T, "classes")
TEST_CLASSES = os.path.join(T, "test-classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def read_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


# ---------------------------------------------------------------- 1. source view
def excluded():
    out = []
    for line in open(os.path.join(ROOT, "build/excluded.txt")):
        line = line.split("#")[0].strip()
        if line:
            out.append(line.rstrip("/"))
    return out


def source_view():
    view = os.path.join(T, "src")
    shutil.rmtree(view, ignore_errors=True)
    skip = excluded()
    left_out = []
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), top)
                if base == "src/main/java" and any(rel == s or rel.startswith(s + "/") for s in skip):
                    left_out.append(rel)
                    continue
                dst = os.path.join(view, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)
    for rel in left_out:
        stem = os.path.join(CLASSES, rel.rsplit(".", 1)[0])
        folder = os.path.dirname(stem)
        if os.path.isdir(folder):
            name = os.path.basename(stem)
            for c in os.listdir(folder):
                if c == name + ".class" or c.startswith(name + "$") or c == name + "Kt.class":
                    os.remove(os.path.join(folder, c))


# ---------------------------------------------------------------- 2. AAR classes
def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/"):
                z.extract(n, dest)
            elif not n.endswith("/") and not n.startswith("META-INF/") and not n.endswith(".class"):
                z.extract(n, dest)


def unpack_aar(aar, dest):
    names = []
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                data = z.read(n)
                unpack_jar(data, dest)
                import io
                with zipfile.ZipFile(io.BytesIO(data)) as j:
                    names += [c for c in j.namelist() if c.endswith(".class")]
    return names


def rewrite_constant_pool(path, mapping):
    """Points class-file references to android/support/... at their androidx counterparts."""
    data = open(path, "rb").read()
    if b"android/support/" not in data:
        return
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    i, k = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n].decode("utf-8", "surrogatepass")
            s2 = re.sub(r"android/support/[a-z0-9_/]+/([A-Z][A-Za-z0-9_]*)",
                        lambda m: mapping.get(m.group(1), m.group(0)), s)
            b = s2.encode("utf-8", "surrogatepass")
            out += bytes([1]) + struct.pack(">H", len(b)) + b
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
            if tag in (5, 6):
                k += 1
        k += 1
    out += data[i:]
    open(path, "wb").write(out)


def unpack_all(main_aars, test_aars):
    os.makedirs(CLASSES, exist_ok=True)
    stamp = os.path.join(CLASSES, ".aars")
    want = "\n".join(main_aars + ["test:"] + test_aars)
    if os.path.exists(stamp) and open(stamp).read() == want:
        return
    loaded = []
    for aar in main_aars:
        loaded += unpack_aar(aar, CLASSES)
    for aar in test_aars:
        if aar not in main_aars:
            unpack_aar(aar, TEST_CLASSES)
    index = {}
    for d, _, files in os.walk(CLASSES):
        for f in files:
            if f.endswith(".class") and "$" not in f:
                rel = os.path.relpath(os.path.join(d, f), CLASSES)[:-6]
                if rel.startswith(("androidx/", "com/google/android/material/")):
                    index.setdefault(f[:-6], []).append(rel)
    mapping = {k: v[0] for k, v in index.items() if len(v) == 1}
    for rel in loaded:
        rewrite_constant_pool(os.path.join(CLASSES, rel), mapping)
    open(stamp, "w").write(want)


# ---------------------------------------------------------------- 3. resources
def public_framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x40000000", out))


def qualifier_too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return bool(m and int(m.group(1)) >= 30)


def register_namespaces():
    for p, u in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                 ("tools", "http://schemas.android.com/tools"),
                 ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
        ET.register_namespace(p, u)


def rewrite_values(text, public):
    root = ET.fromstring(text)
    for m in root.findall("macro"):
        root.remove(m)
    private_attrs = set()
    for el in list(root):
        if el.tag == "id":
            el.tag = "item"
            el.set("type", "id")
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"
            el.set("type", "dimen")
        elif el.tag == "declare-styleable":
            for a in el.findall("attr"):
                name = a.get("name", "")
                if name.startswith("android:"):
                    a.attrib.pop("format", None)
                    if name[8:] not in public:
                        a.set("name", "android_" + name[8:])
                        private_attrs.add("android_" + name[8:])
        elif el.tag == "style":
            for item in list(el.findall("item")):
                name = item.get("name", "")
                if name.startswith("android:") and name[8:] not in public:
                    el.remove(item)
    for name in sorted(private_attrs):
        if root.find("attr[@name='%s']" % name) is None:
            ET.SubElement(root, "attr", {"name": name})
    return ET.tostring(root, encoding="unicode")


def rewrite_layout(text):
    declared = set()

    def fix(m):
        full, name = m.group(0), m.group(2)
        if m.group(1) == "@+id/":
            declared.add(name)
            return full
        if name in declared:
            return full
        declared.add(name)
        return full.replace("@id/", "@+id/")
    return re.sub(r'"(@\+id/|@id/)([\w.]+)"', fix, text)


def collect_macros(src):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', text))
    for _ in range(5):
        macros = {k: re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    return macros


def copy_res(src, dst, public):
    macros = collect_macros(src)
    for folder in sorted(os.listdir(src)):
        if qualifier_too_new(folder):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, f)
            d = os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith("values"):
                    text = rewrite_values(text, public)
                else:
                    text = rewrite_layout(text)
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, d)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(rb'package="([\w.]+)"', z.read("AndroidManifest.xml"))
        has_r = "R.txt" in z.namelist() and z.read("R.txt").strip()
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
    return m.group(1).decode(), bool(has_r), has_res


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for d, _, files in sorted(os.walk(p)):
                for f in sorted(files):
                    h.update(f.encode())
                    h.update(open(os.path.join(d, f), "rb").read())
        elif os.path.exists(p):
            h.update(p.encode())
            h.update(open(p, "rb").read())
    return h.hexdigest()


def resources(main_aars, test_aars):
    stamp = os.path.join(T, "r.stamp")
    key = digest([MANIFEST, APP_RES, ASSETS, os.path.abspath(__file__)]) + "\n" + "\n".join(main_aars)
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(CLASSES, "com/jalroto/jalroto/R.class")):
        return
    # New ids: everything compiled against the old R goes.
    shutil.rmtree(CLASSES, ignore_errors=True)
    shutil.rmtree(TEST_CLASSES, ignore_errors=True)
    unpack_all(main_aars, test_aars)
    register_namespaces()
    public = public_framework_attrs()
    res_root = os.path.join(T, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    dirs, packages = [], []
    if os.path.isdir(APP_RES):
        copy_res(APP_RES, os.path.join(res_root, "0-app"), public)
        dirs.append(os.path.join(res_root, "0-app"))
    for i, aar in enumerate(main_aars, 1):
        pkg, has_r, has_res = aar_package(aar)
        if has_r and pkg not in packages and pkg != "com.jalroto.jalroto":
            packages.append(pkg)
        if not has_res:
            continue
        tmp = os.path.join(T, "aar-res", str(i))
        shutil.rmtree(tmp, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/") and not n.endswith("/"):
                    z.extract(n, tmp)
        d = os.path.join(res_root, "%d-%s" % (i, os.path.basename(aar)[:-4]))
        copy_res(os.path.join(tmp, "res"), d, public)
        dirs.append(d)
    gen = os.path.join(T, "r-src")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    for d in dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    r = subprocess.run(["javac", "-nowarn", "-d", CLASSES, "--release", "17"] + sources, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("javac R failed")
    open(stamp, "w").write(key)


def test_config():
    d = os.path.join(TEST_CLASSES, "com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_custom_package=com.jalroto.jalroto\n")


def main():
    main_aars, test_aars = read_list("aar-main.txt"), read_list("aar-test.txt")
    resources(main_aars, test_aars)
    unpack_all(main_aars, test_aars)
    source_view()
    test_config()


if __name__ == "__main__":
    main()
