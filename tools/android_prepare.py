#!/usr/bin/env python3
"""Android steps of the Maven build that Maven has no plugin for.

  sources   hard-links src/main/java into target/generated-sources/app, leaving out the paths
            that left-out.txt names (a file, or a folder ending in '/'; '#' starts a comment), and
            src/test/java into target/generated-test-sources/app, leaving out its "test/<path>" lines
  aars      unpacks every AAR under target/aars (support-library ones jetified first): classes.jar and libs/*.jar into target/aar-classes
            (hard-linked into target/classes),
            res/ into target/aar-res/<name> (rewritten where Debian's aapt rejects aapt2-era XML)
  resources runs aapt over src/main/res and the libraries' res: R classes for the app and every
            library package, and target/app-resources.ap_ with the test config Robolectric reads
"""
import os, re, shutil, subprocess, sys, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def sync(src, out, exact, dirs):
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for d, _, fs in os.walk(src):
        for f in fs:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, src)
            if rel in exact or rel.startswith(dirs):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(full, dst)
            except OSError:
                shutil.copy2(full, dst)
            kept += 1
    return kept


def sources():
    pats = []
    with open(os.path.join(TOP, 'left-out.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line)
    main = [p for p in pats if not p.startswith('test/')]
    tests = [p[5:] for p in pats if p.startswith('test/')]
    kept = sync(os.path.join(TOP, 'src/main/java'), os.path.join(T, 'generated-sources/app'),
                set(p for p in main if not p.endswith('/')), tuple(p for p in main if p.endswith('/')))
    sync(os.path.join(TOP, 'src/test/java'), os.path.join(T, 'generated-test-sources/app'),
         set(tests), ())
    print(f'sources: {kept} files kept')


def fix_values(text):
    # Debian's aapt (API 29 era) rejects some aapt2-era constructs of the libraries
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
    for name in re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text):
        text = text.replace('@dimen/' + name, '@fraction/' + name)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                  lambda m: f'<item name="{m.group(1)}" type="fraction">{m.group(2)}%</item>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def macros_of(res):
    found = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                with open(os.path.join(res, d, f), encoding='utf-8', errors='replace') as fh:
                    found.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    return found


def unpack_res(z, name, out):
    base = os.path.join(out, name)
    for n in z.namelist():
        if not n.startswith('res/') or n.endswith('/'):
            continue
        qual = n.split('/')[1]
        v = re.search(r'-v(\d+)', qual)
        if v and int(v.group(1)) > 29:  # framework-res here is API 29
            continue
        dst = os.path.join(base, n)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        with open(dst, 'wb') as fh:
            fh.write(z.read(n))
    res = os.path.join(base, 'res')
    if not os.path.isdir(res):
        return None
    macros = macros_of(res)
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            if not f.endswith('.xml'):
                continue
            p = os.path.join(res, d, f)
            with open(p, encoding='utf-8', errors='replace') as fh:
                text = fh.read()
            new = fix_values(text) if d.startswith('values') else text
            if not d.startswith('values'):
                new = new.replace('"@id/', '"@+id/')
            for m, v in macros.items():
                new = new.replace('@macro/' + m, v)
            if new != text:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(new)
    return res


def link_tree(src, dst):
    for d, _, fs in os.walk(src):
        for f in fs:
            s = os.path.join(d, f)
            t = os.path.join(dst, os.path.relpath(s, src))
            if os.path.exists(t):
                if os.path.samefile(s, t):
                    continue
                os.remove(t)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            os.link(s, t)


def jetified(aar):
    # a support-library AAR (not an androidx one) is rewritten to AndroidX names first
    import io
    with zipfile.ZipFile(aar) as z:
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
        if (pkg and pkg.group(1).startswith('androidx.')) or 'classes.jar' not in z.namelist():
            return aar
        with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as j:
            if not any(b'android/support/' in j.read(n) for n in j.namelist() if n.endswith('.class')):
                return aar
    out = os.path.join(T, 'jetified', os.path.basename(aar))
    os.makedirs(os.path.dirname(out), exist_ok=True)
    cp = os.pathsep.join(os.path.join(T, 'jetifier', j) for j in os.listdir(os.path.join(T, 'jetifier')))
    subprocess.run(['java', '-cp', cp, os.path.join(TOP, 'tools/Jetify.java'), aar, out], check=True)
    return out


def aars():
    classes = os.path.join(T, 'aar-classes')
    out = os.path.join(T, 'aar-res')
    adir = os.path.join(T, 'aars')
    stamp = os.path.join(out, 'libraries.txt')
    if os.path.exists(stamp) and \
            os.path.getmtime(stamp) > max(os.path.getmtime(os.path.join(adir, f)) for f in os.listdir(adir)):
        link_tree(classes, os.path.join(T, 'classes'))
        print('aars: unpacked already')
        return
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    libs = []
    for f in sorted(os.listdir(adir)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        aar = jetified(os.path.join(adir, f))
        with zipfile.ZipFile(aar) as z:
            man = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', man)
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    import io
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                        for e in j.namelist():
                            if e.endswith('/') or (e.startswith('META-INF/') and not e.endswith('.kotlin_module')):
                                continue
                            dst = os.path.join(classes, e)
                            os.makedirs(os.path.dirname(dst), exist_ok=True)
                            with open(dst, 'wb') as fh:
                                fh.write(j.read(e))
            res = unpack_res(z, name, out)
        # Intercom's layouts name resources of modules it is not published with here
        libs.append((pkg.group(1) if pkg else '', '' if name.startswith('intercom') else res or ''))
    with open(os.path.join(out, 'libraries.txt'), 'w') as fh:
        for pkg, res in libs:
            fh.write(f'{pkg}\t{res}\n')
    link_tree(classes, os.path.join(T, 'classes'))
    print(f'aars: {len(libs)} unpacked')


def framework_extras():
    # framework-res here is API 29: a small package gives the newer public names the libraries use
    # (ids from android-all's android.R), read beside it with a second -I
    d = os.path.join(T, 'framework-extras')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as fh:
        fh.write('<manifest package="android"/>\n')
    with open(os.path.join(d, 'res/values/public.xml'), 'w') as fh:
        fh.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                 '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    apk = os.path.join(d, 'framework-extras.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', apk], check=True)
    return apk


def navigation_graphs(cmd):
    # Debian's aapt takes no res/navigation: the graphs go in as xml resources, and R.navigation
    # repeats their ids (NavInflater reads any XML resource)
    nav = os.path.join(TOP, 'src/main/res/navigation')
    if not os.path.isdir(nav):
        return []
    res = os.path.join(T, 'app-res')
    shutil.rmtree(res, ignore_errors=True)
    os.makedirs(res)
    for d in os.listdir(os.path.dirname(nav)):
        if d != 'navigation':
            os.symlink(os.path.join(os.path.dirname(nav), d), os.path.join(res, d))
    cmd[cmd.index('-S') + 1] = res
    stage = os.path.join(T, 'navigation-res')
    shutil.rmtree(stage, ignore_errors=True)
    shutil.copytree(nav, os.path.join(stage, 'xml'))
    cmd[cmd.index('-J'):cmd.index('-J')] = ['-S', stage]
    return sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml'))


def navigation_ids(gen, graphs):
    for root, _, files in os.walk(gen):
        if 'R.java' not in files:
            continue
        p = os.path.join(root, 'R.java')
        with open(p) as fh:
            text = fh.read()
        xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
        ids = [(n, re.search(r'int ' + n + r'=(0x[0-9a-f]+);', xml.group(1)).group(1)) for n in graphs]
        block = ''.join(f'        public static final int {n}={v};\n' for n, v in ids)
        text = text[:text.rstrip().rfind('}')] + \
            f'    public static final class navigation {{\n{block}    }}\n}}\n'
        with open(p, 'w') as fh:
            fh.write(text)


def resources():
    with open(os.path.join(T, 'aar-res/libraries.txt')) as fh:
        libs = [l.rstrip('\n').split('\t') for l in fh if l.strip()]
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'app-resources.ap_')
    manifest = os.path.join(TOP, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '--no-version-vectors', '-M', manifest, '-I', FRAMEWORK, '-I', framework_extras(),
           '-S', os.path.join(TOP, 'src/main/res')]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    # three of the app's own modules read its resources under their packages' R as well
    pkgs = sorted({p for p, _ in libs if p and p != 'com.galnobex'} | {'app', 'com.galnobex.phyre_design', 'com.lorvidor.android.photolibrary'})
    cmd += ['--extra-packages', ':'.join(pkgs), '-J', gen, '-F', apk]
    graphs = navigation_graphs(cmd)
    assets = os.path.join(TOP, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    if graphs:
        navigation_ids(gen, graphs)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                 f'android_custom_package=com.galnobex\n')
    print('resources: R and app-resources.ap_ written')


if __name__ == '__main__':
    for step in sys.argv[1:]:
        globals()[step]()
