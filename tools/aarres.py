#!/usr/bin/env python3
"""Makes the res folders of the unpacked AARs readable by Debian's aapt (v1, framework API 29), in place.

usage: aarres.py FRAMEWORK_APK RES_DIR...

aapt2 wrote these folders; aapt v1 lacks some of its forms, which are rewritten to ones it reads:
  <id name="x"/>                       -> <item type="id" name="x"/>
  <macro name="m">v</macro>, @macro/m  -> v, put where the macro is used
  <attr format=".." name="android:x"/> -> <attr name="android:x"/> (an android attribute has its format already)
  <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
  "@id/x" in a layout                  -> "@+id/x" (aapt v1 reads no id that the file defines further on)
and the folders for API 30 and later, and what names a framework resource newer than API 29 is left out, since aapt can't
link it; such an attribute of a styleable (android:lStar, ...) becomes a plain attribute android_lStar, so that the
library's R keeps its field.
"""
import os
import re
import shutil
import subprocess
import sys

framework, dirs = sys.argv[1], sys.argv[2:]

dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
# folders for API 30 and later hold what API 29's aapt can't link: they go
for d in dirs:
    for sub in os.listdir(d):
        if re.search(r'-v3[0-9]($|-)', sub):
            shutil.rmtree(os.path.join(d, sub))

known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)', dump))


def known_ref(kind, name):
    return f'{kind}/{name}' in known


def stand_in(m):
    # a newer android attribute of a styleable becomes a plain attribute named android_x: the library's R keeps
    # its field (Styleable_android_x), that no layout sets, so the library reads its fallback as on older Androids
    lead = m.group(0)[:len(m.group(0)) - len(m.group(0).lstrip())]
    return f'{lead}<attr name="android_{m.group(1)}" format="reference|color|float|dimension|integer|boolean|string"/>'


def files():
    for d in dirs:
        for root, _, names in os.walk(d):
            for n in names:
                if n.endswith('.xml'):
                    yield os.path.join(root, n)


macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for f in files():
    with open(f, encoding='utf-8') as fh:
        text = fh.read()
    for name, value in macro_re.findall(text):
        macros[name] = value.strip()

unknown_attr = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
unknown_item = re.compile(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*?(/>|>.*?</item>)', re.S)
unknown_styleable_attr = re.compile(r'\s*<attr (?:format="[^"]*" )?name="android:([A-Za-z0-9_]+)"[^>]*?(/>|>.*?</attr>)', re.S)
framework_ref = re.compile(r'@\*?android:([a-z]+)/([A-Za-z0-9_.]+)')

for f in files():
    with open(f, encoding='utf-8') as fh:
        text = fh.read()
    new = macro_re.sub('', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = unknown_styleable_attr.sub(lambda m: m.group(0) if known_ref('attr', m.group(1)) else stand_in(m), new)
    new = unknown_item.sub(lambda m: m.group(0) if known_ref('attr', m.group(1)) else '', new)
    new = unknown_attr.sub(lambda m: m.group(0) if known_ref('attr', m.group(1)) else '', new)
    # an item or attribute whose value names a newer framework resource goes too
    new = re.sub(r'\s*<(\w+) [^>]*>\s*@\*?android:([a-z]+)/([A-Za-z0-9_.]+)\s*</\1>',
                 lambda m: m.group(0) if known_ref(m.group(2), m.group(3)) else '', new)
    new = re.sub(r'\s+[A-Za-z0-9_:]+="@\*?android:([a-z]+)/([A-Za-z0-9_.]+)"',
                 lambda m: m.group(0) if known_ref(m.group(1), m.group(2)) else '', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if '/values' not in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(f, 'w', encoding='utf-8') as fh:
            fh.write(new)
