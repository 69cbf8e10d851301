// Build step run by Maven (exec-maven-plugin) before compiling: Maven puts no AAR classes on a class
// path, so this unpacks each AAR's classes into the class output, gathers their res/ folders, runs
// Debian's aapt to make R classes and the resource table, and tells Robolectric where that table is.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * All paths here are relative, so the step must run with the project root as working directory for
 * target/ and src/ to resolve.
 */
public class AndroidPrep {
    /**
     * Root of every input and output: AARs are read from target/aar/main and target/aar/test, and
     * each generated file is written beneath it.
     */
    static final Path T = Paths.get("target");
    /**
     * Passed to aapt as -I so framework attributes and resources resolve; if this file is absent
     * aapt exits non-zero and main throws.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Packages that get an extra R class; unpack appends each main AAR's manifest package only
        // if absent, so the list holds no duplicates.
        List<String> packages = new ArrayList<>(List.of("com.hjq.bar", "com.hjq.widget", "io.rong.imkit"));
        // Resource folders in the order they are given to aapt as -S; unpack appends one folder
        // per main AAR that carried res/ files, after these two.
        List<String> resDirs = new ArrayList<>(List.of("src/main/res", "stubs/res"));
        // The list comes back sorted, and unjar overwrites existing files, so when two AARs ship
        // the same class the later name in path order always wins.
        for (Path aar : list(T.resolve("aar/main"))) {
            unpack(aar, T.resolve("classes"), T.resolve("aar-res/" + name(aar)), packages, resDirs);
        }
        // Test AARs only add classes to test-classes; the three nulls make unpack skip its
        // resource and manifest branches.
        for (Path aar : list(T.resolve("aar/test"))) {
            unpack(aar, T.resolve("test-classes"), null, null, null);
        }
        // Two lines: packages joined by ':' (e.g. com.hjq.bar:com.hjq.widget:io.rong.imkit plus
        // any AAR packages), then resource folders joined by spaces.
        Files.write(T.resolve("aapt-inputs.txt"), List.of(String.join(":", packages), String.join(" ", resDirs)));
        Path gen = T.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R.java under gen via -J, -F writes the compiled resource table, -f overwrites
        // old outputs, and --auto-add-overlay lets a later -S folder add resources the earlier
        // ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", T.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", packages)));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the step before
        // the properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written under test-classes so the file is on the test class path; absolute paths keep it
        // valid whatever the tests' working directory.
        Path config = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + T.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_custom_package=com.cn.melvono\n");
    }

    /**
     * Returns the .aar files of dir in path order, or an empty list when the folder is absent, so
     * a project without test AARs still runs.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * E.g. target/aar/main/widget.aar gives widget, the folder name under aar-res.
     */
    static String name(Path aar) {
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    static void unpack(Path aar, Path classes, Path resOut, List<String> packages, List<String> resDirs)
            throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unjar(zip.getInputStream(e), classes);
                } else if (resOut != null && n.startsWith("res/") && !e.isDirectory()) {
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    // Read fully into memory so values XML can be rewritten before it is written
                    // out.
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/values")) {
                        // Debian's aapt (API 29) reads ids only in the <item type="id"> form.
                        data = new String(data, "UTF-8").replaceAll("<id name=", "<item type=\"id\" name=")
                                .getBytes("UTF-8");
                    }
                    Files.write(out, data);
                    hasRes = true;
                } else if (packages != null && n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(e).readAllBytes()));
                    // Only the first package attribute counts; a manifest without one adds
                    // nothing.
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
        // Adds resOut/res rather than resOut, because entries keep their res/ prefix; an AAR with
        // no resource files adds no folder.
        if (hasRes) resDirs.add(resOut.resolve("res").toString());
    }

    /**
     * Extracts one jar stream into classes. META-INF entries are dropped except META-INF/services,
     * so service registrations are copied but jar manifests and signatures are not.
     */
    static void unjar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads just the current entry and leaves the stream open, so the loop
                // can move on to the next entry.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
