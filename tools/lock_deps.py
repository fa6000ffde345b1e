#!/usr/bin/env python3
"""Developer tool, run online when tools/roots.txt changes (NOT part of the build):
computes the Android dependency graph the way Gradle would and writes it, flat,
into deps-lock/pom.xml (the app's parent POM).  The normal build never resolves a
transitive Android dependency itself, so it is deterministic and works with -o.

Why a tool: AndroidX / Play services / Firebase POMs
  * pin siblings with hard ranges such as [1.7.0]: Maven's nearest-wins resolver
    fails with "Could not resolve version conflict" where Gradle takes the highest;
  * carry Gradle-module constraints (atomic groups) only as <dependencyManagement>,
    which Maven ignores for transitive dependencies;
  * often name an AAR-only artifact without <type>aar</type>, so Maven looks for a
    .jar that does not exist.

Steps
  1. fixpoint: probe POM = roots + management; `dependency:tree -Dverbose`; a range
     conflict -> manage the highest; success -> raise every module to the highest
     version requested anywhere (incl. POM constraints and roots of type bom);
  2. `dependency:collect` -> the resolved set with scopes;
  3. flat probe (every artifact direct, exclusions *:*) + `dependency:resolve`;
     an artifact missing as jar is retried as aar and vice versa; one missing in
     both is reported and left out.
roots.txt line types: aar | jar (a top-level dependency), bom (a platform whose
versions act as constraints), pin (force a version), drop (leave an artifact out).
"""
import os, re, subprocess, sys, tempfile, functools

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
M2 = os.path.expanduser("~/.m2/repository")


# ---------------------------------------------------------------- versions
def vkey(v):
    """Approximation of Maven ComparableVersion ordering."""
    qual = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3,
            "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0, "release": 0}
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((1, int(p), ""))
            continue
        m = re.match(r"^([a-zA-Z]+)(\d*)$", p)
        if m:
            out.append((0, qual.get(m.group(1).lower(), -6), m.group(1).lower()))
            if m.group(2):
                out.append((1, int(m.group(2)), ""))
            continue
        out.append((0, -6, p))
    while out and out[-1] == (1, 0, ""):
        out.pop()
    return out


def cmpv(a, b):
    ka, kb = vkey(a), vkey(b)
    for i in range(max(len(ka), len(kb))):
        x = ka[i] if i < len(ka) else (1, 0, "")
        y = kb[i] if i < len(kb) else (1, 0, "")
        if x != y:
            return -1 if x < y else 1
    return 0


def vmax(vs):
    return sorted(vs, key=functools.cmp_to_key(cmpv))[-1]


def lower_bound(spec):
    s = spec.strip()
    if s and s[0] in "[(":
        inner = s[1:-1]
        lo = inner.split(",")[0].strip()
        return lo or inner.split(",")[-1].strip()
    return s


# ---------------------------------------------------------------- poms
def dep_xml(g, a, v, t="jar", s=None, excl=False, indent="      "):
    x = f"{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t != "jar":
        x += f"<type>{t}</type>"
    if s and s != "compile":
        x += f"<scope>{s}</scope>"
    if excl:
        x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return x + "</dependency>"


def mgmt_xml(mgmt, types):
    return "\n".join(dep_xml(g, a, mgmt[(g, a)], t)
                     for (g, a) in sorted(mgmt) for t in sorted(types.get((g, a), {"jar"})))


def probe_pom(deps_xml, mgmt_rows=""):
    return f"""<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>probe</groupId><artifactId>lock-probe</artifactId><version>1</version>
  <dependencyManagement><dependencies>
{mgmt_rows}
  </dependencies></dependencyManagement>
  <dependencies>
{deps_xml}
  </dependencies>
</project>
"""


def pom_constraints(g, a, v):
    path = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(path):
        return []
    txt = open(path, encoding="utf-8", errors="replace").read()
    dm = re.search(r"<dependencyManagement>(.*?)</dependencyManagement>", txt, re.S)
    out = []
    for d in re.findall(r"<dependency>(.*?)</dependency>", dm.group(1) if dm else "", re.S):
        gg, aa, vv = (re.search(rf"<{k}>(.*?)</{k}>", d) for k in ("groupId", "artifactId", "version"))
        if gg and aa and vv and "${" not in vv.group(1) and "<scope>import" not in d:
            out.append((gg.group(1).strip(), aa.group(1).strip(), vv.group(1).strip()))
    return out


def mvn(work, *goal_args):
    p = subprocess.run(["mvn", "-B", "-f", os.path.join(work, "pom.xml"), *goal_args],
                       capture_output=True, text=True)
    return p.returncode, p.stdout + p.stderr


CONFLICT = re.compile(r"Could not resolve version conflict among \[(.*?)\] ->")
NOVERS = re.compile(r"No versions available for ([\w.\-]+):([\w.\-]+):([\w.\-]+):(\S+) within specified range")
LINE = re.compile(r"^[| +\\-]*\(?([\w.\-]+):([\w.\-]+):([\w.\-]+):(?:[\w.\-]+:)?([^:\s()]+):(\w+)(.*)$")
UNRESOLVED = re.compile(r"The following artifacts could not be resolved: ((?:[\w.\-]+:[\w.\-]+:[\w.\-]+:[\w.\-]+(?:, )?)+)")


def main():
    rows = []
    for line in open(os.path.join(HERE, "roots.txt")):
        line = line.split("#")[0].strip()
        if line:
            rows.append(tuple(line.split(":")))
    roots = [r for r in rows if r[3] in ("aar", "jar")]
    boms = [r for r in rows if r[3] == "bom"]
    pins = {(r[0], r[1]): r[2] for r in rows if r[3] == "pin"}
    drops = {(r[0], r[1]) for r in rows if r[3] == "drop"}

    mgmt, types = {}, {}
    for g, a, v, t, s in roots:
        mgmt[(g, a)] = v
        types.setdefault((g, a), set()).add(t)
    for k, v in pins.items():
        mgmt[k] = v
        types.setdefault(k, set()).add("jar")
    roots_xml = "\n".join(dep_xml(g, a, v, t, s) for g, a, v, t, s in roots)
    work = tempfile.mkdtemp(prefix="lock-")
    tree_file = os.path.join(work, "tree.txt")

    # BOM rows are read from the local repository (pom_constraints); nothing else downloads
    # them, and a BOM the registry lacks must stop the tool instead of being ignored.
    for g, a, v, t, s in boms:
        if not os.path.exists(os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")):
            p = subprocess.run(["mvn", "-B", "-q", f"{DEP_PLUGIN}:get", f"-Dartifact={g}:{a}:{v}:pom",
                                "-Dtransitive=false"], capture_output=True, text=True, cwd=work)
            if p.returncode != 0:
                sys.stderr.write((p.stdout + p.stderr)[-1500:])
                sys.exit(f"bom {g}:{a}:{v} not available from the registry")

    # ---- 1. fixpoint of managed versions
    for it in range(300):
        open(os.path.join(work, "pom.xml"), "w").write(probe_pom(roots_xml, mgmt_xml(mgmt, types)))
        if os.path.exists(tree_file):
            os.remove(tree_file)
        rc, log = mvn(work, f"{DEP_PLUGIN}:tree", "-Dverbose", f"-DoutputFile={tree_file}")
        if rc != 0:
            nv = NOVERS.search(log)
            if nv:   # partial maven-metadata: manage the range instead of resolving it
                g, a, t, spec = nv.groups()
                types.setdefault((g, a), set()).add(t)
                v = pins.get((g, a), lower_bound(spec))
                if (g, a) not in mgmt or cmpv(v, mgmt[(g, a)]) > 0:
                    mgmt[(g, a)] = v
                print(f"[{it}] range without metadata {g}:{a}:{t}:{spec} -> {mgmt[(g, a)]}", flush=True)
                continue
            m = CONFLICT.search(log)
            if not m:
                sys.stderr.write(log[-4000:])
                sys.exit("unexpected failure (see above)")
            reqs = {}
            for chain in m.group(1).split(", "):
                g, a, t, spec = chain.split(" -> ")[-1].split(":", 3)
                reqs.setdefault((g, a), []).append((t, lower_bound(spec)))
            changed = False
            for (g, a), lst in reqs.items():
                hv = pins.get((g, a)) or vmax([v for _, v in lst] + ([mgmt[(g, a)]] if (g, a) in mgmt else []))
                for t, _ in lst:
                    if t not in types.setdefault((g, a), set()):
                        types[(g, a)].add(t)
                        changed = True
                if mgmt.get((g, a)) != hv:
                    mgmt[(g, a)] = hv
                    changed = True
                print(f"[{it}] conflict {g}:{a} {sorted(set(v for _, v in lst))} -> {hv}", flush=True)
            if not changed:
                sys.stderr.write(log[-3000:])
                sys.exit("conflict not fixed by management")
            continue
        tree = open(tree_file).read()
        req, present = {}, {}
        for line in tree.splitlines():
            m = LINE.match(line)
            if not m:
                continue
            g, a, t, v, scope, rest = m.groups()
            req.setdefault((g, a), set()).add(v)
            types.setdefault((g, a), set()).add(t)
            if "omitted" not in rest:
                present[(g, a)] = v
            for mm in re.finditer(r"(?:version managed from|omitted for conflict with)\s*([^;)\s]+)", rest):
                req[(g, a)].add(lower_bound(mm.group(1)))
        for (g, a), v in list(present.items()) + [((g, a), v) for g, a, v, t, s in boms]:
            for cg, ca, cv in pom_constraints(g, a, v):
                if (cg, ca) in present and cv[:1] in "[(0123456789":
                    req.setdefault((cg, ca), set()).add(lower_bound(cv))
        changed = False
        for key, vs in req.items():
            vs = {v for v in vs if v[:1].isdigit()}
            if not vs:
                continue
            hv = pins.get(key) or vmax(vs)
            if key not in mgmt or (cmpv(hv, mgmt[key]) > 0 and key not in pins):
                print(f"[{it}] raise {key[0]}:{key[1]} {mgmt.get(key)} -> {hv}", flush=True)
                mgmt[key] = hv
                changed = True
        if not changed:
            break

    # ---- 2. the resolved set, with scopes
    collect = os.path.join(work, "collect.txt")
    rc, log = mvn(work, f"{DEP_PLUGIN}:collect", f"-DoutputFile={collect}")
    if rc != 0:
        sys.stderr.write(log[-3000:])
        sys.exit("collect failed")
    rank = {"compile": 0, "provided": 0, "runtime": 1, "test": 2}
    flat = {}   # (g,a) -> [version, [types to try], scope]
    for line in open(collect):
        parts = line.strip().split(":")
        if len(parts) < 5 or (parts[0], parts[1]) in drops:
            continue
        g, a, t, v, s = parts[0], parts[1], parts[2], parts[-2], parts[-1]
        s = "compile" if s == "provided" else s
        e = flat.setdefault((g, a), [v, [], s])
        if t not in e[1]:
            e[1].insert(0 if t == "aar" else len(e[1]), t)
        if rank.get(s, 2) < rank.get(e[2], 2):
            e[2] = s
    # KMP: Gradle resolves a root module (ui-unit) to its platform variant (ui-unit-android)
    # with the root's scope; in Maven the variant comes through the root POM as "runtime"
    # (seen in Compose 1.6.x, whose -android POMs depend on the roots), so it would miss
    # the compile class path. Give a platform variant the scope of its root.
    for (g, a), e in flat.items():
        for suffix in ("-android", "-jvm"):
            root = flat.get((g, a[:-len(suffix)])) if a.endswith(suffix) else None
            if root and rank.get(root[2], 2) < rank.get(e[2], 2):
                e[2] = root[2]
    for e in flat.values():
        for t in ("aar", "jar"):
            if t not in e[1]:
                e[1].append(t)

    # ---- 3. every artifact must exist under the type we name
    missing = []
    for it in range(10):
        deps = "\n".join(dep_xml(g, a, e[0], e[1][0], e[2], excl=True) for (g, a), e in sorted(flat.items()))
        open(os.path.join(work, "pom.xml"), "w").write(probe_pom(deps))
        rc, log = mvn(work, f"{DEP_PLUGIN}:resolve")
        if rc == 0:
            break
        m = UNRESOLVED.search(log)
        if not m:
            sys.stderr.write(log[-3000:])
            sys.exit("resolve failed")
        for coord in m.group(1).rstrip(", ").split(", "):
            g, a, t, v = coord.strip().split(":")[:4]
            e = flat[(g, a)]
            e[1].pop(0)
            if not e[1]:
                print(f"MISSING (left out): {g}:{a}:{v}", flush=True)
                missing.append(f"{g}:{a}:{v}")
                del flat[(g, a)]
            else:
                print(f"{g}:{a}:{v}: no {t}, trying {e[1][0]}", flush=True)

    rows = "\n".join(dep_xml(g, a, e[0], e[1][0], e[2], excl=True) for (g, a), e in sorted(flat.items()))
    note = "".join(f"\n     missing on the registry, left out: {x}" for x in missing)
    lock = os.path.join(ROOT, "deps-lock", "pom.xml")
    os.makedirs(os.path.dirname(lock), exist_ok=True)
    open(lock, "w").write(LOCK_POM.format(rows=rows, note=note))
    open(os.path.join(ROOT, "deps-lock", "tree.txt"), "w").write(tree)
    print(f"{len(flat)} artifacts -> {lock}")


LOCK_POM = """<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/lock_deps.py from tools/roots.txt - do not edit by hand.
     The app's parent: every artifact of the resolved Android graph as a direct
     dependency with its exact version, type and scope, and no transitives.{note} -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>com.brisania</groupId>
  <artifactId>android-deps-lock</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{rows}
  </dependencies>
</project>
"""

if __name__ == "__main__":
    main()
