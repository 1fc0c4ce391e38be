#!/usr/bin/env python3
"""Dev-time helper (NOT used by the build): computes the Gradle-like closure of a set of
AndroidX/Material root coordinates from their POMs (highest requested version wins, exact ranges
like [1.8.0] read as 1.8.0) and prints a flat <dependencies> block in which every androidx /
material artifact is pinned with its real type and a *:* exclusion, so that Maven never walks
their POMs (which carry exact-range pins, jar-typed references to AARs and references to
versions the mirror does not serve).  POMs are fetched with Maven itself (dependency:resolve on
a throw-away pom), never with another client.

usage: aar-closure.py roots.txt [base-roots.txt] > deps.xml   (one g:a:v per line)
  with base-roots.txt: closure of roots+base, minus the artifacts of base's own closure
  (for a test-only module on top of the main one); version drift is reported.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
TRAVERSE = re.compile(r"^(androidx\.|com\.google\.android\.(material|play|gms|datatransport|odml)$|com\.google\.firebase$|com\.github\.bumptech\.glide$|com\.braze$|co\.touchlab$|io\.branch\.sdk\.android$|io\.sentry$|com\.parse|io\.radar$|com\.appsflyer$|com\.github\.skydoves$|io\.coil-kt$|io\.insert-koin$|com\.facebook\.android$|ru\.tinkoff|io\.card$|com\.android\.installreferrer$|com\.caverock$)")
# jars whose POMs name AARs as jars: listed with a *:* exclusion (what they need is in the list already)
NO_WALK = {("org.jetbrains.kotlinx", "kotlinx-coroutines-play-services")}
# Kotlin Multiplatform roots whose POM does not name their -android variant (so the check in emit() misses them)
KMP_ROOTS = {("com.github.skydoves", "landscapist")}

def vkey(v):
    parts = re.split(r"[.-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((1, int(p), ""))
        else:
            m = re.match(r"(alpha|beta|rc)(\d*)", p)
            out.append((0, {"alpha": 0, "beta": 1, "rc": 2}.get(m.group(1), -1) if m else -2, p))
    # a version with a qualifier sorts below the plain one
    return out + [(1, -1, "")]

def norm(v):
    if v is None: return None
    v = v.strip()
    m = re.match(r"^\[([^,\]]+)(,\s*([^\]]*))?\]$", v)
    if m: return m.group(1)
    m = re.match(r"^[\[(]([^,]*),([^\])]*)[\])]$", v)
    if m: return m.group(1) or m.group(2)
    return v

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need: return set()
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in need)
    d = tempfile.mkdtemp()
    open(os.path.join(d, "pom.xml"), "w").write(
        f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                    "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return {c for c in need if not os.path.exists(pom_path(*c))}

def parse(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    packaging = t(root, "packaging") or "jar"
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or t(d, "optional") == "true": continue
        deps.append((t(d, "groupId"), t(d, "artifactId"), norm(t(d, "version")), t(d, "type") or "jar", scope))
    cons = []
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        cons.append((t(d, "groupId"), t(d, "artifactId"), norm(t(d, "version"))))
    return packaging, deps, cons

def read_roots(f):
    return [l.strip().split(":") for l in open(f) if l.strip() and not l.startswith("#")]

def main():
    roots = read_roots(sys.argv[1])
    base = None
    if len(sys.argv) > 2:
        base_roots = read_roots(sys.argv[2])
        base = closure(base_roots)[0]
        roots = roots + base_roots
    sel, info, missing, requested, constraints, jar_refs = closure(roots)
    emit(sel, info, missing, requested, constraints, jar_refs, base)

def closure(roots):
    requested = {}      # (g,a) -> set(versions)
    forced = {}
    for g, a, v in roots:
        requested.setdefault((g, a), set()).add(v); forced[(g, a)] = v
    info, missing, jar_refs = {}, set(), set()
    constraints = {}    # (g,a) -> set(versions) from dependencyManagement of selected POMs (Gradle constraints)
    def select():
        return {ga: max(vs | constraints.get(ga, set()) | ({forced[ga]} if ga in forced else set()), key=vkey)
                for ga, vs in requested.items()}
    while True:
        sel = select()
        todo = [(g, a, v) for (g, a), v in sel.items() if TRAVERSE.match(g) and (g, a, v) not in info and (g, a, v) not in missing]
        if not todo: break
        missing |= fetch(todo)
        for c in todo:
            if c in missing: continue
            info[c] = parse(*c)
            for cg, ca, cv in info[c][2]:
                if cv and "$" not in cv: constraints.setdefault((cg, ca), set()).add(cv)
            for dg, da, dv, dt, ds in info[c][1]:
                if not dv or "$" in dv: continue
                requested.setdefault((dg, da), set()).add(dv)
                if TRAVERSE.match(dg) and dt == "jar": jar_refs.add((c, dg, da, dv))
    sel = select()
    return sel, info, missing, requested, constraints, jar_refs

def emit(sel, info, missing, requested, constraints, jar_refs, base):
    out, report = [], []
    for (g, a), v in sorted(sel.items()):
        if base is not None and (g, a) in base:
            if base[(g, a)] != v: report.append(f"DRIFT {g}:{a}: base {base[(g, a)]} -> {v} (keeping base)")
            continue
        if g == "com.android.support":
            report.append(f"skip {g}:{a}:{v}  (old support library, not served; the app does not need it)"); continue
        if g.startswith("org.jetbrains.compose."):
            report.append(f"skip {g}:{a}:{v}  (Compose Multiplatform, asked by landscapist; androidx.compose stands in for it)"); continue
        if (g, a) in KMP_ROOTS:
            report.append(f"root {g}:{a}:{v}  (Kotlin Multiplatform root without a jar: only pins the version of its -android variant)"); continue
        if g == "org.jetbrains.kotlin" and a in ("kotlin-stdlib-common", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8", "kotlin-stdlib"):
            continue  # managed by the parent at ${kotlin.version}
        if TRAVERSE.match(g) and (g, a, v) in info and any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _, _ in info[(g, a, v)][1]):
            report.append(f"root {g}:{a}:{v}  (Kotlin Multiplatform root: skipped, its -android/-jvm variant is listed)")
            continue
        if TRAVERSE.match(g):
            if (g, a, v) in missing:
                report.append(f"MISSING {g}:{a}:{v}"); continue
            pk = info[(g, a, v)][0]
            typ = "aar" if pk == "aar" else "jar"
            report.append(f"{typ:4} {g}:{a}:{v}  (asked: {' '.join(sorted(requested[(g, a)], key=vkey))}; constraints: {' '.join(sorted(constraints.get((g, a), ()), key=vkey))})")
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       + (f'<type>{typ}</type>' if typ != "jar" else "") + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            report.append(f"ext  {g}:{a}:{v}  (asked: {' '.join(sorted(requested[(g, a)], key=vkey))})")
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       + ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>' if (g, a) in NO_WALK else '') + '</dependency>')
    print("\n".join(out))
    sys.stderr.write("\n".join(report) + "\n")
    for c, dg, da, dv in sorted(jar_refs):
        p = info.get((dg, da, sel[(dg, da)]))
        if p and p[0] == "aar": sys.stderr.write(f"JAR-TYPED REF TO AAR: {':'.join(c)} -> {dg}:{da}:{dv}\n")

main()
