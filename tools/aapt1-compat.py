#!/usr/bin/env python3
"""Rewrite unpacked AAR res/ dirs (aapt2-era) so Debian's aapt1 accepts them. args: res dirs."""
import re, sys, pathlib
files = [f for d in sys.argv[1:] for f in pathlib.Path(d).rglob('*.xml')]
macros = {}
for f in files:
    if f.parent.name.startswith('values'):
        for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text()): macros[n] = v.strip()
def fix_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        line = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', line)  # no re-format of framework attrs
        line = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', line)
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen: continue
        if a: seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for f in files:
    t = o = f.read_text()
    if f.parent.name.startswith('values'):
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix_styleable, t, flags=re.S)
    else:
        t = t.replace('"@id/', '"@+id/')  # aapt2 accepts forward @id refs, aapt1 needs @+id
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if t != o: f.write_text(t)
# identical top-level <attr> definitions repeated across AARs (exoplayer-ui and media3-ui): keep the first
seen = {}
norm = lambda s: re.sub(r'\s+', ' ', s).strip()
for d in sys.argv[1:]:
    for f in sorted(pathlib.Path(d).glob('values*/*.xml')):
        t = o = f.read_text()
        masked = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: ' ' * len(m.group(0)), t, flags=re.S)
        cut = []
        for m in re.finditer(r'<attr\b([^>]*?)\bname="([^"]+)"([^>]*?)(?<!/)>((?:(?!<attr\b).)*?)</attr>', masked, flags=re.S):
            key = (f.parent.name, m.group(2)); body = norm(t[m.start():m.end()])
            if key in seen and seen[key] == body: cut.append((m.start(), m.end()))
            else: seen.setdefault(key, body)
        for s, e in reversed(cut): t = t[:s] + t[e:]
        if t != o: f.write_text(t)
