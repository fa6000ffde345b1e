// Run by gmavenplus-plugin (execute) in generate-sources, with the project's test-scope
// dependencies already resolved. It does what the Android Gradle plugin would do for a
// JVM (Robolectric) build:
//  1. AAR -> classes.jar: every resolved <type>aar</type> artifact is unpacked once
//     (target/aars/...), and the Maven Artifact object is pointed at its classes.jar
//     with an artifact handler that is "added to classpath". From then on the Kotlin
//     compiler, javac and Surefire see it like any jar, in its own scope.
//     libs/*.jar inside an AAR are added as extra artifacts. KMP "root" jars that hold
//     only Kotlin common metadata (no .class) are taken off the class path.
//  2. Resources: Debian's aapt compiles src/main/res plus every AAR's res/ (as overlays)
//     against framework-res.apk into target/resources.ap_ (what Robolectric loads) and
//     writes the app's R.java + R.txt.
//  3. Library R classes: for each AAR package, R.java is generated from the AAR's own
//     R.txt (the symbol names) with the final ids taken from the app's R.txt.
//  0. Sources: every file of src/main/java but those on the pom's exclusion list
//     (android.excludedSources) is linked into target/main-src, which replaces
//     src/main/java as the compile source root; stubs/ is a source root of its own.
//  4. Robolectric: target/test-classes/com/android/tools/test_config.properties
//     (the same file AGP writes with unitTests.includeAndroidResources = true).
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def p = project
def prop = { String k -> p.properties.getProperty(k) }
File base = p.basedir
File target = new File(p.build.directory)
File aarRoot = new File(target, 'aars')
File genR = new File(target, 'generated-sources/r')
long t0 = System.currentTimeMillis()

// ---------------------------------------------------------------- 0. sources
File javaSrc = new File(base, 'src/main/java')
File mainSrc = new File(target, 'main-src')
def excluded = (prop('android.excludedSources') ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
mainSrc.deleteDir()
int linked = 0
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = javaSrc.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in excluded) return
    File link = new File(mainSrc, rel)
    link.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
    linked++
}
p.compileSourceRoots.removeAll { new File(it).canonicalPath == javaSrc.canonicalPath }
p.addCompileSourceRoot(mainSrc.path)
File stubs = new File(base, 'stubs')
if (stubs.isDirectory()) p.addCompileSourceRoot(stubs.path)
log.info("android-prepare: ${linked} source files in the build, ${excluded.size()} excluded")

// ---------------------------------------------------------------- 1. class path
def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.extension = 'jar'
onClasspath.language = 'java'
onClasspath.addedToClasspath = true
def offClasspath = new DefaultArtifactHandler('kmp-metadata')
offClasspath.addedToClasspath = false

def libs = []          // [artifact, dir, package]
def artifacts = new LinkedHashSet(p.artifacts)
boolean added = false
p.artifacts.each { a ->
    if (a.file == null) return
    if (a.type == 'jar' && a.file.name.endsWith('.jar')) {
        // Kotlin-multiplatform root module published for Gradle: common metadata only
        new ZipFile(a.file).withCloseable { z ->
            if (z.getEntry('META-INF/kotlin-project-structure-metadata.json') != null &&
                    !z.entries().any { it.name.endsWith('.class') }) {
                a.artifactHandler = offClasspath
            }
        }
        return
    }
    if (a.type != 'aar' || !a.file.name.endsWith('.aar')) return
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                String n = e.name
                if (e.isDirectory()) return
                if (n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml' ||
                        n.startsWith('res/') || n.startsWith('assets/') ||
                        (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    File out = new File(dir, n)
                    out.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
                }
            }
        }
        stamp.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = onClasspath
    } else {
        a.artifactHandler = offClasspath     // an empty KMP root .aar
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}__${jar.name - '.jar'}", a.version,
                a.scope, 'jar', null, onClasspath)
        extra.file = jar
        artifacts << extra
        added = true
    }
    File mf = new File(dir, 'AndroidManifest.xml')
    String pkg = mf.exists() ? ((mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    libs << [a, dir, pkg]
}
if (added) p.artifacts = artifacts

// ---------------------------------------------------------------- 2. aapt
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File frameworkRes = new File(prop('android.frameworkRes'))
File frameworkDir = new File(frameworkRes.path - '.apk')   // unpacked by maven-dependency-plugin
if (!frameworkRes.exists() && new File(frameworkDir, 'resources.arsc').exists()) {
    new java.util.zip.ZipOutputStream(new FileOutputStream(frameworkRes)).withCloseable { zos ->
        ['AndroidManifest.xml', 'resources.arsc'].each { n ->
            byte[] b = new File(frameworkDir, n).bytes
            def e = new java.util.zip.ZipEntry(n)
            e.method = java.util.zip.ZipEntry.STORED
            e.size = b.length; e.compressedSize = b.length
            def crc = new java.util.zip.CRC32(); crc.update(b); e.crc = crc.value
            zos.putNextEntry(e); zos.write(b); zos.closeEntry()
        }
    }
}
if (!frameworkRes.exists())
    throw new IllegalStateException("${frameworkRes} missing")
def resDirs = [appRes] + libs.collect { new File(it[1], 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
// assets: app first, then libraries (first one wins)
File assets = new File(target, 'merged-assets')
assets.deleteDir()
([new File(base, 'src/main/assets')] + libs.collect { new File(it[1], 'assets') }).findAll { it.isDirectory() }.each { src ->
    src.eachFileRecurse { f ->
        if (f.isFile()) {
            File out = new File(assets, src.toPath().relativize(f.toPath()).toString())
            if (!out.exists()) { out.parentFile.mkdirs(); out.bytes = f.bytes }
        }
    }
}
assets.mkdirs()

File apk = new File(target, 'resources.ap_')
File rTxtDir = new File(target, 'r-txt')
// up to date? (inputs: manifest, app res, library list)
String fingerprint = ([manifest] + (appRes.exists() ? appRes.listFiles().collectMany { d -> d.listFiles()?.toList() ?: [] } : []))
        .collect { "${it.path}:${it.lastModified()}:${it.length()}" }.sort().join('\n') + '\n' +
        libs.collect { it[1].path }.join('\n') + '\n' + frameworkRes.path
File fpFile = new File(target, 'aapt.fingerprint')
boolean upToDate = apk.exists() && new File(rTxtDir, 'R.txt').exists() && fpFile.exists() && fpFile.text == fingerprint
if (!upToDate) {
    genR.deleteDir(); genR.mkdirs(); rTxtDir.deleteDir(); rTxtDir.mkdirs()
    def run = { List<String> cmd, File logFile ->
        def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
        String out = proc.inputStream.text
        int rc = proc.waitFor()
        logFile.text = cmd.join(' ') + '\n' + out
        if (rc != 0) {
            log.error(out.readLines().take(40).join('\n'))
            throw new IllegalStateException("${cmd[0]} ${cmd[1]} failed (rc=${rc}), see ${logFile}")
        }
        out
    }
    String aapt2 = prop('android.aapt2')
    // compile: each AAR's res once (cached next to it), the app's res every time
    def flats = []
    resDirs.drop(1).each { res ->
        File flata = new File(res.parentFile, 'res.flata')
        File stamp = new File(res.parentFile, '.unpacked')
        if (!flata.exists() || flata.lastModified() < stamp.lastModified())
            run([aapt2, 'compile', '--legacy', '--dir', res.path, '-o', flata.path], new File(res.parentFile, 'aapt2-compile.log'))
        flats << flata
    }
    File appFlata = new File(target, 'app-res.flata')
    appFlata.delete()
    if (appRes.isDirectory()) run([aapt2, 'compile', '--dir', appRes.path, '-o', appFlata.path], new File(target, 'aapt2-compile.log'))
    // link: libraries as successive overlays (later wins), the app last (wins over all)
    def cmd = [aapt2, 'link', '-o', apk.path, '-I', frameworkRes.path, '--manifest', manifest.path,
               '--min-sdk-version', prop('android.minSdk'), '--target-sdk-version', prop('android.targetSdk'),
               '--auto-add-overlay', '--java', genR.path, '--output-text-symbols', new File(rTxtDir, 'R.txt').path,
               '-A', assets.path]
    def units = flats + (appFlata.exists() ? [appFlata] : [])
    units.eachWithIndex { f, i -> cmd += (i == 0 ? [f.path] : ['-R', f.path]) }
    String out = run(cmd, new File(target, 'aapt2-link.log'))
    if (out.trim()) log.info("aapt2 link: " + out.readLines().take(10).join('\n'))

    // ------------------------------------------------------------ 3. library R classes
    def finalIds = [:]   // "type name" -> value text (int or {array})
    new File(rTxtDir, 'R.txt').eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.matches()) finalIds["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    def byPkg = [:].withDefault { new TreeMap<String, TreeMap<String, List>>() }
    def missing = []
    libs.each { a, dir, pkg ->
        File rtxt = new File(dir, 'R.txt')
        if (pkg == null || pkg == prop('android.package') || !rtxt.exists()) return
        rtxt.eachLine { line ->
            def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
            if (!m.matches()) return
            def v = finalIds["${m.group(2)} ${m.group(3)}"]
            if (v == null) { missing << "${pkg}.R.${m.group(2)}.${m.group(3)}"; v = [m.group(1), m.group(4)] }   // keep the library's placeholder
            byPkg[pkg].computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = v
        }
    }
    byPkg.each { pkg, types ->
        StringBuilder sb = new StringBuilder("/* generated by build/android-prepare.groovy */\npackage ${pkg};\n\npublic final class R {\n")
        types.each { type, fields ->
            sb << "  public static final class ${type} {\n"
            fields.each { name, v ->
                if (v[0] == 'int[]') sb << "    public static final int[] ${name} = ${v[1]};\n"
                else sb << "    public static final int ${name} = ${v[1]};\n"
            }
            sb << "  }\n"
        }
        sb << "}\n"
        File f = new File(genR, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = sb.toString()
    }
    log.info("android-prepare: ${libs.size()} AARs, ${resDirs.size() - 1} res dirs, ${byPkg.size()} library R classes" +
            (missing ? ", ${missing.size()} library symbols not in the merged table (placeholder ids kept): ${missing.take(5)}" : ''))
    fpFile.text = fingerprint
} else {
    log.info("android-prepare: resources up to date")
}
p.addCompileSourceRoot(genR.path)

// ---------------------------------------------------------------- 4. Robolectric
File cfg = new File(p.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def cfgProps = new Properties()
cfgProps['android_merged_manifest'] = manifest.absolutePath
cfgProps['android_merged_resources'] = appRes.absolutePath
cfgProps['android_merged_assets'] = assets.absolutePath
cfgProps['android_resource_apk'] = apk.absolutePath
cfgProps['android_custom_package'] = prop('android.package')
cfg.withWriter { cfgProps.store(it, 'generated by build/android-prepare.groovy') }
log.info("android-prepare: done in ${System.currentTimeMillis() - t0} ms")
