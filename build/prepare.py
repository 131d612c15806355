#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run at generate-sources (see README).

1. Unpacks each library AAR that Maven copied into target/aar-files (target/aar-test-files for the
   test-only ones) and puts its classes on the class path (target/classes, target/test-classes).
2. Copies each library's res/ and rewrites what Debian's aapt 1 can't read.
3. Runs aapt once for the app: target/resources.ap_ and R.java, then writes for each library package
   and each foreign R package the code imports a small R whose nested classes extend the app's.
4. Copies src/main/java, less the files named in build/left-out.txt, to target/src-main for kotlinc
   and javac.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
APP_PACKAGE = "com.gardelia.to.smart.tv"
FOREIGN_R = ["com.casttotv.screenmirroring.smarttv.castvideo", "androidx.navigation.ui",
             "com.ironsource.adapters.facebook", "com.mopub.mobileads", "com.appsflyer",
             "com.meltato.android.sdk", "com.meltato.sdk.common.sdk_ads", "ads.banner",
             "com.ironsource.sdk.mediation"]
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"


def unpack(src_dir, classes_dir):
    packages, res_dirs, asset_dirs = [], [], []
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(src_dir)) if os.path.isdir(src_dir) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(T, "aar", name[:-4])
        with zipfile.ZipFile(os.path.join(src_dir, name)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            z.extract(member, classes_dir)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest)
        if package:
            packages.append(package.group(1))
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            res_dirs.append((name[:-4], os.path.join(out, "res")))
        if os.path.isdir(os.path.join(out, "assets")):
            asset_dirs.append(os.path.join(out, "assets"))
    return packages, res_dirs, asset_dirs


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z_0-9]+)", dump))


def rewrite_values(text, known, macros):
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>\s*", "", text)
    text = re.sub(r"@macro/([A-Za-z_0-9.]+)", lambda m: macros.get(m.group(1), "@null"), text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r"<attr name=\"android:lStar\"\s*/>", '<attr name="android_lStar"/>', text)
    text = re.sub(r"<attr format=\"[^\"]+\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]+\"", r"\1", text)

    def drop_unknown_attr(m):
        return m.group(0) if m.group(1) in known else ""
    text = re.sub(r"<attr name=\"android:([A-Za-z_0-9]+)\"\s*/>", drop_unknown_attr, text)
    text = re.sub(r"<item name=\"android:([A-Za-z_0-9]+)\"[^>]*>[^<]*</item>", drop_unknown_attr, text)
    text = re.sub(r"<item name=\"android:([A-Za-z_0-9]+)\"\s*/>", drop_unknown_attr, text)

    def dedupe_styleable(m):
        seen, out = set(), []
        for line in m.group(2).split("\n"):
            key = re.search(r"<attr [^>]*name=\"([^\"]+)\"", line)
            if key and key.group(1) in seen and "/>" in line:
                continue
            if key:
                seen.add(key.group(1))
            out.append(line)
        return m.group(1) + "\n".join(out) + m.group(3)
    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", dedupe_styleable, text, flags=re.S)
    return text


def rewrite_library_res(res_dirs, known):
    out_dirs = []
    for lib, res in res_dirs:
        dest = os.path.join(T, "lib-res", lib)
        shutil.rmtree(dest, ignore_errors=True)
        macros = {}
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    macros.update(dict(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text)))
        for folder in os.listdir(res):
            version = re.search(r"-v(\d+)", folder)
            if version and int(version.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, f)
                if not f.endswith(".xml"):
                    shutil.copy(src, os.path.join(dest, folder, f))
                    continue
                text = open(src, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = rewrite_values(text, known, macros)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r"@macro/([A-Za-z_0-9.]+)", lambda m: macros.get(m.group(1), "@null"), text)
                    text = re.sub(r"\s+android:([A-Za-z_0-9]+)=\"[^\"]*\"",
                                  lambda m: m.group(0) if m.group(1) in known else "", text)
                open(os.path.join(dest, folder, f), "w", encoding="utf-8").write(text)
        lstar = os.path.join(dest, "values", "lstar.xml")
        if any("android_lStar" in open(os.path.join(dest, d, f), encoding="utf-8").read()
               for d in os.listdir(dest) if d.startswith("values") for f in os.listdir(os.path.join(dest, d))):
            os.makedirs(os.path.dirname(lstar), exist_ok=True)
            open(lstar, "w").write('<resources><attr name="android_lStar" format="float"/></resources>\n')
        out_dirs.append(dest)
    return out_dirs


def run_aapt(lib_res, asset_dirs):
    r_dir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(T, "resources.ap_"), "-S", os.path.join(BASE, "src/main/res")]
    for d in lib_res:
        cmd += ["-S", d]
    assets = [d for d in [os.path.join(BASE, "src/main/assets")] + asset_dirs if os.path.isdir(d)]
    if assets:  # aapt 1 takes one folder of assets: merge them, the app's last so that it wins
        merged = os.path.join(T, "assets-merged")
        shutil.rmtree(merged, ignore_errors=True)
        for a in reversed(assets):
            shutil.copytree(a, merged, dirs_exist_ok=True)
        cmd += ["-A", merged]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")
    return r_dir


def write_r_classes(r_dir, packages):
    app_r = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class ", "public static class ")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) ", text)
    for package in sorted(set(packages + FOREIGN_R) - {APP_PACKAGE}):
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def copy_sources():
    src, dest = os.path.join(BASE, "src/main/java"), os.path.join(T, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    left_out = set()
    for line in open(os.path.join(BASE, "build/left-out.txt"), encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            left_out.add(line)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in left_out or any(rel.startswith(d.rstrip("/") + "/") for d in left_out if d.endswith("/")):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(root, f), os.path.join(dest, rel))


def main():
    packages, res_dirs, asset_dirs = unpack(os.path.join(T, "aar-files"), os.path.join(T, "classes"))
    unpack(os.path.join(T, "aar-test-files"), os.path.join(T, "test-classes"))
    lib_res = rewrite_library_res(res_dirs, framework_attrs())
    write_r_classes(run_aapt(lib_res, asset_dirs), packages)
    copy_sources()


if __name__ == "__main__":
    main()
