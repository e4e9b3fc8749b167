// Resolves the Android libraries Gradle-style (Maven cannot: AARs named without type, Kotlin-multiplatform
// roots with no file, exact-version ranges), unpacks every AAR under target/aar, rewrites its res/ for
// Debian's aapt (API 29), and puts each classes.jar and libs/*.jar on the compile and test class paths.
// Run by gmavenplus at `initialize`; sets aapt.resArgs, aapt.assetArgs and aapt.extraPackages for the aapt step.
import groovy.json.JsonSlurper
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.versioning.VersionRange
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def base = project.basedir
def target = new File(project.build.directory, 'aar')
target.mkdirs()

def roots = { String prop, String scope ->
    (project.properties.getProperty(prop) ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
        .collect { def p = it.split(':'); [g: p[0], a: p[1], v: p.size() > 2 ? p[2] : null, scope: scope] }
}
def declared = roots('android.dependencies', 'compile') + roots('android.testDependencies', 'test')
def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}"] = it.version }
declared.each { if (it.v) managed["${it.g}:${it.a}".toString()] = it.v }
def excluded = (project.properties.getProperty('android.exclusions') ?: '').split(/\s+/).findAll { it } as Set
def isExcluded = { String g, String a -> excluded.contains("$g:$a".toString()) || excluded.contains("$g:*".toString()) }

def cleanVersion = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) v = v.substring(1).split(',')[0].replaceAll(/[\])]/, '').trim()
    v ?: null
}
def newer = { a, b -> a == null ? b : b == null ? a : (new ComparableVersion(b) > new ComparableVersion(a) ? b : a) }
def resolveFile = { String g, String a, String cls, String ext, String v ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, cls, ext, v), repos, null)).artifact.file
    } catch (Exception e) { null }
}
// Versions the registry does not serve: the next served one up.
def servedCache = [:]
def served = { String g, String a, String v ->
    servedCache.computeIfAbsent("$g:$a:$v".toString()) {
        if (resolveFile(g, a, '', 'pom', v)) return v
        def req = new VersionRangeRequest(new DefaultArtifact(g, a, '', 'pom', "[$v,)"), repos, null)
        def found = system.resolveVersionRange(repoSession, req).versions*.toString()
            .find { !(it =~ /(?i)alpha|beta|rc|dev/) && resolveFile(g, a, '', 'pom', it) }
        if (!found) throw new IllegalStateException("android-deps: $g:$a:$v is not in the repository")
        log.warn("android-deps: $g:$a:$v is not in the repository, taking $found")
        found
    }
}
def descCache = [:]
def descriptor = { String g, String a, String v ->
    descCache.computeIfAbsent("$g:$a:$v".toString()) {
        def pom = resolveFile(g, a, '', 'pom', v)
        def packaging = pom ? (new XmlSlurper().parse(pom).packaging.text() ?: 'jar') : 'jar'
        def res = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, '', 'pom', v), repos, null))
        // Kotlin-multiplatform root: follow the Gradle module metadata to its Android or JVM variant.
        def redirect = null
        def module = resolveFile(g, a, '', 'module', v)
        if (module) {
            def meta = new JsonSlurper().parse(module)
            def variant = ['androidJvm', 'jvm'].findResult { platform ->
                meta.variants?.find { it.attributes?.'org.jetbrains.kotlin.platform.type' == platform && it.'available-at' }
            }
            if (variant) redirect = variant.'available-at'
        }
        [packaging: packaging, redirect: redirect,
         deps: res.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }
             .collect { d -> [g: d.artifact.groupId, a: d.artifact.artifactId, v: cleanVersion(d.artifact.version),
                              ex: d.exclusions.collect { "${it.groupId}:${it.artifactId}".toString() }] },
         managed: res.managedDependencies.collect { [g: it.artifact.groupId, a: it.artifact.artifactId, v: cleanVersion(it.artifact.version)] }]
    }
}

// Walk the graph until no version moves: highest requested wins, `managed` forces, module
// dependencyManagement raises siblings already in the graph.
def mavenResolved = project.resolvedArtifacts ?: ([] as Set)
def mavenKeys = mavenResolved.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def versions = [:]
mavenKeys.each { k, m -> versions[k] = m.version }
def scopes = [:]
def edges = [:]
def redirects = [:]
def changed = true
while (changed) {
    changed = false
    def seen = [] as Set
    def queue = declared.collect { [g: it.g, a: it.a, v: it.v, scope: it.scope, ex: [] as Set] }
    def visitScopes = [:]
    def raise = [:]
    while (queue) {
        def n = queue.remove(0)
        def key = "${n.g}:${n.a}".toString()
        if (isExcluded(n.g, n.a)) continue
        def v = managed[key] ?: newer(versions[key], n.v)
        if (v == null) throw new IllegalStateException("android-deps: no version for $key")
        if (versions[key] != v) { versions[key] = v; changed = true }
        def prev = visitScopes[key]
        if (prev == 'compile' || (prev == 'test' && n.scope == 'test')) continue
        visitScopes[key] = n.scope
        v = served(n.g, n.a, v)
        def d = descriptor(n.g, n.a, v)
        d.managed.each { m ->
            def mk = "${m.g}:${m.a}".toString()
            if (!managed[mk] && m.v) raise[mk] = newer(raise[mk], m.v)
        }
        def targets = []
        if (d.redirect) {
            redirects[key] = "${d.redirect.group}:${d.redirect.module}".toString()
            targets << [g: d.redirect.group, a: d.redirect.module, v: d.redirect.version]
        }
        targets += d.deps.findAll { !n.ex.contains("${it.g}:${it.a}".toString()) && !n.ex.contains("${it.g}:*".toString()) && !n.ex.contains('*:*') }
        edges[key] = targets.collect { "${it.g}:${it.a}".toString() }
        targets.each { t -> queue << [g: t.g, a: t.a, v: t.v, scope: n.scope, ex: (n.ex + (t.ex ?: [])) as Set] }
    }
    raise.each { k, v ->
        if (versions[k] && newer(versions[k], v) != versions[k]) { versions[k] = v; changed = true }
    }
    scopes = visitScopes
}

// Download and unpack; an artifact Maven resolved at the chosen version stays Maven's (an AAR: its classes.jar).
def unpack = { File aar, String g, String a, String v ->
    def dir = new File(target, "$g/$a-$v")
    if (!new File(dir, '.unpacked').exists()) {
        dir.deleteDir(); dir.mkdirs()
        ant.unzip(src: aar, dest: dir)
        new File(dir, '.unpacked').text = ''
    }
    dir
}
def libs = []   // [key, version, dir or jar, scope]
new File(project.build.directory, 'generated-sources/r').mkdirs()
new File(target, 'resolved.txt').withWriter { w ->
    versions.keySet().sort().each { key ->
        if (!scopes[key] || redirects[key]) return
        def (g, a) = key.split(':')
        def v = served(g, a, versions[key])
        w << "$key:$v ${scopes[key]}\n"
        def d = descriptor(g, a, v)
        def m = mavenKeys[key]
        if (d.packaging == 'pom' || (m && m.version == v && m.type != 'aar' && (m.scope != 'test' || scopes[key] == 'test'))) return
        def aar = resolveFile(g, a, '', 'aar', v)
        if (aar) {
            libs << [key: key, v: v, dir: unpack(aar, g, a, v), scope: scopes[key]]
        } else {
            def jar = resolveFile(g, a, '', 'jar', v)
            if (jar) libs << [key: key, v: v, jar: jar, scope: scopes[key]]
        }
    }
}

// Resource rewrite for aapt 1 against the API-29 framework.
def frameworkRes = project.properties.getProperty('android.frameworkRes')
def frameworkPublic = [:].withDefault { [] as Set }
def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
dump.inputStream.eachLine { line ->
    def m = line =~ /spec resource 0x[0-9a-f]+ android:(\w+)\/(\S+): flags=0x([0-9a-f]+)/
    if (m) {
        def flags = Long.parseLong(m[0][3], 16)
        if ((flags & 0x40000000L) != 0) frameworkPublic[m[0][1]] << m[0][2]
    }
}
dump.waitFor()
def knownAttr = frameworkPublic['attr']
def fixRefs = { String text ->
    // unknown framework references: colours grey, dimens 0dp; others marked for removal
    text.replaceAll(/@android:(\w+)\/([\w.]+)/) { all, type, name ->
        if (frameworkPublic[type].contains(name)) return all
        if (type == 'color') return '#ff808080'
        if (type == 'dimen') return '0dp'
        return '@@DROP@@'
    }.replaceAll(/\?android:(attr\/)?([\w.]+)/) { all, t, name -> knownAttr.contains(name) ? all : '@@DROP@@' }
}
def fixRes = { File res ->
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    res.eachFileRecurse { f ->
        if (!f.isFile() || !f.name.endsWith('.xml')) return
        def t = f.text
        def orig = t
        macros.each { k, v -> t = t.replace("@macro/$k", v) }
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)<id\s+name="([^"]+)"\s*>[^<]*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
            // android: attrs in styleables: no format; ones the API-29 framework lacks become app attrs
            t = t.replaceAll(/<attr( format="[^"]*")? name="android:(\w+)"( format="[^"]*")?\s*\/>/) { all, f1, name, f2 ->
                knownAttr.contains(name) ? "<attr name=\"android:$name\"/>" : "<attr name=\"android_$name\"/>"
            }
            t = fixRefs(t)
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, name -> knownAttr.contains(name) ? all : '' }
            t = t.replaceAll(/(?s)<item [^>]*>[^<]*@@DROP@@[^<]*<\/item>/, '')
            t = t.replaceAll(/(?s)<(color|dimen|string|integer|drawable|style)( [^>]*)?>[^<]*@@DROP@@[^<]*<\/\1>/, '')
            t = t.replaceAll(/ parent="@@DROP@@"/, '')
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
            t = fixRefs(t)
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name -> knownAttr.contains(name) ? all : '' }
            t = t.replaceAll(/\s+[\w:]+="[^"]*@@DROP@@[^"]*"/, '')
        }
        if (t != orig) f.text = t
    }
}
def compat = new File(target, 'compat/res/values')
compat.mkdirs()
new File(compat, 'compat.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n'

// Libraries built on the old support library (uCrop): their classes and layouts are moved to the AndroidX
// names of android.supportToAndroidx (prefix, replacement), once per unpacked AAR.
def supportMap = (project.properties.getProperty('android.supportToAndroidx') ?: '').readLines()*.trim()
    .findAll { it }.collect { it.split(/\s+/) }
def toAndroidx = { String name -> def e = supportMap.find { name.startsWith(it[0]) }; e ? e[1] + name.substring(e[0].length()) : name }
def remapper = new Remapper() { String map(String name) { toAndroidx(name) } }
libs.findAll { it.dir && !new File(it.dir, '.remapped').exists() }.each { lib ->
    def jar = new File(lib.dir, 'classes.jar')
    def entries = [:]
    def uses = false
    if (jar.exists()) new java.util.zip.ZipFile(jar).withCloseable { z ->
        z.entries().each { e -> if (!e.directory) entries[e.name] = z.getInputStream(e).bytes }
    }
    entries.each { name, bytes ->
        def text = new String(bytes, 'ISO-8859-1')
        if (!name.endsWith('.class') || !supportMap.any { text.contains(it[0]) }) return
        def w = new ClassWriter(0)
        new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0)
        entries[name] = w.toByteArray()
        uses = true
    }
    if (uses) {
        new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).withCloseable { out ->
            entries.each { name, bytes -> out.putNextEntry(new java.util.zip.ZipEntry(name)); out << bytes; out.closeEntry() }
        }
        new File(lib.dir, 'res').with { if (it.isDirectory()) it }?.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('layout')) {
                def t = f.text.replaceAll(/android\.support\.[\w.]+/) { toAndroidx(it.replace('.', '/')).replace('/', '.') }
                if (t != f.text) f.text = t
            }
        }
    }
    new File(lib.dir, '.remapped').text = ''
}

def resDirs = []
def packages = [] as LinkedHashSet
libs.findAll { it.dir }.each { lib ->
    def res = new File(lib.dir, 'res')
    def manifest = new File(lib.dir, 'AndroidManifest.xml')
    def rtxt = new File(lib.dir, 'R.txt')
    if (res.isDirectory() && !new File(lib.dir, '.res-fixed').exists()) {
        fixRes(res)
        new File(lib.dir, '.res-fixed').text = ''
    }
    if (res.isDirectory() && res.list().length > 0) resDirs << lib
    if (manifest.exists() && ((res.isDirectory() && res.list().length > 0) || (rtxt.exists() && rtxt.length() > 0))) {
        packages << new XmlSlurper().parse(manifest).@package.text()
    }
}
// dependents before dependencies, so an app or higher library overrides what it uses
def order = []
def visiting = [] as Set
def visit
visit = { String key ->
    if (visiting.contains(key)) return
    visiting << key
    (edges[key] ?: []).each { visit(redirects[it] ?: it) }
    order << key
}
declared.each { visit("${it.g}:${it.a}".toString()) }
def rank = [:]
order.reverse().eachWithIndex { k, i -> rank[k] = i }
resDirs.sort { rank[it.key] ?: 0 }

def appRes = new File(target, 'app/res')
appRes.deleteDir()
appRes.mkdirs()
def srcRes = new File(base, 'src/main/res')
if (srcRes.isDirectory()) ant.copy(todir: appRes) { fileset(dir: srcRes) }
fixRes(appRes)

def args = ['-S', appRes.path] + resDirs.collectMany { ['-S', new File(it.dir, 'res').path] } + ['-S', compat.parentFile.path]
project.properties.setProperty('aapt.resArgs', args.join(' '))
def assets = new File(base, 'src/main/assets')
project.properties.setProperty('aapt.assetArgs', assets.isDirectory() ? "-A ${assets.path}".toString() : '')
packages.addAll((project.properties.getProperty('android.extraPackages') ?: '').split(/[\s,:]+/).findAll { it })
packages.remove(project.properties.getProperty('android.package'))
project.properties.setProperty('aapt.extraPackages', packages.join(':'))
new File(target, 'aapt-args.txt').text = "${args.join(' ')} --extra-packages ${packages.join(':')}\n"


// Class path: every classes.jar and libs/*.jar, with the scope of the walk.
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def added = []
libs.each { lib ->
    def (g, a) = lib.key.split(':')
    def jars = lib.jar ? [lib.jar] : ([new File(lib.dir, 'classes.jar')] + (new File(lib.dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []))
    jars.findAll { it.exists() }.eachWithIndex { jar, i ->
        def art = new MavenArtifact(g, a, VersionRange.createFromVersion(lib.v), lib.scope, 'jar', i == 0 ? null : "lib$i", handler)
        art.file = jar
        art.resolved = true
        added << art
    }
}
mavenResolved.findAll { it.type == 'aar' && !libs.any { l -> l.key == "${it.groupId}:${it.artifactId}" } }.each {
    libs << [key: "${it.groupId}:${it.artifactId}".toString(), v: it.version, dir: unpack(it.file, it.groupId, it.artifactId, it.version), scope: it.scope]
}
def addedKeys = libs.collect { it.key } as Set
def kept = mavenResolved.findAll { m ->
    def key = "${m.groupId}:${m.artifactId}".toString()
    !addedKeys.contains(key) && m.type != 'aar'
}
project.resolvedArtifacts = (kept + added) as LinkedHashSet
project.addCompileSourceRoot(new File(project.build.directory, 'generated-sources/r').path)
new File(target, 'classpath.txt').text = project.compileClasspathElements.join(':') + '\n'
log.info("android-deps: ${libs.size()} modules, ${resDirs.size()} res dirs, ${packages.size()} R packages")
