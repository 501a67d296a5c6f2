// Android support for a plain Maven build. Run by gmavenplus in phase 'initialize' (after Maven
// resolved the pom's dependencies). Variables from gmavenplus: project, session, log.
//  1. resolves the transitive graph of the pom's <type>aar</type> dependencies like Gradle does
//     (highest version wins, POM <dependencyManagement> = Gradle constraints, packaging from POM);
//  2. unpacks every AAR and puts its classes.jar (+ libs/*.jar) on the compile/test classpath;
//  3. compiles resources with Debian's aapt2 (or aapt v1) against framework-res.apk (API 29),
//     after rewriting what that old toolchain cannot read; writes R.java for the app and the
//     libraries, the resources apk, and Robolectric's com/android/tools/test_config.properties.
// Properties (pom <properties> or -D): android.package, android.sourceProvidedR,
// android.aapt (aapt2|aapt), android.frameworkRes, android.maxResApi, android.aptInstall=true
// (run apt-get install aapt android-framework-res when missing; needs root).
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.*
import java.util.zip.ZipFile

def props = new Properties()
props.putAll(project.properties)
props.putAll(session.userProperties)          // -Dkey=value beats <properties>
RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def remotes = project.remoteProjectRepositories
def ver = { String v -> new ComparableVersion(v) }
File androidDir = new File(project.build.directory, 'android')
androidDir.mkdirs()

// ---------------------------------------------------------------- 0. staged sources
// android.sources (globs below src/main/java, "!glob" to leave one out): only these parts are compiled so far; they are
// copied with stubs/main/java into target/staged-sources, which replaces src/main/java
File mainJava = new File(project.basedir, 'src/main/java')
File staged = new File(project.build.directory, 'staged-sources')
staged.deleteDir()
def patterns = (props['android.sources'] ?: '**').split(/[,\s]+/).findAll()   // "!glob" leaves out
def matcher = { String p -> java.nio.file.FileSystems.default.getPathMatcher("glob:$p") }
def globs = patterns.findAll { !it.startsWith('!') }.collect(matcher)
def leftOut = patterns.findAll { it.startsWith('!') }.collect { matcher(it.substring(1)) }
[[mainJava, true], [new File(project.basedir, 'stubs/main/java'), false]].each { root, filter ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath())
        if (filter && (!globs.any { it.matches(rel) } || leftOut.any { it.matches(rel) })) return
        File out = new File(staged, rel.toString())
        out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}
project.compileSourceRoots.remove(mainJava.path)
project.addCompileSourceRoot(staged.path)
File stubTests = new File(project.basedir, 'stubs/test/java')
if (stubTests.isDirectory()) project.addTestCompileSourceRoot(stubTests.path)

// ---------------------------------------------------------------- 1. AAR dependency graph
Map<String, String> forced = [:]          // <dependencyManagement> of the pom (incl. imported BOMs)
project.dependencyManagement?.dependencies?.each { forced["${it.groupId}:${it.artifactId}".toString()] = it.version }

Map<String, ArtifactDescriptorResult> descCache = [:]
def descriptor = { String g, String a, String v ->
    String k = "$g:$a:$v"
    if (!descCache.containsKey(k))
        descCache[k] = repoSystem.readArtifactDescriptor(repoSession,
                new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), remotes, null))
    descCache[k]
}
def pinVersion = { String g, String a, String v ->          // Gradle writes [1.7.0] for exact
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def m = v =~ /^\[([^,\]]+)(?:,\s*\1)?\]$/
    if (m) return m[0][1]
    repoSystem.resolveVersionRange(repoSession, new VersionRangeRequest(
            new DefaultArtifact(g, a, 'pom', v), remotes, null)).highestVersion.toString()
}

def roots = project.dependencies.findAll { it.type == 'aar' }.collect {
    [ga: "${it.groupId}:${it.artifactId}".toString(), v: it.version, test: it.scope == 'test']
}
Map<String, String> selected = [:]
Map<String, Boolean> testOnly = [:]
for (int iter = 0; ; iter++) {
    if (iter > 20) throw new IllegalStateException('android: version selection does not converge')
    Map<String, List<String>> wanted = [:].withDefault { [] }
    Map<String, List<String>> constraints = [:].withDefault { [] }
    Map<String, Boolean> onlyTest = [:]
    def queue = new ArrayDeque(roots)
    Set<String> expanded = [] as Set
    while (queue) {
        def n = queue.poll()
        wanted[n.ga] << n.v
        onlyTest[n.ga] = onlyTest.containsKey(n.ga) ? (onlyTest[n.ga] && n.test) : n.test
        if (!expanded.add(n.ga + (n.test ? ':t' : ':m'))) continue
        def (g, a) = n.ga.split(':')
        def desc = descriptor(g, a, forced[n.ga] ?: selected[n.ga] ?: n.v)
        // a POM's <dependencyManagement> is how Gradle publishes constraints (all
        // androidx.lifecycle:* aligned...): they raise versions of modules in the graph
        desc.managedDependencies.each { d ->
            def art = d.artifact
            if (!art.version) return
            String cv = pinVersion(art.groupId, art.artifactId, art.version)
            constraints["${art.groupId}:${art.artifactId}".toString()] << cv
            constraints["${art.groupId}:${art.artifactId}-android".toString()] << cv   // KMP variant
        }
        desc.dependencies.each { d ->
            // 'api' appears in some hand-made POMs (zxing-android-embedded): treat like compile
            if (d.optional || d.scope in ['test', 'provided', 'system', 'import']) return
            def art = d.artifact
            queue << [ga: "${art.groupId}:${art.artifactId}".toString(),
                      v : pinVersion(art.groupId, art.artifactId, art.version), test: n.test]
        }
    }
    Map<String, String> next = [:]
    wanted.each { ga, vs -> next[ga] = forced[ga] ?: (vs + constraints[ga]).max { ver(it) } }
    testOnly = onlyTest
    if (next == selected) break
    selected = next
}
def broken = selected.findAll { ga, v -> def (g, a) = ga.split(':'); descriptor(g, a, v).exceptions }
if (broken) throw new IllegalStateException("android: POMs not found: $broken; pin other versions in <dependencyManagement>")
log.info("android: ${selected.size()} modules in the AAR dependency graph")
new File(androidDir, 'dependencies.txt').text = selected.sort().collect { ga, v -> "$ga:$v${testOnly[ga] ? ' (test)' : ''}" }.join('\n')

// ---------------------------------------------------------------- 2. files and classpath
File aarDir = new File(androidDir, 'aars')
def pomPackaging = { String g, String a, String v ->
    File pom = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(
            new DefaultArtifact(g, a, 'pom', v), remotes, null)).artifact.file
    def m = pom.text =~ /<packaging>\s*([\w.-]+)\s*<\/packaging>/
    m ? m[0][1] : 'jar'
}
def unpackAar = { File aar, String g, String a, String v ->
    File dir = new File(aarDir, "$g/$a-$v")
    File done = new File(dir, '.unpacked')
    if (!done.exists() || done.lastModified() < aar.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory || !(e.name in ['classes.jar', 'AndroidManifest.xml', 'R.txt'] ||
                        e.name ==~ /(libs|res|assets)\/.+/)) return
                File out = new File(dir, e.name)
                out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
        done.text = ''
    }
    dir
}

List<Map> modules = []
def requests = []
selected.each { ga, v ->
    def (g, a) = ga.split(':')
    // KMP "root" modules (compose ui, runtime, coroutines-core...) only point at -android/-jvm
    if (descriptor(g, a, v).dependencies*.artifact.any {
        it.groupId == g && it.artifactId in ["$a-android".toString(), "$a-jvm".toString()] }) return
    String pk = pomPackaging(g, a, v)
    if (pk == 'pom') return
    def m = [g: g, a: a, v: v, test: testOnly[ga], ext: pk == 'aar' ? 'aar' : 'jar']
    modules << m
    requests << new ArtifactRequest(new DefaultArtifact(g, a, m.ext, v), remotes, null)
}
List<ArtifactResult> results
try { results = repoSystem.resolveArtifacts(repoSession, requests) }
catch (ArtifactResolutionException e) {
    throw new IllegalStateException('android: not downloadable: ' + e.results.findAll { !it.resolved }*.request*.artifact, e)
}
[modules, results].transpose().each { m, r -> m.file = r.artifact.file }

// AARs that Maven resolved itself (androidx.test:monitor from Robolectric's POM...)
Set<String> ours = modules.collect { "${it.g}:${it.a}".toString() } as Set
def mavenArtifacts = new ArrayList(project.artifacts)
mavenArtifacts.findAll { it.type == 'aar' && !ours.contains("${it.groupId}:${it.artifactId}".toString()) }.each {
    modules << [g: it.groupId, a: it.artifactId, v: it.version, test: it.scope == 'test', ext: 'aar', file: it.file]
}

def entries = []     // [g, a, v, classifier, scope, file]
modules.each { m ->
    String scope = m.test ? 'test' : 'compile'
    if (m.ext != 'aar') { entries << [m.g, m.a, m.v, null, scope, m.file]; return }
    m.dir = unpackAar(m.file, m.g, m.a, m.v)
    File cj = new File(m.dir, 'classes.jar')
    if (cj.exists()) entries << [m.g, m.a, m.v, null, scope, cj]
    new File(m.dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        entries << [m.g, m.a, m.v, 'aarlib-' + (j.name - '.jar'), scope, j]
    }
}
// merge with Maven's set: one version per groupId:artifactId, the higher wins
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
Map<String, Object> byGa = mavenArtifacts.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def added = []
entries.each { g, a, v, cls, scope, f ->
    def existing = byGa["$g:$a".toString()]
    if (existing && existing.type != 'aar' && cls == null) {
        if (ver(existing.version) >= ver(v)) {
            if (scope == 'compile' && existing.scope == 'test') existing.scope = 'compile'
            return
        }
        mavenArtifacts.remove(existing)
    }
    if (existing?.type == 'aar') { mavenArtifacts.remove(existing); scope = existing.scope }
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', cls, jarHandler)
    art.file = f
    art.resolved = true
    added << art
}
def provided = mavenArtifacts.findAll { it.scope == 'provided' }   // android-all last on the classpath
def merged = new LinkedHashSet(mavenArtifacts - provided)
merged.addAll(added)
merged.addAll(provided)
project.setResolvedArtifacts(merged)     // later mojos (kotlin, javac, ajc, surefire) see these
new File(androidDir, 'classpath.txt').text = merged.collect { "${it.scope}\t${it.file}" }.join('\n')   // for IDEs / debugging
log.info("android: ${added.size()} jars from AARs / the AAR graph added to the classpath")

// ---------------------------------------------------------------- 3. resources
String tool = props['android.aapt'] ?: 'aapt2'
String toolPath = tool.contains('/') ? tool : "/usr/bin/$tool"
boolean v2 = toolPath.endsWith('aapt2')
File fwRes = new File(props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')
int maxApi = (props['android.maxResApi'] ?: '29') as int
String appPackage = props['android.package']
Set<String> ownR = (props['android.sourceProvidedR'] ?: '').split(/[,\s]+/).findAll() as Set
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File resOut = new File(androidDir, 'res')
File genDir = new File(project.build.directory, 'generated-sources/r')
File apk = new File(androidDir, 'resources.ap_')
File rTxt = new File(androidDir, 'R.txt')
def run = { List<String> cmd ->
    def pb = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true)
    pb.environment().put('DEBIAN_FRONTEND', 'noninteractive')
    def p = pb.start()
    String out = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("android: ${cmd.take(3).join(' ')} failed:\n$out")
    out
}
if (!new File(toolPath).canExecute() || !fwRes.isFile()) {
    if (props['android.aptInstall'] != 'true')
        throw new IllegalStateException("android: $toolPath or $fwRes missing: apt-get install -y aapt " +
                "android-framework-res (or build with -Dandroid.aptInstall=true when running as root)")
    def install = ['apt-get', 'install', '-y', '--no-install-recommends', 'aapt', 'android-framework-res']
    try { run(install) } catch (IllegalStateException e) { run(['apt-get', 'update']); run(install) }
    log.info('android: installed aapt android-framework-res with apt-get')
}
def pkgOf = { File dir -> def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/; m ? m[0][1] : null }

File fwAttrFile = new File(androidDir, 'framework-attrs.txt')      // public attrs of framework-res
if (!fwAttrFile.exists())
    fwAttrFile.text = (run(['/usr/bin/aapt', 'dump', 'resources', fwRes.path]) =~ /spec resource 0x0101\w+ android:attr\/(\w+)/)
            .collect { it[1] }.join('\n')
Set<String> fwAttrs = fwAttrFile.readLines() as Set

Set<String> compatAttrs = new TreeSet()
def fixXml = { String t, Map<String, String> macros, boolean values ->
    for (int i = 0; i < 5 && t.contains('@macro/'); i++)           // <macro> (aapt2 >= 31): inline
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
    t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
    // declare-styleable entries for framework attrs: aapt v1 allows no format there; attrs newer
    // than the framework become app attrs "android_X" (R.styleable field name stays Foo_android_X)
    t = t.replaceAll(/(?s)<attr\s[^>]*?name="android:(\w+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest ->
        if (n in fwAttrs) return "<attr name=\"android:$n\"/>"
        compatAttrs << n
        "<attr name=\"android_$n\"/>"
    }
    // style items / XML attributes that use framework attrs newer than the framework: drop
    t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, rest -> n in fwAttrs ? all : '' }
    t = t.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { all, n -> n in fwAttrs ? all : '' }
    if (!values) t = t.replace('"@id/', '"@+id/')     // aapt v1: no forward references to ids
    t
}
def apiOf = { String dirName -> def m = dirName =~ /-v(\d+)(?:-|$)/; m ? (m[0][1] as int) : 0 }

resOut.deleteDir()
List<File> libRes = []                    // highest priority first
modules.findAll { it.dir }.eachWithIndex { m, i ->
    def dirs = new File(m.dir, 'res').listFiles()?.findAll { it.directory && apiOf(it.name) <= maxApi } ?: []
    if (!dirs) return
    Map<String, String> macros = [:]
    dirs.findAll { it.name.startsWith('values') }.each { d ->
        d.eachFile { f -> (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
    }
    File out = new File(resOut, String.format('%03d-%s', i, m.a))
    dirs.each { d ->
        d.eachFile { f ->
            File o = new File(out, "${d.name}/${f.name}")
            o.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) o.setText(fixXml(f.getText('UTF-8'), macros, d.name.startsWith('values')), 'UTF-8')
            else o.bytes = f.bytes
        }
    }
    libRes << out
}
File compat = new File(resOut, 'zzz-compat/values/attrs.xml')
compat.parentFile.mkdirs()
compat.text = '<resources>\n' + compatAttrs.collect {
    "  <attr name=\"android_$it\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
}.join('\n') + '\n</resources>\n'
libRes << compat.parentFile.parentFile

// R classes the project ships itself (fixed ids): the build must reproduce exactly these ids
Map<String, Map> sourceR = [:]
ownR.each { pkg ->
    File src = project.compileSourceRoots.collect { new File(it, pkg.replace('.', '/') + '/R.java') }.find { it.exists() }
    if (!src) throw new IllegalStateException("android: android.sourceProvidedR lists $pkg but there is no $pkg.R in the sources")
    String type = null
    Map<String, String> ids = [:], styleables = [:]
    src.eachLine { l ->
        def c = l =~ /class\s+(\w+)/
        if (c) { type = c[0][1]; return }
        def f = l =~ /static\s+(?:final\s+)?int(\[\])?\s+(\w+)\s*=\s*([^;]+);/
        if (!f || type == null || type == 'R') return
        if (type == 'styleable') styleables[f[0][2]] = f[0][3]
        else ids["$type ${f[0][2]}".toString()] = f[0][3].trim()
    }
    sourceR[pkg] = [ids: ids, styleables: styleables]
}
def fixedIds = sourceR.values().collectMany { it.ids.collect { k, v -> (k.split(' ') as List) + [Long.decode(v)] } }

genDir.deleteDir(); genDir.mkdirs()
List<String> cmd
if (v2) {
    // aapt2: compile each res folder, link them as overlays (last one wins), fixed ids via --stable-ids
    File flatDir = new File(androidDir, 'flat')
    flatDir.deleteDir(); flatDir.mkdirs()
    List<File> flats = ([appRes] + libRes).findAll { it.isDirectory() }.withIndex().collect { d, i ->
        File f = new File(flatDir, "${i}.flata")
        run([toolPath, 'compile', '--dir', d.path, '-o', f.path])
        f
    }
    cmd = [toolPath, 'link', '-o', apk.path, '--manifest', manifest.path, '-I', fwRes.path,
           '--auto-add-overlay', '--no-version-vectors', '--java', genDir.path, '--output-text-symbols', rTxt.path]
    if (fixedIds) {
        File stable = new File(androidDir, 'stable-ids.txt')
        stable.text = fixedIds.collect { t, n, id -> String.format('%s:%s/%s = 0x%08x', appPackage, t, n, id) }.join('\n') + '\n'
        cmd += ['--stable-ids', stable.path]
    }
    flats.reverse().each { cmd += ['-R', it.path] }
} else {
    // aapt v1: first -S wins; fixed ids via <public> (aapt v1 insists that attr is type 0x01!)
    File pub = new File(resOut, '000-public/values/public.xml')
    if (fixedIds) {
        pub.parentFile.mkdirs()
        pub.text = '<resources>\n' + fixedIds.collect { t, n, id ->
            String.format('  <public type="%s" name="%s" id="0x%08x"/>', t, n, id) }.join('\n') + '\n</resources>\n'
    }
    cmd = [toolPath, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', "$maxApi",
           '-M', manifest.path, '-I', fwRes.path, '-J', genDir.path, '-F', apk.path, '--output-text-symbols', androidDir.path]
    ((fixedIds ? [pub.parentFile.parentFile] : []) + [appRes] + libRes).findAll { it.isDirectory() }.each { cmd += ['-S', it.path] }
}
File assetsDir = new File(project.basedir, 'src/main/assets')
if (assetsDir.isDirectory()) cmd += ['-A', assetsDir.path]   // the app's assets go into the resources apk
new File(androidDir, 'aapt-cmd.txt').text = cmd.join(' \\\n  ')
run(cmd)

// library R classes: each library's own symbols (its R.txt) with the ids of the final table,
// like AGP; aapt's --extra-packages would copy the whole table into every package (slow)
Map<String, String> finalIds = [:]
rTxt.eachLine { l -> def p = l.split(' ', 4); finalIds["${p[1]} ${p[2]}".toString()] = p[3] }
def nums = { String s -> s.replaceAll(/new\s+int\[\]|[{}\s]/, '').split(',').findAll().collect { Long.decode(it) } }
sourceR.each { pkg, r ->
    def bad = r.ids.findAll { k, v -> finalIds[k] == null || Long.decode(finalIds[k]) != Long.decode(v) }.keySet() +
            r.styleables.findAll { k, v -> finalIds["styleable $k".toString()] == null ||
                    nums(finalIds["styleable $k".toString()]) != nums(v) }.keySet().collect { "styleable $it" }
    if (bad) throw new IllegalStateException("android: $pkg.R in the sources disagrees with the resource table: $bad")
}
def missing = []
modules.findAll { it.dir && new File(it.dir, 'R.txt').length() > 0 }.each { m ->
    String pkg = pkgOf(m.dir)
    if (pkg == null) { log.warn("android: no package in ${m.a}'s AndroidManifest.xml, no R class"); return }
    File out = new File(genDir, pkg.replace('.', '/') + '/R.java')
    if (pkg == appPackage || pkg in ownR || out.exists()) return
    Map<String, List<String>> byType = new TreeMap().withDefault { [] }
    new File(m.dir, 'R.txt').eachLine { l ->
        def (jt, type, name) = l.split(' ', 4)
        String v = finalIds["$type $name".toString()]
        if (v == null) { missing << "${pkg}.R.${type}.${name}".toString(); v = jt == 'int' ? '0' : '{ }' }
        byType[type] << "    public static final $jt $name = $v;".toString()
    }
    out.parentFile.mkdirs()
    out.text = "package $pkg;\n\npublic final class R {\n  private R() {}\n" + byType.collect { t, lines ->
        "  public static final class $t {\n    private $t() {}\n${lines.join('\n')}\n  }\n" }.join('') + '}\n'
}
new File(androidDir, 'missing-symbols.txt').text = missing.join('\n')
project.addCompileSourceRoot(genDir.path)
log.info("android: ${new File(toolPath).name} -> ${apk.name} + R classes; compat attrs $compatAttrs; " +
        "${missing.size()} library R symbols not in the table (-v${maxApi + 1}+ only or stale; 0 in R, see missing-symbols.txt)")

// Robolectric (binary resources) finds manifest + apk through this file on the test classpath
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def tc = new Properties()
tc['android_merged_manifest'] = manifest.absolutePath
tc['android_resource_apk'] = apk.absolutePath
tc['android_custom_package'] = appPackage
cfg.withWriter { tc.store(it, 'generated by build/android.groovy') }
