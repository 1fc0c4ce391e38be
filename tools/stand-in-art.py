#!/usr/bin/env python3
"""Dev-time helper (NOT used by the build), run once: gives each blank stand-in drawable of src/main/res (a vector
filled with #00000000, or a values item that points at @drawable/placeholder) its own file holding one solid shape,
in a colour and shape of its own, so that the icons show and can be told apart. No code decodes these as bitmaps
(the notification icon, menus, image views and Compose's painterResource all take vectors), so each is a vector.

usage: tools/stand-in-art.py   (from the project root)
"""
import glob, os, re

RES = 'src/main/res'
SHAPES = ['M12,3a9,9 0 1,1 0,18a9,9 0 1,1 0,-18z', 'M4,4h16v16h-16z', 'M12,2L22,12L12,22L2,12z', 'M12,3L22,21H2z', 'M2,3H22L12,21z', 'M2,8h20v8h-20z',
          'M8,2h8v20h-8z', 'M9,2h6v7h7v6h-7v7h-6v-7h-7v-6h7z', 'M0,0h24v24h-24z']
COLOURS = ['#FF1565C0', '#FFC62828', '#FF2E7D32', '#FF6A1B9A', '#FFEF6C00', '#FF00838F', '#FFAD1457', '#FF4E342E',
           '#FF283593', '#FF558B2F', '#FF00695C', '#FF37474F', '#FF8E24AA', '#FFD84315', '#FF0277BD', '#FF9E9D24']
# a control's states: the unchecked or empty one light, the checked one dark; the image placeholder light, under text
FIXED = {'placeholder': ('#FFE0E0E0', 8), 'ic_checkbox_unchecked': ('#FFBDBDBD', 1), 'ic_checkmark_empty': ('#FFBDBDBD', 0),
         'ic_checkbox_bg': ('#FF0D47A1', 1), 'checkmark_no_bg': ('#FF0D47A1', 1), 'ic_checkmark_blue': ('#FF0D47A1', 0)}
VECTOR = '''<?xml version="1.0" encoding="utf-8"?>
<!-- stand-in art: one solid shape (the original art is not in the tree) -->
<vector xmlns:android="http://schemas.android.com/apk/res/android" android:width="24dp" android:height="24dp"
    android:viewportWidth="24" android:viewportHeight="24">
    <path android:fillColor="%s" android:pathData="%s" />
</vector>
'''


names = [os.path.basename(p)[:-4] for p in glob.glob(f'{RES}/drawable/*.xml') if '"#00000000"' in open(p).read()]
alias = re.compile(r'\s*<item name="(\w+)" type="drawable">@drawable/placeholder</item>')
for path in glob.glob(f'{RES}/values/*.xml'):
    text = open(path).read()
    if alias.search(text):
        names += alias.findall(text)
        rest = alias.sub('', text)
        if '<item' in rest:
            open(path, 'w').write(rest)
        else:
            os.remove(path)
# sorted neighbours (menu_icon_*, ic_*) differ in shape and in colour (code may tint them alike): no two alike up to 128
for i, name in enumerate(sorted(names)):
    colour, shape = FIXED.get(name, (COLOURS[(i + i // 8) % len(COLOURS)], i % 8))
    with open(f'{RES}/drawable/{name}.xml', 'w') as f:
        f.write(VECTOR % (colour, SHAPES[shape]))
