/*
 * Builds the Android resources for the JVM build in a fixed order. main first checks whether any
 * input is newer than the resources apk and returns early if none is. Otherwise it wipes the old
 * outputs and unpacks each AAR, and the main AARs also hand back their res directories and library
 * packages. It then compiles a framework stub, runs aapt once over all res directories, has
 * libraryR write the library R classes from aapt's R.txt, and writes the test config. Every method
 * resolves its paths against the static base and target, so main must set both before anything
 * else runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (antrun, generate-sources): unpacks the AARs, puts their classes on the
 * compile and test classpath, makes their res/ readable by Debian's aapt (v1), and runs aapt over the
 * app's and the libraries' resources to generate the R classes and the resources apk that Robolectric loads.
 *
 * Args: project dir, build dir, main AAR paths, test AAR paths (path lists as Maven's build-classpath writes them).
 * Skipped when target/resources.ap_ is newer than every input.
 */
public class AndroidRes {
    /**
     * base is the project directory and target the build directory, both taken from the command
     * line; libraryR, unpack and the aapt calls resolve every path against them.
     */
    static Path base, target;
    /**
     * Passed to aapt with -I, so app and library resources can refer to platform resources without
     * compiling them.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        // A missing argument becomes the empty string, which paths turns into an empty list.
        List<Path> mainAars = paths(args.length > 2 ? args[2] : ""), testAars = paths(args.length > 3 ? args[3] : "");
        Path apk = target.resolve("resources.ap_");
        List<Path> inputs = new ArrayList<>(mainAars);
        inputs.addAll(testAars);
        // The pom, the manifest and this builder's own source count as inputs, so editing any of
        // them forces a full rebuild.
        inputs.add(base.resolve("pom.xml"));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("build-tools/AndroidRes.java"));
        for (String dir : new String[]{"src/main/res", "src/main/assets", "build-tools/framework-stub"}) {
            // Files.walk yields the directory itself as well as every entry under it, so a changed
            // directory time also marks the output stale.
            if (Files.isDirectory(base.resolve(dir))) try (Stream<Path> s = Files.walk(base.resolve(dir))) { s.forEach(inputs::add); }
        }
        if (Files.exists(apk)) {
            long made = Files.getLastModifiedTime(apk).toMillis();
            boolean stale = false;
            // One input newer than the apk is enough to rebuild; a listed input that does not
            // exist makes getLastModifiedTime throw, which stops the build.
            for (Path p : inputs) stale |= Files.getLastModifiedTime(p).toMillis() > made;
            if (!stale) { System.out.println("android resources up to date"); return; }
        }
        // No class of an older AAR version may survive.
        delete(target.resolve("classes"));
        // Unpacked AARs and generated R sources are also cleared, so a library dropped from the
        // pom leaves nothing behind.
        delete(target.resolve("aars"));
        delete(target.resolve("generated-sources/r"));
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> packages = new LinkedHashMap<>();
        // Main AARs pass the lists to fill; test AARs pass null, so unpack only extracts their
        // jars into test-classes. The order of mainAars decides the order of the -S options below.
        for (Path aar : mainAars) unpack(aar, target.resolve("aars/main"), target.resolve("classes"), resDirs, packages);
        for (Path aar : testAars) unpack(aar, target.resolve("aars/test"), target.resolve("test-classes"), null, null);

        Path stub = target.resolve("android-framework-stub.apk");
        // Compiles build-tools/framework-stub into its own apk, which the main aapt call below
        // includes with -I next to the framework.
        run("aapt", "package", "-f", "-x", "-M", base.resolve("build-tools/framework-stub/AndroidManifest.xml").toString(),
                "-S", base.resolve("build-tools/framework-stub/res").toString(), "-F", stub.toString());

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // --max-res-version 29 makes aapt ignore resource directories qualified for a higher API
        // level, and -m creates the package directories under the -J output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", stub.toString()));
        // The app's own res comes before every library res, and aapt takes the first match from
        // left to right, so app resources win over library ones.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // --output-text-symbols writes target/R.txt, the merged symbol table that libraryR reads.
        cmd.addAll(List.of("--output-text-symbols", target.toString(), "-J", gen.toString(), "-F", apk.toString()));
        run(cmd.toArray(new String[0]));
        // Must run after aapt, because it needs R.txt from that call.
        libraryR(packages);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Writes the properties file that Robolectric reads from the test classpath, pointing it
        // at the manifest, the resources apk and the app package.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\nandroid_custom_package=com.jalvera.eyg\n");
    }

    /** Each library's R holds the symbols of its own R.txt, with the ids of the app's merged table (as AGP does). */
    static void libraryR(Map<String, Path> packages) throws IOException {
        // Keyed by "type name". For example, the line "int string app_name 0x7f0a0001" is stored
        // under "string app_name" as the whole line.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // Lines with fewer than four space-separated fields are skipped.
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Path> e : packages.entrySet()) {
            // A TreeMap orders the nested classes by type name, so the generated source is the
            // same on every run.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String full = merged.get(f[1] + " " + f[2]);
                // A library symbol that is not in the merged table is left out of its R.
                if (full == null) continue;
                String[] m = full.split(" ", 4);
                // Brace lists are normalised. For example, "{ 0x7f010001, 0x7f010002 }" loses its
                // braces, is trimmed and rewrapped as "{0x7f010001, 0x7f010002}". Plain ints are
                // copied as they are.
                String value = m[0].equals("int[]") ? "{" + m[3].replaceAll("[{}]", "").trim() + "}" : m[3];
                // The Java type comes from the merged line, and the nested class and field name
                // come from the library line; both are the same pair, since that pair was the
                // lookup key.
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(m[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
            // Written next to aapt's own R under generated-sources/r, so main deletes it again at
            // the start of every rebuild.
            Path out = target.resolve("generated-sources/r/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n"));
        }
    }

    static List<Path> paths(String list) {
        // Splits on the platform path separator and drops blank entries and any entry still
        // starting with "${", as an unreplaced Maven property would.
        return Arrays.stream(list.split(File.pathSeparator)).filter(s -> !s.isBlank() && !s.startsWith("${"))
                .map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips one AAR; its jars go into classesDir; its res/ is rewritten for aapt v1 and listed. */
    static void unpack(Path aar, Path into, Path classesDir, List<Path> resDirs, Map<String, Path> packages) throws IOException {
        // The AAR's file name without ".aar" names its unpack directory.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = into.resolve(name);
        unzip(aar, dir);
        try (Stream<Path> s = Files.walk(dir)) {
            // Collects the jars before extracting, then unzips every jar at any depth into
            // classesDir; an entry at a path that already exists is overwritten by the later jar.
            for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classesDir);
        }
        // Test AARs stop here: no resources and no library R.
        if (resDirs == null) return;
        Path res = dir.resolve("res");
        // Created even when the AAR has no res, so every -S directory handed to aapt exists.
        Files.createDirectories(res);
        rewrite(res);
        resDirs.add(res);
        Path rtxt = dir.resolve("R.txt");
        // An absent or empty R.txt means the library gets no R of its own.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            // XML comments are removed first, so a package attribute inside a comment cannot be
            // matched.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"), StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // The app's own package is left out, since aapt already writes its R through -J.
            if (m.find() && !m.group(1).equals("com.jalvera.eyg")) packages.put(m.group(1), rtxt);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalised path would fall outside dir are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                // Because && binds tighter than ||, this skips either an escaping entry or a
                // META-INF signature file ending in .SF.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the bytes of the current entry and replaces any file already at that
                // path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt2 constructs that aapt v1 does not read, rewritten to their v1 forms. */
    static void rewrite(Path res) throws IOException {
        // Macros are gathered from every XML file of this res tree first, so a reference in one
        // file resolves against a definition in another.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Only macros whose body is plain text on no nested tags are matched.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            String folder = f.getParent().getFileName().toString();
            if (folder.startsWith("values")) {
                // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Two patterns cover both attribute orders: a redeclared android: attribute loses
                // its format.
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with
                // format fraction.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Macro definitions are removed only after they were collected above.
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            } else {
                // Outside values folders every "@id/ reference becomes "@+id/, so aapt creates the
                // id when nothing declares it.
                s = s.replaceAll("\"@id/", "\"@+id/");
            }
            if (s.contains("@macro/")) {
                // Up to five passes, so chained macros resolve: a value of @macro/b for a takes
                // two passes. An unknown name is put back unchanged, and the loop stops after the
                // fifth pass.
                for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                    StringBuilder b = new StringBuilder();
                    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                    m.appendTail(b);
                    s = b.toString();
                }
            }
            // Only changed files are written.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
    }

    static void run(String... cmd) throws Exception {
        // aapt's output and errors go straight to the build's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit fails the build step.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, 200));
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse path order a directory's children come before the directory, so each
            // directory is already empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
